/*
 * Time zone record from the user API; only id and name have getters.
 */
package rs.torlabex.closeout.ui.timezone;

public class TimeZoneJson {

    private long id;
    private String name;
    private String region;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
