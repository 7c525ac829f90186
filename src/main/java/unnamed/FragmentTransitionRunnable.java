/*
 * Every input is captured in a final field at construction, so run can be called later without
 * reading any other state. The epicenter Rect belongs to the caller, who sees whatever run writes
 * into it; when there is no epicenter view the rect keeps its old contents.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

/*
 * Notifies the shared element callbacks of both fragments and then
 * measures the epicenter view, if there is one, into the epicenter rect.
 */
public final class FragmentTransitionRunnable implements Runnable {
    public final Fragment inFragment;
    public final Fragment outFragment;
    public final boolean isPop;
    public final ArrayMap sharedElements;
    public final View epicenterView;
    public final TransitionAdapter transitionAdapter;
    public final Rect epicenter;

    public FragmentTransitionRunnable(Fragment inFragment, Fragment outFragment, boolean isPop,
                                      ArrayMap sharedElements, View epicenterView,
                                      TransitionAdapter transitionAdapter, Rect epicenter) {
        this.inFragment = inFragment;
        this.outFragment = outFragment;
        this.isPop = isPop;
        this.sharedElements = sharedElements;
        this.epicenterView = epicenterView;
        this.transitionAdapter = transitionAdapter;
        this.epicenter = epicenter;
    }

    @Override
    public void run() {
        FragmentTransitionUtils.notifySharedElementCallbacks(inFragment, outFragment, isPop, sharedElements, false);
        View epicenterView = this.epicenterView;
        if (epicenterView != null) {
            transitionAdapter.computeScreenBounds(epicenterView, epicenter);
        }
    }
}
