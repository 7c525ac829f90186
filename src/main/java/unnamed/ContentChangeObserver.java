package unnamed;

import android.database.ContentObserver;

/** Clears the loader's cached values when its Uri changes and tells the loader's listeners. */
public final class ContentChangeObserver extends ContentObserver {
    public final ConfigurationContentLoader loader;

    public ContentChangeObserver(ConfigurationContentLoader loader) {
        super(null);
        this.loader = loader;
    }

    @Override
    public void onChange(boolean selfChange) {
        synchronized (loader.lock) {
            loader.cachedValues = null;
        }
        synchronized (loader) {
            for (ChangeListener listener : loader.listeners) {
                listener.onConfigurationUpdated();
            }
        }
    }
}
