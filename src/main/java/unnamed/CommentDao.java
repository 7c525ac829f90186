/*
 * Declares the table_comments operations: an insert-or-replace, a full delete, lookups by date, by
 * task and by unsynced state, an image update, and an observed list per task.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.Date;
import java.util.List;

/** Queries of table_comments; implemented by CommentDaoImpl. */
public interface CommentDao {
    void insert(TaskComment comment);

    void deleteAll();

    List<TaskComment> findByDate(Date createdDate);

    void updateImageUrl(int id, String image, int taskId);

    /**
     * Returns LiveData, so observers get a fresh result whenever table_comments changes.
     */
    LiveData<List<TaskComment>> getCommentsById(Integer taskId);

    List<TaskComment> getUnsyncedComments(Integer taskId);
}
