package unnamed;

import android.app.Activity;

public final class ActivityBackCallback extends ActivityLifecycleHost.OnBackPressedCallback {
    public final ActivityLifecycleHost.BackDispatcher dispatcher;
    public final Activity activity;
    public final SaveState saveState;

    public ActivityBackCallback(ActivityLifecycleHost.BackDispatcher dispatcher, Activity activity, SaveState saveState) {
        // The base class is an inner class of the dispatcher's enclosing host
        dispatcher.host.super(true);
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.saveState = saveState;
    }

    @Override
    public final void onBackPressed() {
        dispatcher.host.callbacks.onActivitySaveInstanceState(new ActivityRef<>(this.activity), this.saveState, this.timestamp);
    }
}
