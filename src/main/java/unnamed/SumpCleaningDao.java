/*
 * Declares the table_sump_cleaning queries: insert and update of one report, lookups by unique key
 * with or without a sync status, by task, and the single report for a part, asset and task.
 */
package unnamed;

import java.util.List;

/** Queries of table_sump_cleaning; implemented by SumpCleaningDaoImpl. */
public interface SumpCleaningDao {
    void insert(SumpCleaning newSump);

    void update(SumpCleaning updateSump);

    List<SumpCleaning> getByUniqueKey(String uniqueKey);

    List<SumpCleaning> findByUniqueKeyStatus(String uniqueKey, String syncStatus);

    List<SumpCleaning> getSumpCleaningTasks(Integer taskId);

    SumpCleaning getTaskByAsset(int partId, int assetId, int taskId);
}
