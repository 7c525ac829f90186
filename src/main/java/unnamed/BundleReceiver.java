package unnamed;

import android.os.Bundle;

/** Receives the bundle a measurement call answers with (null when the call failed). */
public interface BundleReceiver {
    void onResult(Bundle result);
}
