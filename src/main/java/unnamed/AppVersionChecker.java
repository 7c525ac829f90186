package unnamed;

import android.content.Context;

/** The force-update check's parts: the context whose installed version is compared, and who is told. */
public class AppVersionChecker {
    public final Context context;
    public final VersionCheckListener listener;

    public interface VersionCheckListener {
        /** The installed version differs from the one remote config asks for; updateUrl is the store page. */
        void onUpdateNeeded(String updateUrl);
    }

    public AppVersionChecker(Context context, VersionCheckListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static AppVersionCheckerBuilder builder(Context context) {
        return new AppVersionCheckerBuilder(context);
    }

    public static class AppVersionCheckerBuilder {
        public final Context context;
        public VersionCheckListener listener;

        public AppVersionCheckerBuilder(Context context) {
            this.context = context;
        }
    }
}
