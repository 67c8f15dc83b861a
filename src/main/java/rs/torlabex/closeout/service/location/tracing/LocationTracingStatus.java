/*
 * Integer constants naming four states of a location tracing.
 */
package rs.torlabex.closeout.service.location.tracing;

public interface LocationTracingStatus {

    int INITIAL = 0;
    int STARTED = 1;
    int PAUSED = 2;
    int STOPPED = 3;
}
