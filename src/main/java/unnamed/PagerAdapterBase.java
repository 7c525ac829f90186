package unnamed;

import androidx.lifecycle.Lifecycle;

/** Base of the pager adapters that make one page fragment per position. */
public abstract class PagerAdapterBase {
    public final FragmentManagerRef fragmentManagerRef;
    public final Lifecycle lifecycle;

    public PagerAdapterBase(FragmentManagerRef fragmentManagerRef, Lifecycle lifecycle) {
        this.fragmentManagerRef = fragmentManagerRef;
        this.lifecycle = lifecycle;
    }

    public abstract Object createFragment(int position);
}
