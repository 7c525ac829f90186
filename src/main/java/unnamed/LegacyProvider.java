/*
 * Deprecated listener type that also exposes a LifecycleRef through getHolder.
 */
package unnamed;

@Deprecated
public interface LegacyProvider extends ApiResponseListener {
  LifecycleRef getHolder();
}
