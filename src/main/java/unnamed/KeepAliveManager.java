package unnamed;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

/** Asks its service to keep it alive, one request at a time, again while the service says so. */
public class KeepAliveManager {
    /** The service that answers a keep-alive request through the callback. */
    public interface Service {
        void keepAlive(Bundle options, KeepAliveCallback callback);
    }

    public static final ModuleLogger logger = new ModuleLogger("KeepAliveManager");

    public final AtomicBoolean keepingAlive = new AtomicBoolean();
    public final Service service;
    public final ManagerConfig config;

    public KeepAliveManager(Service service, ManagerConfig config) {
        this.service = service;
        this.config = config;
    }

    public void keepAlive() {
        if (!keepingAlive.getAndSet(true)) {
            service.keepAlive(new Bundle(), new KeepAliveCallback(this, config));
        }
    }
}
