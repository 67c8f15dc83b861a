/*
 * Maps a user's site and project role names to one of three privilege levels. It starts at EASY,
 * rises to MEDIUM when either list holds MEMBER, SUPERVISOR, OWNER, PM or VALIDATOR, and rises to
 * HARD when either list holds any of those except MEMBER. It also parses a level name, returning
 * null instead of throwing.
 */
package rs.torlabex.closeout.ui;

import java.util.List;

public enum AccessPrivileges {
    EASY,
    MEDIUM,
    HARD;

    /**
     * Both lists must be non-null, since contains is called on them directly. The HARD checks run
     * after the MEDIUM checks so a lower level never overwrites a higher one: site ["MEMBER"] with
     * project ["PM"] gives MEDIUM, then HARD.
     */
    public static AccessPrivileges getPrivileges(List<String> siteRoles, List<String> projectRoles) {
        AccessPrivileges privileges = EASY;

        if (siteRoles.contains("MEMBER")
                || siteRoles.contains("SUPERVISOR")
                || siteRoles.contains("OWNER")
                || siteRoles.contains("PM")
                || siteRoles.contains("VALIDATOR")) {
            privileges = MEDIUM;
        }
        if (projectRoles.contains("MEMBER")
                || projectRoles.contains("SUPERVISOR")
                || projectRoles.contains("OWNER")
                || projectRoles.contains("PM")
                || projectRoles.contains("VALIDATOR")) {
            privileges = MEDIUM;
        }

        if (siteRoles.contains("SUPERVISOR")
                || siteRoles.contains("OWNER")
                || siteRoles.contains("PM")
                || siteRoles.contains("VALIDATOR")) {
            privileges = HARD;
        }
        if (projectRoles.contains("SUPERVISOR")
                || projectRoles.contains("OWNER")
                || projectRoles.contains("PM")
                || projectRoles.contains("VALIDATOR")) {
            privileges = HARD;
        }
        return privileges;
    }

    public static AccessPrivileges valueOfOrNull(String privilege) {
        // Enum valueOf throws for null or for a name with no matching constant. Both cases fall
        // into the catch and give null.
        try {
            return AccessPrivileges.valueOf(privilege);
        } catch (Exception exp) {
            return null;
        }
    }

}
