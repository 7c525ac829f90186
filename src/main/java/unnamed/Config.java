package unnamed;

/** A configuration that ProviderFactory wraps in a ConfigImpl. */
public interface Config {
}
