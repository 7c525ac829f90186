package unnamed;

import android.view.View;

/**
 * Receives a tap on a task row and the row's position.
 */
public interface TaskClickListener {
    void onTaskClick(View view, int position);
}
