package unnamed;

import android.view.View;

/**
 * Receives a tap on a list row and the row's position.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
