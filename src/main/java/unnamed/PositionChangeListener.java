package unnamed;

import android.view.View;

/**
 * Receives a view together with its scroll position and width.
 */
public interface PositionChangeListener {
    public void onPositionChanged(View view, int scrollPosition, int viewWidth);
}
