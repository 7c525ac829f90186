package unnamed;

import android.content.Context;

/** A factory to create an instance of ContextScopedFactory. */
public final class ContextBoundFactory implements Provider2 {
  public final Provider2<Context> contextProvider;
  public final Provider2<ConfigSource> configProvider;

  public ContextBoundFactory(
      Provider2<Context> contextProvider,
      Provider2<ConfigSource> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Context context = ((ContextSupplier) contextProvider).get();
    return new ContextScopedFactory(context, configProvider.get());
  }

}
