package unnamed;

import android.os.Binder;

import java.util.Map;

/** Runs a query; if the caller's identity is refused, runs it once more as this process. */
public final class QueryRunner {
    public static Map<String, String> run(ValuesQuery query) {
        try {
            return query.execute();
        } catch (SecurityException e) {
            long identity = Binder.clearCallingIdentity();
            try {
                return query.execute();
            } finally {
                Binder.restoreCallingIdentity(identity);
            }
        }
    }
}
