/*
 * A lifecycle event that, when delivered, forwards an activity's save-instance-state call to the
 * host's callbacks. It wraps the activity in an ActivityRef and passes the outState receiver and
 * the event's timestamp.
 */
package unnamed;

import android.app.Activity;

public final class SaveInstanceStateEvent extends ActivityLifecycleHost.LifecycleEvent {
    public final ActivityLifecycleHost.EventDispatcher dispatcher;
    public final Activity activity;
    public final BundleReceiver outState;

    public SaveInstanceStateEvent(ActivityLifecycleHost.EventDispatcher dispatcher, Activity activity, BundleReceiver outState) {
        // The base class is an inner class of the dispatcher's enclosing host
        dispatcher.host.super(true);
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.outState = outState;
    }

    @Override
    public final void deliver() {
        dispatcher.host.callbacks.onActivitySaveInstanceState(new ActivityRef<>(this.activity), this.outState, this.timestamp);
    }
}
