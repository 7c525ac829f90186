package unnamed;

/** Sends calls to the measurement service; each call is a ServiceCall run off the caller's thread. */
public class MeasurementClient {
    /** The measurement service the calls go to. */
    public interface Service {
        void getUserProperties(String origin, String propertyName, boolean includeAll, BundleReceiver callback);
    }

    public final Service service;

    public MeasurementClient(Service service) {
        this.service = service;
    }

    /** One call to the service; a call that throws reports its failure instead. */
    public abstract class ServiceCall implements Runnable {
        public final long timestamp = System.currentTimeMillis();
        public final boolean logFailure;

        public ServiceCall(boolean logFailure) {
            this.logFailure = logFailure;
        }

        public abstract void callService();

        public void reportFailure() {
        }

        @Override
        public void run() {
            try {
                callService();
            } catch (RuntimeException e) {
                reportFailure();
            }
        }
    }
}
