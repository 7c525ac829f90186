package unnamed;

/**
 * Caches the result of a {@link Provider} on first access so that the same instance is returned for
 * all subsequent calls.
 */

public final class ScopedProvider implements Provider {
  public static final Object UNINITIALIZED = new Object();
  public volatile Object instance = UNINITIALIZED;
  public volatile Provider delegate;

  public ScopedProvider(Provider delegate) {

    this.delegate = delegate;
  }

  /** Wraps the given provider in a ScopedProvider if it is not already scoped. */

  public static <P extends Provider<T>, T> Provider<T> wrap(P provider) {

    return (provider instanceof ScopedProvider)
        ? (Provider) provider
        : new ScopedProvider(provider);
  }

  @Override

  public Object get() {
    Object result = instance;

    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;

        if (result == UNINITIALIZED) {
          result = delegate.get();
          checkRecursion(instance, result);
          instance = result;
          // The delegate is no longer needed once the instance is cached.
          delegate = null;
        }
      }
    }

    return result;
  }

  public static Object checkRecursion(Object oldInstance, Object newInstance) {
    boolean initialized = oldInstance != UNINITIALIZED;
    if (initialized && oldInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + oldInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }
}
