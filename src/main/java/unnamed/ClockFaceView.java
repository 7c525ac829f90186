package unnamed;

import android.content.Context;
import android.util.SparseArray;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A clock face; textViewPool holds the view of each value by its index. */
public class ClockFaceView extends FrameLayout {
    public final SparseArray<TextView> textViewPool = new SparseArray<>();

    public ClockFaceView(Context context) {
        super(context);
    }
}
