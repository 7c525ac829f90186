package unnamed;

import android.util.Log;

import java.util.Locale;

/** Writes the module classes' messages to the Android log under one tag. */
public final class ModuleLogger {
    public final String tag;

    public ModuleLogger(String tag) {
        this.tag = tag;
    }

    public void log(int priority, String format, Object[] args) {
        Log.println(priority, tag, String.format(Locale.US, format, args));
    }
}
