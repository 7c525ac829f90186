/*
 * Wraps the platform MediaBrowserService around a CallbackBase. It attaches the given context as
 * its base and forwards the root and children requests to the callback.
 */
package unnamed;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.service.media.MediaBrowserService;

import java.util.List;

/** A framework media browser service that passes the browser's requests to its callback. */
public class BrowserServiceBase extends MediaBrowserService {
    public final CallbackBase callback;

    public BrowserServiceBase(Context context, CallbackBase callback) {
        // Attaching the context in the constructor lets the service use it as soon as it is
        // created.
        attachBaseContext(context);
        this.callback = callback;
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        return callback.onGetRoot(clientPackageName, clientUid, rootHints);
    }

    @Override
    public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
        // The callback never gets the platform Result directly, only this holder around it.
        callback.onLoadChildren(parentId, new MbsCompatApi26.ResultHolder(result));
    }
}
