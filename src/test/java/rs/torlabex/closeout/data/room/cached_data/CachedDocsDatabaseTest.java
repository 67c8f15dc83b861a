/*
 * Checks the Room cache of placeholder documents. A status update by document id changes only that
 * document's row, and the read for location 5 and template 6 returns the row of document 2 first.
 */
package rs.torlabex.closeout.data.room.cached_data;

import static rs.torlabex.closeout.TestHost.offMain;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CachedDocsDatabaseTest {

    /**
     * Every row shares location 5 and template 6, so one getCachedDocumentsFor(5, 6) call finds
     * them all. The name and the second id come from documentId, which keeps the rows distinct.
     */
    static CachedDocEntity doc(long documentId, String status, String createdDate) {
        CachedDocEntity doc = new CachedDocEntity();
        doc.locationId = 5;
        doc.templateId = 6;
        doc.documentId = documentId;
        doc.documentName = String.valueOf(documentId);
        doc.status = status;
        doc.createdDate = createdDate;
        doc.modified = 1000;
        doc.placeholderItemType = "PHOTO";
        doc.alfrescoDocumentId = documentId + 100;
        return doc;
    }

    /** A reload of the placeholder writes the status that the server changed since the document was cached. */
    @Test
    public void aChangedStatusIsWrittenToItsDocumentOnly() throws Exception {
        CachedDocsDatabase db = CachedDocsDatabase.getDatabase(RuntimeEnvironment.getApplication());
        CachedDocDao dao = db.cachedDocDao();
        // offMain runs the block away from the main thread, because Room refuses main-thread
        // queries by default. Clearing all tables first starts from an empty cache whatever
        // earlier tests wrote.
        List<CachedDocEntity> cached = offMain(() -> {
            db.clearAllTables();
            dao.insertAllCachedDocuments(Arrays.asList(doc(1, "PENDING", "2024-05-01T08:00"), doc(2, "PENDING", "2024-05-02T08:00")));
            // Only document 2 is updated, so document 1 must keep PENDING.
            dao.updateDocumentStatus(2L, "REJECTED");
            return dao.getCachedDocumentsFor(5, 6);
        });

        // The order of the read is part of the check: document 2 comes back at index 0.
        assertEquals(Long.valueOf(2), cached.get(0).getDocumentId());
        assertEquals("REJECTED", cached.get(0).getStatus());
        assertEquals("PENDING", cached.get(1).getStatus());
    }
}
