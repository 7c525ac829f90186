package unnamed;

import android.content.Context;

/** A factory bound to one Context and its ConfigSource. */
public final class ContextScopedFactory {
    public final Context context;
    public final ConfigSource configSource;

    public ContextScopedFactory(Context context, ConfigSource configSource) {
        this.context = context;
        this.configSource = configSource;
    }
}
