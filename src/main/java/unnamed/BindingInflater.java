package unnamed;

import android.app.Activity;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Inflates a binding layout with the activity's inflater, not yet attached to a parent. */
public class BindingInflater {
    public static <T extends ViewDataBinding> T inflate(Activity activity, int layoutId) {
        return DataBindingUtil.inflate(activity.getLayoutInflater(), layoutId, null, false);
    }
}
