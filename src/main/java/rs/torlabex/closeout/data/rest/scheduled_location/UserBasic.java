package rs.torlabex.closeout.data.rest.scheduled_location;

import rs.torlabex.closeout.data.rest.user.User;

/**
 * A team lead or team member of a scheduled location; the same JSON as User, whose toString gives
 * the display name.
 */
public class UserBasic extends User {
}
