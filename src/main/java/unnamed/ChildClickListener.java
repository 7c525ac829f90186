package unnamed;

import android.view.View;

/**
 * Receives a tap on a child row: the index of its group and the tapped view.
 */
public interface ChildClickListener {
    void onChildClick(int position, View view);
}
