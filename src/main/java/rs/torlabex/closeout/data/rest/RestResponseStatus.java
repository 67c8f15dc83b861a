/*
 * Marks whether a REST request is still in progress or has completed.
 */
package rs.torlabex.closeout.data.rest;

public enum RestResponseStatus {
    LOADING,
    FINISHED
}
