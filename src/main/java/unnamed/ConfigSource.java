package unnamed;

/** Where a ContextScopedFactory takes its configuration from. */
public interface ConfigSource {
}
