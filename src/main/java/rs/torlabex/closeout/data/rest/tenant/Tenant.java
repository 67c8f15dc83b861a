package rs.torlabex.closeout.data.rest.tenant;

import com.google.gson.annotations.SerializedName;

/**
 * A tenant the user belongs to, as listed by api/tenants/user and sent back to switch to it. The
 * server picks the tenant by its schema.
 */
public class Tenant {

    @SerializedName("id")
    private Long id;

    @SerializedName("name")
    private String name;

    @SerializedName("schema")
    private String schema;

    public String getName() {
        return name;
    }

    public String getSchema() {
        return schema;
    }
}
