package org.velritor.extension;

/**
 * The app's Application under the name the si.a4c.daisy build uses.
 */
public class DaisyApplication extends OswaldApplication {
}
