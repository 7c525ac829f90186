/*
 * Provider that builds a new ConfigImpl around a Config taken from the wrapped provider on every
 * get call.
 */
package unnamed;

public final class ProviderFactory implements Provider {
    public final Provider<Config> configProvider;

    public ProviderFactory(Provider<Config> provider) {
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        Config config = configProvider.get();
        return new ConfigImpl(config);
    }
}
