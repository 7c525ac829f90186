package unnamed;

import androidx.fragment.app.FragmentManager;

/** The fragment manager a pager adapter's pages belong to. */
public final class FragmentManagerRef {
    public final FragmentManager manager;

    public FragmentManagerRef(FragmentManager manager) {
        this.manager = manager;
    }
}
