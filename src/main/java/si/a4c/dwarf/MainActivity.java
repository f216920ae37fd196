/*
 * Launch activity inheriting all of its behaviour from GameActivity unchanged.
 */
package si.a4c.dwarf;

import org.velritor.lime.GameActivity;

public class MainActivity extends GameActivity {
	
}
