package rs.torlabex.closeout.data.rest.survey.questions;

import rs.torlabex.closeout.data.rest.user.User;

/**
 * The user who gave an Answer, under the "createdBy" key; the same JSON as User.
 */
public class Createdby extends User {
}
