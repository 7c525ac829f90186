/*
 * Bundles an Intent, an Activity and a request code into one immutable Redirect value. It adds no
 * behaviour beyond holding the three fields.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public final class ActivityIntentRequest extends Redirect {
    public final Intent intent;
    public final Activity activity;
    public final int requestCode;

    public ActivityIntentRequest(Intent intent, Activity activity, int requestCode) {
        super();
        this.intent = intent;
        this.activity = activity;
        this.requestCode = requestCode;
    }
}
