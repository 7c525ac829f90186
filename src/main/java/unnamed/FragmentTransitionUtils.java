package unnamed;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.core.app.SharedElementCallback;
import androidx.fragment.app.Fragment;

import java.lang.reflect.Method;
import java.util.ArrayList;

/** Shared element steps of a fragment transition. */
public final class FragmentTransitionUtils {
    /**
     * Tells the entering fragment's enter callback (the outgoing one's on a pop) that the shared
     * elements start or end their transition.
     */
    public static void notifySharedElementCallbacks(Fragment inFragment, Fragment outFragment, boolean isPop,
                                                    ArrayMap<String, View> sharedElements, boolean isStart) {
        SharedElementCallback callback = enterCallback(isPop ? outFragment : inFragment);
        if (callback == null) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        ArrayList<View> views = new ArrayList<>();
        int count = sharedElements == null ? 0 : sharedElements.size();
        for (int i = 0; i < count; i++) {
            names.add(sharedElements.keyAt(i));
            views.add(sharedElements.valueAt(i));
        }
        if (isStart) {
            callback.onSharedElementStart(names, views, null);
        } else {
            callback.onSharedElementEnd(names, views, null);
        }
    }

    /** Fragment keeps the callback set by setEnterSharedElementCallback behind a package-private getter. */
    private static SharedElementCallback enterCallback(Fragment fragment) {
        try {
            Method getter = Fragment.class.getDeclaredMethod("getEnterTransitionCallback");
            getter.setAccessible(true);
            return (SharedElementCallback) getter.invoke(fragment);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
