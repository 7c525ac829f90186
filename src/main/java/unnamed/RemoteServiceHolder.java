package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Holds a remote IBinder together with its interface descriptor.
 */
public class RemoteServiceHolder implements IInterface {
    public final IBinder binder;

    public final String descriptor;

    public RemoteServiceHolder(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }
}
