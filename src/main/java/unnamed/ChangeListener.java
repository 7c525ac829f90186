package unnamed;

/** Told when the configuration a ConfigurationContentLoader caches has changed. */
public interface ChangeListener {
    void onConfigurationUpdated();
}
