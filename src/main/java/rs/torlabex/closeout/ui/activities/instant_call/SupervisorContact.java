package rs.torlabex.closeout.ui.activities.instant_call;

import rs.torlabex.closeout.data.rest.user.User;

/**
 * A user of the tenant who can be called; the same JSON as User.
 */
public class SupervisorContact extends User {
}
