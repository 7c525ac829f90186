/*
 * Loads key/value pairs from a content provider URI into a cached map and answers flag lookups
 * from it. getInstance keeps one loader per URI in a static map, and each loader registers a
 * content observer when it is built; unregisterAll detaches every observer and empties the map.
 * getValues runs the query once under a lock and reuses the result. A failed query is not cached,
 * so the next call tries again, and callers get an empty map in the meantime.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.os.StrictMode;
import android.util.Log;

import androidx.collection.ArrayMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ConfigurationContentLoader implements FlagSource {
    /**
     * Only touched while holding the class lock, in getInstance and unregisterAll.
     */
    public static final Map<Uri, ConfigurationContentLoader> observersByUri = new ArrayMap<>();
    public static final String[] PROJECTION_COLUMNS = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;
    public final ContentObserver observer = new ContentChangeObserver(this);
    public final Object lock = new Object();
    /**
     * Volatile so threads reading outside the lock see a fully published map; null means not
     * loaded yet or the last load failed.
     */
    public volatile Map<String, String> cachedValues;
    public final List<ChangeListener> listeners = new ArrayList<>();

    public ConfigurationContentLoader(ContentResolver contentResolver, Uri uri) {
        if (contentResolver == null) {
            throw new NullPointerException();
        } else if (uri == null) {
            throw new NullPointerException();
        } else {
            this.resolver = contentResolver;
            this.uri = uri;
            // With false, only changes to this exact URI, not to its descendants, reach the
            // observer.
            contentResolver.registerContentObserver(uri, false, this.observer);
        }
    }

    public static ConfigurationContentLoader getInstance(ContentResolver contentResolver, Uri uri) {
        synchronized (ConfigurationContentLoader.class) {
            ConfigurationContentLoader loader = observersByUri.get(uri);
            // If registration throws SecurityException, nothing is stored and the caller gets
            // null; a later call tries again.
            if (loader == null) {
                try {
                    loader = new ConfigurationContentLoader(contentResolver, uri);
                    try {
                        observersByUri.put(uri, loader);
                    } catch (SecurityException ignored) {
                    }
                } catch (SecurityException e) {
                }
            }
            return loader;
        }
    }

    public static void unregisterAll() {
        synchronized (ConfigurationContentLoader.class) {
            Iterator<ConfigurationContentLoader> it = observersByUri.values().iterator();
            while (it.hasNext()) {
                ConfigurationContentLoader loader = it.next();
                loader.resolver.unregisterContentObserver(loader.observer);
            }
            observersByUri.clear();
        }
    }

    public final Map<String, String> getValues() {
        Map<String, String> map;
        Map<String, String> map2 = this.cachedValues;
        if (map2 == null) {
            synchronized (this.lock) {
                map2 = this.cachedValues;
                if (map2 == null) {
                    // The returned previous policy is restored in finally, so disk reads are
                    // allowed only for the duration of this query, even on the main thread.
                    StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                    try {
                        map = QueryRunner.run(new ValuesQuery(this));
                    } catch (SQLiteException | IllegalStateException | SecurityException e) {
                        Log.e("ConfigurationContentLoader", "PhenotypeFlag unable to load ContentProvider, using default values");
                        map = null;
                    } finally {
                        StrictMode.setThreadPolicy(allowThreadDiskReads);
                    }
                    this.cachedValues = map;
                    map2 = map;
                }
            }
        }
        // A failed load gives callers an empty map rather than null.
        return map2 != null ? map2 : Collections.emptyMap();
    }

    /**
     * Returns null both for an absent key and when loading failed.
     */
    @Override public final Object getFlag(String str) {
        return getValues().get(str);
    }
}
