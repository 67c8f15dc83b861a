package rs.torlabex.closeout.data.room.location_tracking.active_tracings;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One running location tracing: the tenant schema it reports for and its key. The key is given by
 * the caller, not generated; the key and the key + 1 serve as alarm request codes.
 */
@Entity(tableName = "active_tracings")
public class ActiveTracingEntity {

    @PrimaryKey
    public int schemaKey;
    public String schemaName;

    public ActiveTracingEntity(int schemaKey, String schemaName) {
        this.schemaKey = schemaKey;
        this.schemaName = schemaName;
    }

    public int getSchemaKey() {
        return schemaKey;
    }

    public String getSchemaName() {
        return schemaName;
    }
}
