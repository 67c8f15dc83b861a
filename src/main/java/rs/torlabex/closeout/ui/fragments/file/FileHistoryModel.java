package rs.torlabex.closeout.ui.fragments.file;

import rs.torlabex.closeout.data.model.RejectReasons;
import rs.torlabex.closeout.data.rest.photo_detail_info_history.DocumentStatusHistory;

/**
 * A file's status history entry: the same entry as DocumentStatusHistory, read by
 * FileDetailsHistoryAdapter under the name getRejectReason.
 */
public class FileHistoryModel extends DocumentStatusHistory {

    public RejectReasons getRejectReason() {
        return getRejectReasons();
    }
}
