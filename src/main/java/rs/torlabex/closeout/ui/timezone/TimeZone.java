package rs.torlabex.closeout.ui.timezone;

/**
 * A time zone as the screen lists it: the server's id and its name.
 */
public class TimeZone {

    private final long id;
    private final String name;

    public TimeZone(long id, String name) {
        this.id = id;
        this.name = name;
    }
}
