package unnamed;

import androidx.lifecycle.Observer;

import com.lorrefen.mobilcustomer.view.ui.HomeFragmentNew;

// Passes each observed task response on to the home fragment.
public final class HomeFragmentDataListener implements Observer {
    public final HomeFragmentNew fragment;

    @Override public final void onChanged(Object obj) {
        HomeFragmentNew homeFragmentNew = this.fragment;
        TaskResponse taskResponse = (TaskResponse) obj;
        if (homeFragmentNew == null) {
            throw null;
        } else if (taskResponse != null) {
            homeFragmentNew.handleTaskResponse(taskResponse);
        }
    }

    public HomeFragmentDataListener(HomeFragmentNew homeFragmentNew) {
        this.fragment = homeFragmentNew;
    }

    // One listener per fragment: LiveData keeps its observers by equals, so observing again (each
    // page load does) adds no second delivery of the same response.
    @Override public boolean equals(Object other) {
        return other instanceof HomeFragmentDataListener && ((HomeFragmentDataListener) other).fragment == fragment;
    }

    @Override public int hashCode() {
        return System.identityHashCode(fragment);
    }
}
