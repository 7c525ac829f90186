/*
 * Provider that, on each get(), pulls a Context and a ConfigSource from its two providers and
 * wraps them in a new ContextScopedFactory. Nothing is cached between calls.
 */
package unnamed;

import android.content.Context;

/** A factory to create an instance of ContextScopedFactory. */
public final class ContextBoundFactory implements Provider {
  public final Provider<Context> contextProvider;
  public final Provider<ConfigSource> configProvider;

  public ContextBoundFactory(
      Provider<Context> contextProvider,
      Provider<ConfigSource> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public final Object get() {
    Context context = contextProvider.get();
    return new ContextScopedFactory(context, configProvider.get());
  }

}
