/*
 * Keeps the manager and config it was built with. On onCreate it logs the keep_alive flag of the
 * result Bundle through the manager's shared logger at level 4.
 */
package unnamed;

import android.os.Bundle;

/** Receives the answer to one request of a KeepAliveManager. */
public class ResultCallback<T> {
    public final KeepAliveManager manager;
    public final ManagerConfig config;

    public ResultCallback(KeepAliveManager manager, ManagerConfig config) {
        this.manager = manager;
        this.config = config;
    }

    public void onCreate(Bundle result, Bundle creationData) {
        KeepAliveManager.logger.log(4, "onKeepAlive(%b)", new Object[]{result.getBoolean("keep_alive")});
    }
}
