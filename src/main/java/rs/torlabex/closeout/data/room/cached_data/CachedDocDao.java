/*
 * Declares every read and write on the cached_documents table, and the database class supplies its
 * implementation. Rows are keyed by documentId and grouped by locationId plus templateId.
 */
package rs.torlabex.closeout.data.room.cached_data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface CachedDocDao {

    /**
     * Keeps the existing row whenever a documentId already exists, so a batch can re-insert known
     * documents without failing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insertAllCachedDocuments(List<CachedDocEntity> cachedDocuments);

    /**
     * Fails with a constraint error on a duplicate documentId instead of skipping it.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertCachedDocument(CachedDocEntity cachedDocument);

    @Delete
    void deleteCachedDocument(CachedDocEntity item);

    @Query("UPDATE cached_documents SET modified = :modified WHERE locationId = :locationId AND templateId = :templateId")
    void updateDocumentsWithModified(long modified, long locationId, long templateId);

    @Query("UPDATE cached_documents SET status = :status WHERE documentId = :documentId")
    void updateDocumentStatus(Long documentId, String status);

    @Query("SELECT * FROM cached_documents")
    List<CachedDocEntity> getAllCachedDocuments();

    @Query("SELECT * FROM cached_documents ORDER BY modified ASC")
    List<CachedDocEntity> getAllCachedModifiedAsc();

    /**
     * Sorts on a text column, so newest-first holds only for date strings that sort
     * lexicographically.
     */
    @Query("SELECT * FROM cached_documents WHERE locationId = :locationId AND templateId = :templateId ORDER BY createdDate DESC")
    List<CachedDocEntity> getCachedDocumentsFor(long locationId, long templateId);
}
