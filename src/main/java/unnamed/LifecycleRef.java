package unnamed;

/** The lifecycle holder a LegacyProvider hands out. */
public interface LifecycleRef {
}
