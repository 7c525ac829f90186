package unnamed;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

/**
 * Receives the result of an asynchronous font request.
 */
public abstract class FontResultCallback {

    /**
     * Called when a result is retrieved.
     * @param typeface The retrieved Typeface.
     */
    public abstract void onFontRetrieved(Typeface typeface);

    /**
     * Called when a request has failed to retrieve a valid Typeface.
     * @param reason the reason that the request failed.
     */
    public abstract void onFailed(int reason);

    /**
     * Posts a call to onFontRetrieved from the provided Handler, or the main looper if none is given.
     */
    public final void dispatchSuccess(final Typeface typeface, Handler handler) {
        // With no handler given, a new main-looper Handler is made on every call. post always
        // defers, so onFontRetrieved never runs inside this call, even on the handler's own
        // thread.
        Handler targetHandler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        targetHandler.post(new Runnable() {
            @Override
            public void run() {
                onFontRetrieved(typeface);
            }
        });
    }

    /**
     * Posts a call to onFailed from the provided Handler, or the main looper if none is given.
     */
    public final void dispatchFailure(final int reason, Handler handler) {
        // The same deferral as dispatchSuccess applies: onFailed runs later on the target
        // handler's thread.
        Handler targetHandler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        targetHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailed(reason);
            }
        });
    }
}
