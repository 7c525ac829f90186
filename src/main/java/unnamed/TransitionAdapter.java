package unnamed;

import android.graphics.Rect;
import android.view.View;

/** Helps fragment transitions with view geometry. */
public class TransitionAdapter {
    /** Sets rect to the view's bounds in screen coordinates. */
    public void computeScreenBounds(View view, Rect rect) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
