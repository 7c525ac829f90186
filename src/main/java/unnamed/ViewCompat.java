/*
 * Reads and writes one accessibility property of a View. From API level frameworkMinimumSdk upward
 * it goes through the subclass's frameworkGet and frameworkSet; below that level it uses a view
 * tag stored under tagKey. set first reads the current value through get and writes nothing when
 * shouldUpdate says no.
 */
package unnamed;

import android.os.Build;
import android.view.View;

/** View helpers that work on every API level. */
public class ViewCompat {
    /** An accessibility property of a view: the framework's from its API level on, else kept in a view tag. */
    public abstract static class AccessibilityViewProperty<T> {
        public final int tagKey;
        public final Class<T> type;
        public final int frameworkMinimumSdk;

        public AccessibilityViewProperty(int tagKey, Class<T> type, int frameworkMinimumSdk) {
            this.tagKey = tagKey;
            this.type = type;
            this.frameworkMinimumSdk = frameworkMinimumSdk;
        }

        public abstract T frameworkGet(View view);

        public abstract void frameworkSet(View view, T value);

        public abstract boolean shouldUpdate(T oldValue, T newValue);

        public T get(View view) {
            if (Build.VERSION.SDK_INT >= frameworkMinimumSdk) {
                return frameworkGet(view);
            }
            // Below the framework level an unset tag gives null, and a tag holding another class
            // makes type.cast throw ClassCastException.
            return type.cast(view.getTag(tagKey));
        }

        public void set(View view, T value) {
            if (!shouldUpdate(get(view), value)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= frameworkMinimumSdk) {
                frameworkSet(view, value);
            } else {
                view.setTag(tagKey, value);
            }
        }

        public static boolean booleanNullToFalseEquals(Boolean a, Boolean b) {
            // Null counts as false, so (null, false) compare equal while (null, true) do not.
            return (a != null && a) == (b != null && b);
        }
    }
}
