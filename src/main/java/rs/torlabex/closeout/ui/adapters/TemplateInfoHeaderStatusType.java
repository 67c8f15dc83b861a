/*
 * Distinct int codes from 1001 to 1006 naming template header status kinds.
 */
package rs.torlabex.closeout.ui.adapters;

public interface TemplateInfoHeaderStatusType {
    int COMPLETE = 1001;
    int INCOMPLETE = 1002;
    int EMPTY = 1003;
    int NA_ACCEPTED = 1004;
    int NA_INITIAL = 1005;
    int DOCUMENT_INFO = 1006;
}
