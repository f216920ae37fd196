// Stand-in for Lime's HaxeObject (the game engine is not here): the game's Haxe object that the
// extensions answer through; it prints each call.
package org.velritor.lime;

public class HaxeObject {

	public Object call1(String function, Object arg) {
		System.out.println("Haxe <- " + function + "(" + arg + ")");
		return null;
	}
}
