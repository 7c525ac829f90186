/*
 * Declares the reads and writes of oil skimming reports: one insert and three lookups, by key, by
 * task or by machine part.
 */
package unnamed;

import java.util.List;

/** Queries of table_oil_skimming; implemented by OilSkimmingDaoImpl. */
public interface OilSkimmingDao {
    void insert(OilSkimming oilSkimming);

    List<OilSkimming> getByUniqueKey(String uniqueKey);

    List<OilSkimming> getOilSkimmingTasks(Integer taskId);

    OilSkimming getTaskByAsset(int partId, int assetId, int taskId);
}
