/*
 * Adapts the platform MediaBrowserService children-loading call to a ChildrenCallback: createImpl
 * builds an adapter that forwards each onLoadChildren with the result wrapped in a ResultHolder. A
 * static block looks up the private mFlags field of MediaBrowserService.Result by reflection once,
 * when the class loads.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.List;

public class MbsCompatApi26 {
    private static final String TAG = "MBSCompatApi26";

    public static Field sResultFlagsField;

    static {
        try {
            sResultFlagsField = MediaBrowserService.Result.class.getDeclaredField("mFlags");
            sResultFlagsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            // If the field is missing, the warning is logged and sResultFlagsField stays null, so
            // any user must check for null.
            Log.w(TAG, e);
        }
    }

    public interface ChildrenCallback extends CallbackBase {
        void loadChildren(String parentId, ResultHolder r, Bundle bundle);
    }

    public static Object createImpl(Context context, ChildrenCallback callback) {
        return new ChildrenLoaderAdapter(context, callback);
    }

    public static class ChildrenLoaderAdapter extends BrowserServiceBase {
        public ChildrenLoaderAdapter(Context context, ChildrenCallback callback) {
            super(context, callback);
        }

        @Override
        public void onLoadChildren(String parentId,
                                   MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result,
                                   Bundle options) {
            // Setting this class loader lets the Bundle unparcel values of the app's own classes;
            // a null options bundle is passed on unchanged.
            if (options != null) options.setClassLoader(MbsCompatApi26.class.getClassLoader());
            ((ChildrenCallback) callback).loadChildren(
                    parentId, new ResultHolder(result), options);
        }
    }

    public static class ResultHolder {
        public MediaBrowserService.Result result;

        public ResultHolder(MediaBrowserService.Result result) {
            this.result = result;
        }
    }
}
