package unnamed;

import androidx.lifecycle.Observer;

import com.lorrefen.mobilcustomer.view.ui.HomeFragmentNew;

// Passes each observed task response on to the home fragment.
public final class HomeFragmentDataListener implements Observer<TaskResponse> {
    public final HomeFragmentNew fragment;

    @Override public final void onChanged(TaskResponse taskResponse) {
        if (fragment == null) {
            throw new NullPointerException();
        } else if (taskResponse != null) {
            fragment.handleTaskResponse(taskResponse);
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
