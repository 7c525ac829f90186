package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** The time picker whose checked chips a CheckedGestureTouchListener watches. */
public class TimePickerView extends FrameLayout {
    public TimePickerView(Context context) {
        super(context);
    }
}
