/*
 * Turns each row of the query into an entry with column 0 as key and column 1 as value. A null or
 * empty cursor gives an immutable empty map, and a repeated key keeps the last row's value.
 */
package unnamed;

import android.database.Cursor;

import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Reads every key/value row of the loader's Uri into a map. */
public final class ValuesQuery {
    public final ConfigurationContentLoader loader;

    public ValuesQuery(ConfigurationContentLoader loader) {
        this.loader = loader;
    }

    public Map<String, String> execute() {
        Cursor cursor = loader.resolver.query(loader.uri, ConfigurationContentLoader.PROJECTION_COLUMNS, null, null, null);
        if (cursor == null) {
            return Collections.emptyMap();
        }
        try {
            int count = cursor.getCount();
            if (count == 0) {
                return Collections.emptyMap();
            }
            // Up to 256 rows use a compact ArrayMap. Above that, a HashMap with load factor 1
            // sized to count avoids rehashing; for example, 300 rows get a 512-slot table.
            Map<String, String> values = count <= 256 ? new ArrayMap<>(count) : new HashMap<>(count, 1.0f);
            while (cursor.moveToNext()) {
                values.put(cursor.getString(0), cursor.getString(1));
            }
            return values;
        } finally {
            cursor.close();
        }
    }
}
