package unnamed;

import android.view.View;

/**
 * Receives a tap on a row: the tapped view, the row's position and its group's position (-1 for
 * a list without groups).
 */
public interface PositionClickListener {
    public void onPositionClick(View view, int position, int groupPosition);
}
