package unnamed;

import android.app.Activity;

/** Forwards activity lifecycle events to the measurement callbacks. */
public class ActivityLifecycleHost {
    /** The callbacks the events go to, with the time each event happened. */
    public interface Callbacks {
        void onActivitySaveInstanceState(ActivityRef<Activity> activity, BundleReceiver outState, long timestamp);
    }

    public final Callbacks callbacks;

    public ActivityLifecycleHost(Callbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Hands the events of one activity to its host. */
    public static final class EventDispatcher {
        public final ActivityLifecycleHost host;

        public EventDispatcher(ActivityLifecycleHost host) {
            this.host = host;
        }
    }

    /** One event, stamped when it is made and delivered when run. */
    public abstract class LifecycleEvent implements Runnable {
        public final long timestamp = System.currentTimeMillis();
        public final boolean logFailure;

        public LifecycleEvent(boolean logFailure) {
            this.logFailure = logFailure;
        }

        public abstract void deliver();

        @Override
        public void run() {
            deliver();
        }
    }
}
