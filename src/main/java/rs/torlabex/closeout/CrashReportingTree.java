/*
 * Timber tree whose log method discards every message, so planting it records nothing.
 */
package rs.torlabex.closeout;

import timber.log.Timber;

public class CrashReportingTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
    }
}
