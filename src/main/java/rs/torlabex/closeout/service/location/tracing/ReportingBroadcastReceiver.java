/*
 * Handles a broadcast carrying a schema name: it logs a line with that name and passes the context
 * and schema to LocationTracingManager.processCurrentLocation.
 */
package rs.torlabex.closeout.service.location.tracing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ReportingBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String schemaName = intent.getStringExtra("schemaName");

        String recordTime = LocationTracingManager.getInstance().getRecordTime();
        LocationTracingManager.getInstance().writeToFile(recordTime + " -> (" + schemaName + ") Service started\n");


        LocationTracingManager.getInstance().processCurrentLocation(context, schemaName);
    }
}
