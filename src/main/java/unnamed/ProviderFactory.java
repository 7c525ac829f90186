package unnamed;

public final class ProviderFactory implements Provider2 {
    public final Provider2<Config> configProvider;

    public ProviderFactory(Provider2<Config> provider) {
        this.configProvider = provider;
    }

    @Override
    public final Object get() {
        Config config = configProvider.get();
        return new ConfigImpl(config);
    }
}
