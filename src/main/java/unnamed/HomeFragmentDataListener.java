package unnamed;

import com.lorrefen.mobilcustomer.view.ui.HomeFragmentNew;

// Passes each observed task response on to the home fragment.
public final class HomeFragmentDataListener implements DataObserver {
    public final HomeFragmentNew fragment;

    @Override public final void onChanged(Object obj) {
        HomeFragmentNew homeFragmentNew = this.fragment;
        TaskResponse taskResponse = (TaskResponse) obj;
        if (homeFragmentNew == null) {
            throw null;
        } else if (taskResponse != null) {
            homeFragmentNew.onTaskResponse(taskResponse);
        }
    }

    public HomeFragmentDataListener(HomeFragmentNew homeFragmentNew) {
        this.fragment = homeFragmentNew;
    }
}
