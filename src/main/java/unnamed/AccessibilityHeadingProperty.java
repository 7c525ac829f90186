/*
 * Exposes a View's accessibility-heading flag through View.isAccessibilityHeading and
 * setAccessibilityHeading as a ViewCompat accessibility property. The tag, type and framework
 * version pass unchanged to the base class.
 */
package unnamed;

import android.view.View;

public class AccessibilityHeadingProperty extends ViewCompat.AccessibilityViewProperty {
  public AccessibilityHeadingProperty(int tag, Class<Boolean> type, int fromFrameworkVersion) {
    super(tag, type, fromFrameworkVersion);
  }

  @Override
  public Object frameworkGet(View view) {
    return view.isAccessibilityHeading();
  }

  @Override
  public void frameworkSet(View view, Object value) {
    // The cast unboxes into setAccessibilityHeading's boolean parameter, so a null value throws
    // NullPointerException here.
    view.setAccessibilityHeading((Boolean) value);
  }

  @Override
  public boolean shouldUpdate(Object oldValue, Object newValue) {
    return !booleanNullToFalseEquals((Boolean) oldValue, (Boolean) newValue);
  }
}
