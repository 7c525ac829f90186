package unnamed;

import android.os.Build;
import android.view.View;

import com.google.android.material.timepicker.ClockFaceView;

/** A helper to implement accessibility for the clock face. */
public class ClockFaceAccessibilityHelper extends AccessibilityDelegate {

  public final ClockFaceView clockFace;

  public ClockFaceAccessibilityHelper(ClockFaceView clockFace) {
    this.clockFace = clockFace;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, NodeInfoCompat info) {
    originalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);

    int id = (int) host.getTag(MaterialIds.material_value_index);
    // Let accessibility services visit each value right after the previous one.
    if (id > 0) {
      View previousRadioButton = clockFace.A.get(id - 1);
      if (Build.VERSION.SDK_INT >= 22) {
        info.nodeInfo.setTraversalAfter(previousRadioButton);
      }
    }

    info.setCollectionItemInfo(
        NodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, id, 1, false, host.isSelected()));
  }
}
