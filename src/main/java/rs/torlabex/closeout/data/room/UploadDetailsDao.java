/*
 * Declares the data access methods that UploadDetailsDatabase.detailsDao hands out for upload
 * rows. Most queries are scoped by tenant schema name and username, and some are narrowed further
 * by location and template ids or target one row id. The LiveData variants let observers receive
 * fresh results when the table changes. The plain List variants return a single snapshot, and the
 * update, delete and insert methods act on rows directly.
 */
package rs.torlabex.closeout.data.room;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface UploadDetailsDao {

    long insert(UploadDetailsEntity entity);

    void deleteDetailsById(Long roomRowId);

    void updateById(Long roomRowId, String errorDesc);

    void updateAllDiedInitStatusUploads(String tenantSchemaName, String username);

    LiveData<List<UploadDetailsEntity>> selectAllFailedUploads(String tenantSchemaName, String username);

    LiveData<List<UploadDetailsEntity>> selectAllInitUploads(String tenantSchemaName, String username);

    List<UploadDetailsEntity> selectAllFailedVideosOnce(String tenantSchemaName, String username);

    List<UploadDetailsEntity> selectAllFailedPhotosOnce(String tenantSchemaName, String username);

    List<UploadDetailsEntity> selectFailedUploads(String tenantSchemaName, String username, Long locationId, Long templateId);

    LiveData<List<UploadDetailsEntity>> selectFailedUploadsLiveData(String tenantSchemaName, String username, Long locationId, Long templateId);

    LiveData<UploadDetailsEntity> selectById(Long roomRowId);

    void updateFailedPhotoStatusToInit(Long roomRowId, String rowTimestamp);

    void updateFailedTimestampCashedById(Long roomRowId, String rowTimestamp, String errorDesc);

}
