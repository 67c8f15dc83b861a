/*
 * Gathers string keys for sorting by distance, status or completion percentage, with one ascending
 * and one descending key for each.
 */
package rs.torlabex.closeout.data.rest.location;

public class orderByParam {
    public static String DISTANCE_ASC = "distace_asc";
    public static String DISTANCE_DESC = "distace_desc";
    public static String STATUS_ASC = "status_asc";
    public static String STATUS_DESC = "status_desc";
    public static String PERCENTAGE_ASC = "percentage_asc";
    public static String PERCENTAGE_DESC = "percentage_desc";

}
