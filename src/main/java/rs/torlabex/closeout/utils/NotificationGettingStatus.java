/*
 * A two-value on/off state, TURN_ON or TURN_OFF, with no behaviour of its own.
 */
package rs.torlabex.closeout.utils;

public enum NotificationGettingStatus {
    TURN_ON,
    TURN_OFF
}
