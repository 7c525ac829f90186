/*
 * Reads and writes one private SharedPreferences file, and each static helper builds a new
 * PrefUtils from the given context on every call. Objects are stored as Gson JSON strings and read
 * back through load. Plain strings go through store and loadString.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/** The app's SharedPreferences: objects kept as JSON, plain strings, and the file itself for clearing. */
public class PrefUtils {
    public SharedPreferences preferences;

    public PrefUtils(Context context) {
        preferences = context.getSharedPreferences("mobil_prefs", Context.MODE_PRIVATE);
    }

    public static PrefUtils getInstance(Context context) {
        return new PrefUtils(context);
    }

    public static void save(Context context, String key, Object value) {
        // apply changes the in-memory values at once and writes to disk in the background, so it
        // returns no result.
        getInstance(context).preferences.edit().putString(key, new Gson().toJson(value)).apply();
    }

    /** The stored object, or a new empty one when nothing (or null) is stored under key. */
    public static <T> T load(Context context, String key, Class<T> type) {
        // A missing key gives null JSON, which Gson turns into null, so the fallback below builds
        // a new instance.
        T value = new Gson().fromJson(getInstance(context).preferences.getString(key, null), type);
        try {
            // The fallback needs a no-argument constructor; without one, the reflection exception
            // is rethrown as IllegalArgumentException.
            return value != null ? value : type.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> T getObject(Context context, String key, Class<T> type) {
        return load(context, key, type);
    }

    public static void store(String key, String value, Context context) {
        getInstance(context).preferences.edit().putString(key, value).apply();
    }

    public static void putString(String key, String value, Context context) {
        store(key, value, context);
    }

    public static String loadString(String key, Context context) {
        // Returns an empty string, not null, when the key is unset.
        return getInstance(context).preferences.getString(key, "");
    }
}
