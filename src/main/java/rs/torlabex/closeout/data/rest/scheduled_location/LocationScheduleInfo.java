/*
 * Carries one location schedule entry read from JSON: its ids, planned time strings, a
 * description, a team lead and a team list of UserBasic. Gson fills the fields, and
 * teamMembersToString turns the team into a single display line.
 */
package rs.torlabex.closeout.data.rest.scheduled_location;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LocationScheduleInfo {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("id")
    private Long id;

    @Expose
    @SerializedName("locationId")
    private Long locationId;

    @Expose
    @SerializedName("plannedFrom")
    private String plannedFrom;

    @Expose
    @SerializedName("plannedTo")
    private String plannedTo;

    @Expose
    @SerializedName("teamLead")
    private UserBasic teamLead;

    @Expose
    @SerializedName("team")
    private List<UserBasic> team;

    /**
     * Starts the team as an empty list, so it is non-null when the JSON has no team key; Gson
     * keeps this value unless the JSON supplies its own.
     */
    public LocationScheduleInfo() {
        this.team = new ArrayList<>();
    }

    public Long getId() {
        return id;
    }

    public Long getLocationId() {
        return locationId;
    }

    public String getPlannedFrom() {
        return plannedFrom;
    }

    public String getPlannedTo() {
        return plannedTo;
    }

    public String getDescription() {
        return description;
    }

    public UserBasic getTeamLead() {
        return teamLead;
    }

    public List<UserBasic> getTeam() {
        return team;
    }

    /**
     * Joins each member's toString with ", " between them and no separator after the last, so
     * members A and B give "A, B". A null or empty team, or a result that is blank, yields the
     * fixed message instead.
     */
    public String teamMembersToString() {
        StringBuilder teamMembers = new StringBuilder();
        // Guards against a JSON null that replaced the default empty list.
        if (team != null) {
            for (int i = 0; i < team.size(); i++) {
                UserBasic user = team.get(i);
                if (i != team.size() - 1) {
                    teamMembers.append(user.toString());
                    teamMembers.append(", ");
                } else {
                    teamMembers.append(user.toString());
                }
            }
        }
        // The trim runs before the emptiness test, so output made only of whitespace also counts
        // as empty and gives the message.
        return teamMembers.toString().trim().isEmpty() ? "No added team members!" : teamMembers.toString().trim();
    }
}
