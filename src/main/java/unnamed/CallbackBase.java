package unnamed;

import android.os.Bundle;
import android.service.media.MediaBrowserService;

/** The service side a BrowserServiceBase hands the browser's requests to. */
public interface CallbackBase {
    MediaBrowserService.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints);

    void onLoadChildren(String parentId, MbsCompatApi26.ResultHolder result);
}
