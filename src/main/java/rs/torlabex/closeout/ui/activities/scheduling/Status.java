/*
 * Three states of a load: running, done with data, or failed.
 */
package rs.torlabex.closeout.ui.activities.scheduling;

public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
