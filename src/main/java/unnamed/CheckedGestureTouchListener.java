/*
 * Touch events go to the detector only while the view reports itself checked. Otherwise onTouch
 * returns false and leaves the event unconsumed.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

/** Passes touches on checked views to a gesture detector. */
public class CheckedGestureTouchListener implements View.OnTouchListener {
  public final GestureDetector gestureDetector;

  public CheckedGestureTouchListener(TimePickerView timePickerView, GestureDetector gestureDetector) {
    this.gestureDetector = gestureDetector;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The cast needs the listener attached only to Checkable views; any other view throws
    // ClassCastException.
    if (((Checkable) v).isChecked()) {
      return gestureDetector.onTouchEvent(event);
    }

    return false;
  }
}
