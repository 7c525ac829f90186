package unnamed;

/** The configuration ProviderFactory builds around the Config it is given. */
public final class ConfigImpl {
    public final Config config;

    public ConfigImpl(Config config) {
        this.config = config;
    }
}
