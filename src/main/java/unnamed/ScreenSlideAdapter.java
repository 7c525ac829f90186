/*
 * Pager adapter that creates a new ScreenFragment for each requested position, passing it the
 * fragment manager and the position index.
 */
package unnamed;

public final class ScreenSlideAdapter extends PagerAdapterBase {
    public final FragmentManagerRef fragmentManager;

    public ScreenSlideAdapter(FragmentManagerRef fm) {
        super(fm, null);
        this.fragmentManager = fm;
    }

    @Override
    public final Object createFragment(int position) {
        return new ScreenFragment(fragmentManager, position);
    }
}
