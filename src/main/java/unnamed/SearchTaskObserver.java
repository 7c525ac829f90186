package unnamed;

import androidx.lifecycle.Observer;

import com.lorrefen.mobilcustomer.view.ui.HomeFragmentNew;

/**
 * Shows one search result as a fresh list (offset 0), then stops observing, so later pages of the
 * status list are not taken for search results.
 */
public final class SearchTaskObserver implements Observer {
    public final HomeFragmentNew fragment;

    public SearchTaskObserver(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object obj) {
        if (obj == null) return;
        StaffTaskRepository.getInstance(fragment.homeScreen).liveData.removeObserver(this);
        PrefUtils.store("taskOffset", "0", fragment.homeScreen);
        fragment.handleTaskResponse((TaskResponse) obj);
    }
}
