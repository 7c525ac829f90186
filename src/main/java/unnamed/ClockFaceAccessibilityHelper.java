/*
 * Accessibility delegate for the clock face's number views. It places each value right after the
 * one before it in traversal order and reports it as item id in a one-row collection, along with
 * its selected state.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;

/** A helper to implement accessibility for the clock face. */
public class ClockFaceAccessibilityHelper extends AccessibilityDelegateCompat {

  public final ClockFaceView clockFace;

  public ClockFaceAccessibilityHelper(ClockFaceView clockFace) {
    this.clockFace = clockFace;
  }

  @Override
  public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
    super.onInitializeAccessibilityNodeInfo(host, info);

    // Each host must carry an Integer tag under material_value_index. If the tag is missing, the
    // cast unboxes null and throws.
    int id = (int) host.getTag(R.id.material_value_index);
    // Let accessibility services visit each value right after the previous one.
    if (id > 0) {
      View previousRadioButton = clockFace.textViewPool.get(id - 1);
      // setTraversalAfter exists only from API 22, so older devices keep their default order.
      if (Build.VERSION.SDK_INT >= 22) {
        info.setTraversalAfter(previousRadioButton);
      }
    }

    // Row 0, column id, each spanning 1, marked not a heading. For example, value index 3 is
    // reported as column 3 and is visited after index 2.
    info.setCollectionItemInfo(
        AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(0, 1, id, 1, false, host.isSelected()));
  }
}
