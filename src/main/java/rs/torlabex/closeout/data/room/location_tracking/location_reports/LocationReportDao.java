/*
 * Declares the stored location-report operations: add one report, delete by id or by phase, and
 * list them all.
 */
package rs.torlabex.closeout.data.room.location_tracking.location_reports;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface LocationReportDao {

    @Insert
    void insertLocationReport(LocationReportEntity entity);

    @Query("DELETE FROM location_reports WHERE id = :id")
    void removeLocationReport(int id);

    /**
     * Reports with a null phaseId never match and are kept.
     */
    @Query("DELETE FROM location_reports WHERE phaseId = :phaseId")
    void removeReportsFor(long phaseId);

    @Query("SELECT * FROM location_reports")
    List<LocationReportEntity> getAllLocationReports();

}
