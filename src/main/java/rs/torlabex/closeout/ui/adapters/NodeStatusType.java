/*
 * Integer codes for node status and node kind, numbered 1001 through 1007.
 */
package rs.torlabex.closeout.ui.adapters;

public interface NodeStatusType {
    int COMPLETE = 1001;
    int INCOMPLETE = 1002;
    int EMPTY = 1003;
    int NA_ACCEPTED = 1004;
    int NA_INITIAL = 1005;
    int INNER_NODE_TYPE = 1006;
    int QUESTION = 1007;
}
