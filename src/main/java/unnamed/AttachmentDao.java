/*
 * Declares the insert and the reads for bacteria and fungal count reports, which are stored per
 * task, machine part and asset.
 */
package unnamed;

import java.util.List;

/** Queries of type_four_task_result; implemented by AttachmentDaoImpl. */
public interface AttachmentDao {
    void insert(AttachmentItem attachmentItem);

    List<AttachmentItem> getByUniqueKey(String uniqueKey);

    List<AttachmentItem> getFourTaskResults(int taskId);

    /**
     * Returns null when no row matches all three ids.
     */
    AttachmentItem getTaskByAsset(int partId, int assetId, int taskId);
}
