package unnamed;

import android.app.Activity;

/** Forwards activity lifecycle events to the measurement callbacks. */
public class ActivityLifecycleHost {
    /** The callbacks the events go to, with the time each event happened. */
    public interface Callbacks {
        void onActivitySaveInstanceState(ActivityRef<Activity> activity, SaveState outState, long timestamp);
    }

    public final Callbacks callbacks;

    public ActivityLifecycleHost(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Hands the events of one activity to its host. */
    public static final class BackDispatcher {
        public final ActivityLifecycleHost host;

        public BackDispatcher(ActivityLifecycleHost host) {
            this.host = host;
        }
    }

    /** One event, stamped when it is made and delivered when run. */
    public abstract class OnBackPressedCallback implements Runnable {
        public final long timestamp = System.currentTimeMillis();
        public final boolean logFailure;

        public OnBackPressedCallback(boolean logFailure) {
            this.logFailure = logFailure;
        }

        public abstract void onBackPressed();

        @Override
        public void run() {
            onBackPressed();
        }
    }
}
