/*
 * The three states of an operation: still loading, finished successfully, or failed.
 */
package rs.torlabex.closeout.utils;

public enum Status {

    LOADING,
    SUCCESS,
    ERROR
}
