package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrefen.mobilcustomer.view.ui.HomeFragmentNew;

/**
 * Loads the next page when the list is scrolled down to its last row: the next offset is pageSize,
 * which then grows by limit. Paging stops once a page came back short of limit, and offline (the
 * cached list is shown whole).
 */
public final class TaskScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragmentNew fragment;

    public TaskScrollListener(HomeFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        HomeFragmentNew f = fragment;
        if (dy <= 0) return;
        f.visibleItemCount = f.layoutManager.getChildCount();
        f.totalItemCount = f.taskAdapter.totalCount;
        f.pastVisibleItems = f.layoutManager.findFirstVisibleItemPosition();
        if (f.canLoadMore && f.visibleItemCount + f.pastVisibleItems >= f.totalItemCount
                && f.totalItemCount >= f.pageSize && AppUtils.isInternetAvailable(f.context)) {
            f.canLoadMore = false;
            PrefUtils.store("taskOffset", String.valueOf(f.pageSize), f.homeScreen);
            f.pageSize += f.limit;
            f.fetchTasks(f.currentType);
        }
    }
}
