/*
 * Holds one process-wide Volley request queue and image loader. Both are built on the first
 * getInstance call from the application context, so the queue keeps no activity alive.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the app (its addresses pass through the backend setting), with an
 * image loader that keeps recent bitmaps in memory.
 */
public class VolleySingleton {

    public static VolleySingleton instance;
    public RequestQueue requestQueue;
    public ImageLoader imageLoader;

    public VolleySingleton(Context context) {
        // When Backend::url returns null, HurlStack fails that request with an IOException instead
        // of connecting.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(Backend::url));
        imageLoader = new ImageLoader(requestQueue, new ImageLoader.ImageCache() {
            // LruCache without a sizeOf override counts entries, so at most 20 bitmaps stay
            // cached, keyed by the loader's cache key.
            private final LruCache<String, Bitmap> cache = new LruCache<>(20);

            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Later calls ignore their context argument; tests set the public instance back to null to
     * force a new queue.
     */
    public static synchronized VolleySingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleySingleton(context);
        }
        return instance;
    }
}
