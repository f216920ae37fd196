package org.velritor.extension;

/**
 * The reminder receiver under the name the si.a4c.daisy build uses.
 */
public class DaisyAlarmReceiver extends AlarmReceiver {
}
