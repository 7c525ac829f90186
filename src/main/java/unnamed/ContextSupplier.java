package unnamed;

import android.content.Context;

/** Supplies the one Context it was made with. */
public final class ContextSupplier implements Provider<Context> {
    public final Context context;

    public ContextSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Context get() {
        return context;
    }
}
