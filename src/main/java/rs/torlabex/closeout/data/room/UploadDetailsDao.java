package rs.torlabex.closeout.data.room;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * Most queries are scoped by username and tenant schema name, so rows of other users or tenants
 * stay out of the results. The LiveData queries emit again when upload_details changes. The Once
 * variants return a single snapshot.
 */
public interface UploadDetailsDao {

    long insert(UploadDetailsEntity entity);

    void deleteDetailsById(Long roomRowId);

    void updateById(Long roomRowId, String status);

    void updateAllDiedInitStatusUploads(String currentUsername, String currentTenantSchemaName);

    LiveData<List<UploadDetailsEntity>> selectAllFailedUploads(String currentUsername, String currentTenantSchemaName);

    LiveData<List<UploadDetailsEntity>> selectAllInitUploads(String currentUsername, String currentTenantSchemaName);

    List<UploadDetailsEntity> selectAllFailedVideosOnce(String currentUsername, String currentTenantSchemaName);

    List<UploadDetailsEntity> selectAllFailedPhotosOnce(String currentUsername, String currentTenantSchemaName);

    List<UploadDetailsEntity> selectFailedUploads(String username, String tenantSchemaName, Long projectId, Long locationId);

    LiveData<List<UploadDetailsEntity>> selectFailedUploadsLiveData(String username, String tenantSchemaName, Long projectId, Long locationId);

    LiveData<UploadDetailsEntity> selectById(Long roomRowId);

    void updateFailedPhotoStatusToInit(Long roomRowId, String status);

    void updateFailedTimestampCashedById(Long roomRowId, String status, String rowCashedTimestamp);

}
