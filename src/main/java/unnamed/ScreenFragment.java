package unnamed;

import androidx.fragment.app.Fragment;

/** The page of a ScreenSlideAdapter at one position. */
public class ScreenFragment extends Fragment {
    public final FragmentManagerRef fragmentManagerRef;
    public final int position;

    public ScreenFragment(FragmentManagerRef fragmentManagerRef, int position) {
        this.fragmentManagerRef = fragmentManagerRef;
        this.position = position;
    }
}
