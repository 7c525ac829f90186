package unnamed;

/** Sends calls to the measurement service; each call is a BackCallback run off the caller's thread. */
public class MeasurementClient {
    /** The measurement service the calls go to. */
    public interface Service {
        void getUserProperties(String origin, String propertyName, boolean includeAll, SaveState callback);
    }

    public final Service service;

    public MeasurementClient(Service service) {
        this.service = service;
    }

    /** One call to the service; a call that throws reports its failure instead. */
    public abstract class BackCallback implements Runnable {
        public final long timestamp = System.currentTimeMillis();
        public final boolean logFailure;

        public BackCallback(boolean logFailure) {
            this.logFailure = logFailure;
        }

        public abstract void runUserPropertiesQuery();

        public void reportFailure() {
        }

        @Override
        public void run() {
            try {
                runUserPropertiesQuery();
            } catch (RuntimeException e) {
                reportFailure();
            }
        }
    }
}
