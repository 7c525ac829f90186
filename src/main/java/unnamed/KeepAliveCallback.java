/*
 * Callback for a keep-alive request: it clears the owner's keepingAlive flag and starts another
 * keep-alive when the bundle asks.
 */
package unnamed;

import android.os.Bundle;

public final class KeepAliveCallback extends ResultCallback<Void>
{
    public final KeepAliveManager owner;

    public KeepAliveCallback(KeepAliveManager owner, ManagerConfig config)
    {
        super(owner, config);
        this.owner = owner;
    }

    @Override
    public final void onCreate(Bundle create, Bundle creationData)
    {
        super.onCreate(create, creationData);

        // compareAndSet flips true to false atomically; if the flag was already false it logs at
        // level 5 and carries on.
        if (!owner.keepingAlive.compareAndSet(true, false))
        {
            KeepAliveManager.logger.log(5,
                    "Expected keepingAlive to be true, but was false.",
                    new Object[0]);
        }

        if (create.getBoolean("keep_alive"))
        {
            owner.keepAlive();
        }
    }
}
