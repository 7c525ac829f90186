/*
 * Fragment listing the signed-in staff user's tasks, loaded from the server with an offset, and
 * read from the repository's cached list when offline. Shared preferences carry its state between
 * calls: "type" for the task status, "taskOffset", and "filterType" with "serialNumber" for the
 * asset filter. loadTasks picks the route. Online, fetchTasks or a name search sends a request
 * through StaffTaskRepository and observes its liveData after a delay. Offline, loadCachedTasks is
 * used, or the loaded tasks are filtered by name. handleTaskResponse merges each page into tasks.
 * The host must be HomeScreen, which gets taskListController to request status loads and searches.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.view.adapters.AssetListAdapter;
import com.lorrefen.mobilcustomer.view.adapters.TaskListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.ApiResponseListener;
import unnamed.Asset;
import unnamed.AppUtils;
import unnamed.EmployeeTask;
import unnamed.HomeFragmentDataListener;
import unnamed.PrefUtils;
import unnamed.SearchTaskObserver;
import unnamed.StaffTaskRepository;
import unnamed.TaskResponse;
import unnamed.TaskScrollListener;
import unnamed.TaskViewModel;
import unnamed.UserSession;

public class HomeFragmentNew extends Fragment implements ApiResponseListener {
    @BindView(R.id.rv_tasks)
    public RecyclerView rv_tasks;

    @BindView(R.id.linear_no_tasks)
    public LinearLayout linear_no_tasks;

    @BindView(R.id.txt_tasks)
    public TextView txt_tasks;

    @BindView(R.id.progress_bar)
    public ProgressBar progress_bar;

    @BindView(R.id.fabAssets)
    public FloatingActionButton fabAssets;

    @BindView(R.id.linear_top)
    public LinearLayout linear_top;

    @BindView(R.id.refresh_tasks)
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Set in onAttach from the context; the cast there requires the host activity to be a
     * HomeScreen.
     */
    public HomeScreen homeScreen;
    /**
     * The list behind taskAdapter: a load at offset 0 clears it, later pages append to it, and
     * loadCachedTasks replaces its contents.
     */
    public ArrayList<EmployeeTask> tasks = new ArrayList<>();
    public int visibleItemCount;
    public int totalItemCount;
    public int pastVisibleItems;
    public Context context;
    public LinearLayoutManager layoutManager;
    public TaskListAdapter taskAdapter;
    public AssetListAdapter assetAdapter;
    public  ArrayList<Asset> assets = new ArrayList<>();
    public RecyclerView rvAssets;
    public BottomSheetDialog assetDialog;
    public Bundle arguments;
    /**
     * Holds the fragment that newInstance created last.
     */
    public static HomeFragmentNew instance;
    /**
     * Re-read from the "type" preference before each load, so the preference is the real source of
     * the status.
     */
    public String currentType = "";
    /**
     * Sent as "limit" in each fetch, and set back to 20 after every response.
     */
    public int limit = 20;
    public int pageSize = 20;
    /**
     * Set back to true after every handled response.
     */
    public boolean canLoadMore = true;
    /**
     * Runs the delayed observer posts; loadTasks clears its queue first so that a post from an
     * earlier load cannot attach after a newer one.
     */
    public Handler handler = new Handler();

    /**
     * The bundle's "type" is saved to preferences in onCreateView each time the view is created.
     */
    public static Fragment newInstance(Bundle bundle) {
        instance = new HomeFragmentNew();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // Throws ClassCastException if the host activity is not a HomeScreen.
        homeScreen = (HomeScreen) context;
        homeScreen.loadProfileHeader();
    }

    /**
     * Kept across view recreation, so the layout is inflated and bound only once; later calls
     * return the same view.
     */
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (rootView == null) {
            rootView = inflater.inflate(R.layout.home_fragment, null);
            ButterKnife.bind(this, rootView);
        }
        // Marks the host as showing its primary screen and rebuilds its options menu.
        homeScreen.isSecondaryScreen = false;
        homeScreen.invalidateOptionsMenu();
        arguments = getArguments();
        // A "type" passed in the arguments overwrites the stored status each time the view is
        // created.
        if (arguments != null)
            PrefUtils.save(homeScreen, "type", arguments.getString("type"));

        TaskViewModel taskViewModel = new ViewModelProvider(homeScreen).get(TaskViewModel.class);

        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.BLUE, Color.RED);


        rv_tasks.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(homeScreen);
        rv_tasks.setLayoutManager(layoutManager);

        homeScreen.txt_title.setText("My Tasks");



        // Pull-to-refresh resets the offset to 0 and reloads the stored status as a mode 0 load.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            PrefUtils.store("taskOffset", "0", homeScreen);
            pageSize = 20;
            currentType = PrefUtils.load(context, "type", String.class);
            loadTasks(currentType, 0);
        });
        currentType = PrefUtils.load(context, "type", String.class);
        // The adapter shares the tasks list and sends item taps to onTaskClick.
        taskAdapter = new TaskListAdapter(tasks, rv_tasks, this::onTaskClick);
        rv_tasks.setAdapter(taskAdapter);

        // The scroll listener is given this fragment.
        rv_tasks.addOnScrollListener(new TaskScrollListener(this));

        fabAssets.setVisibility(View.GONE); // hide filter button
        fabAssets.setOnClickListener(this::onAssetsFilterClick);

        // Mode 0 saves query as the new status type and reloads. Any other mode is a search: an
        // empty query reloads "all" as a status load, and a non-empty one searches by name. Each
        // starts again from offset 0.
        homeScreen.taskListController = (query, mode) -> {
            PrefUtils.store("taskOffset", "0", homeScreen);

            if (mode == 0) {
                pageSize = 20;
                PrefUtils.save(homeScreen, "type", query);
                currentType = PrefUtils.load(context, "type", String.class);
                loadTasks(currentType, 0);
            } else {
                if (query.isEmpty()) {
                    loadTasks("all", 0);
                } else {
                    loadTasks(query, 1);
                }
            }
        };
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        homeScreen.loadProfileHeader();
        pageSize = 20;
        PrefUtils.store("taskOffset", "0", homeScreen);
        currentType = PrefUtils.load(context, "type", String.class);
        loadTasks(currentType, 0);
    }

    public final void fetchTasks(String taskStatus) {
        String offset = PrefUtils.loadString("taskOffset", homeScreen);

        // The stored offset must be an integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        int offsetpos = Integer.parseInt(offset);
        // Uses the shared repository instance, whose liveData this fragment observes below.
        StaffTaskRepository repository = StaffTaskRepository.getInstance(homeScreen);
        ApiRequest request = new ApiRequest();
        request.responseType = TaskResponse.class;
        request.url = "https://api.service.example/customerApi/StaffTaskFilter";
        request.tag = "filter";
        // The response goes to the repository rather than to this fragment; the fragment reads it
        // through repository.liveData.
        request.responseListener = repository;
        // request.context is assigned inside the argument, so the request and the user lookup
        // share the repository's context. The loaded user must be non-null, because staffId (sent
        // as assetId) is read from it.
        UserSession user = PrefUtils.load(request.context = repository.context, "user", UserSession.class);
        // The asset filter is set by onAssetClick and cleared by the sheet's Reset.
        String serialNumber = PrefUtils.loadString("serialNumber", repository.context);
        String filterType = PrefUtils.loadString("filterType", repository.context);
        // Example body:
        // {"offset":0,"limit":20,"type":"task","serialNumber":"","assetId":staffId,"taskStatus":"pending"}.
        // The staff id travels under the key "assetId".
        JSONObject body = new JSONObject();
        try {
            body.put("offset", offsetpos);
            body.put("limit", limit);
            body.put("type", filterType);
            body.put("serialNumber", serialNumber);
            body.put("assetId", user.staffId);
            body.put("taskStatus", taskStatus);
            request.body = body;
            request.execute();
            // Clears the repository's value right after the request starts.
            repository.liveData.setValue(null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LiveData liveData = repository.liveData;
        // The first page shows the spinner and empties the list at once; later offsets keep the
        // current rows and append to them.
        if (offsetpos == 0) {
            progress_bar.setVisibility(View.VISIBLE);
            tasks.clear();
        }

        // Observing starts 500 ms later, and only when getActivity() is non-null at that moment.
        handler.postDelayed(() -> {
            if (getActivity() != null) {
                liveData.observe(getActivity(), new HomeFragmentDataListener(HomeFragmentNew.this));
            }
        }, 500);
    }

    /**
     * Mode 0 loads a status, such as "pending", and mode 1 searches by task name. The list is
     * hidden and the spinner shown first, on both the online and offline routes.
     */
    public final void loadTasks(String text, int mode) {
        rv_tasks.setVisibility(View.GONE);
        progress_bar.setVisibility(View.VISIBLE);
        pageSize = 20;
        currentType = PrefUtils.load(context, "type", String.class);
        if (AppUtils.isInternetAvailable(context)) {
            // Removes every pending delayed post, so observers queued by earlier loads are not
            // attached.
            handler.removeCallbacksAndMessages(null);

            if (mode == 0) {
                //normaltype
                fetchTasks(text);
                // The heading is chosen case-insensitively; any other value, such as "all", shows
                // "My Tasks".
                if (text.equalsIgnoreCase("incomplete"))
                    txt_tasks.setText("Incomplete Tasks");
                else if (text.equalsIgnoreCase("complete"))
                    txt_tasks.setText("Complete Tasks");
                else if (text.equalsIgnoreCase("pending"))
                    txt_tasks.setText("Pending Tasks");
                else if (text.equalsIgnoreCase("overdue"))
                    txt_tasks.setText("Overdue Tasks");
                else
                    txt_tasks.setText("My Tasks");
            } else if (mode == 1) {
                //search
                if (text.isEmpty()) {
                    // An empty search reloads the current status. taskListController never reaches
                    // this branch, because it sends an empty query as loadTasks("all", 0).
                    fetchTasks(currentType);
                } else {
                    // The search is limited to the current status, which is sent as taskStatus.
                    String bundleType = currentType;
                    StaffTaskRepository repository = StaffTaskRepository.getInstance(homeScreen);
                    ApiRequest request = new ApiRequest();
                    request.responseType = TaskResponse.class;
                    request.url = "https://api.service.example/customerApi/taskSearchOfStaff";
                    request.tag = "searchtask";
                    request.responseListener = repository;
                    // The loaded user session is also stored on the repository, and its staffId is
                    // read on the next line.
                    repository.userSession = PrefUtils.load(request.context = repository.context, "user", UserSession.class);
                    JSONObject body = new JSONObject();
                    try {
                        // Example body:
                        // {"assetId":staffId,"taskName":"pump","taskStatus":"pending"}. It has no
                        // offset or limit fields.
                        body.put("assetId", repository.userSession.staffId);
                        body.put("taskName", text);
                        body.put("taskStatus", bundleType);
                        request.body = body;
                        request.execute();
                        repository.liveData.setValue(null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                    LiveData liveData = repository.liveData;


                    // The search observer waits 1500 ms, where fetchTasks waits 500 ms.
                    handler.postDelayed(() -> {
                        if (getActivity() != null) {
                            liveData.observe(getActivity(), new SearchTaskObserver(HomeFragmentNew.this));
                        }
                    }, 1500);
                }
            }
        } else {
            // Offline, mode 0 sets the same heading as the online route and then shows the cached
            // list for that status.
            if (mode == 0) {
                if (text.equalsIgnoreCase("incomplete"))
                    txt_tasks.setText("Incomplete Tasks");
                else if (text.equalsIgnoreCase("complete"))
                    txt_tasks.setText("Complete Tasks");
                else if (text.equalsIgnoreCase("pending"))
                    txt_tasks.setText("Pending Tasks");
                else if (text.equalsIgnoreCase("overdue"))
                    txt_tasks.setText("Overdue Tasks");
                else
                    txt_tasks.setText("My Tasks");
                loadCachedTasks(text);
            } else if (mode == 1) {
                // Offline search filters the tasks already loaded by a case-insensitive substring,
                // so "Pump" matches "Fix pump valve". Only the adapter's list is replaced, which
                // leaves tasks intact for later loads. An empty query leaves the shown list
                // unchanged.
                if (!text.isEmpty()) {
                    ArrayList<EmployeeTask> list = new ArrayList<>();
                    for (EmployeeTask task : tasks) {
                        if (task.taskName.toLowerCase().contains(text.toLowerCase())) {
                            list.add(task);
                        }
                    }
                    taskAdapter.tasks = list;
                    taskAdapter.notifyDataSetChanged();
                }
                rv_tasks.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
            }
        }
        // Stops the pull-to-refresh indicator on every route, even before an online response
        // arrives.
        swipeRefreshLayout.setRefreshing(false);
    }

    public final void showAssetBottomSheet() {
        // The sheet is inflated again on each call, so its views and Reset listener are new each
        // time.
        View view = getLayoutInflater().inflate(R.layout.asset_bottomsheet, null);
        assetDialog = new BottomSheetDialog(homeScreen, R.style.BottomSheetDialog);
        ProgressBar progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);
        rvAssets = (RecyclerView) view.findViewById(R.id.rvAssets);
        TextView tvReset = (TextView) view.findViewById(R.id.tvReset);
        rvAssets.setHasFixedSize(false);
        LinearLayoutManager assetLayoutManager = new LinearLayoutManager(homeScreen);
        rvAssets.setLayoutManager(assetLayoutManager);
        assetDialog.setContentView(view);
        // Reset removes the asset filter: filterType goes back to "task", serialNumber to empty
        // and the offset to 0. It then reloads the current status online or from the cache.
        tvReset.setOnClickListener(v -> {
            PrefUtils.store("taskOffset", "0", homeScreen);
            pageSize = 20;
            PrefUtils.store("serialNumber", "", homeScreen);
            PrefUtils.store("filterType", "task", homeScreen);
            currentType = PrefUtils.load(context, "type", String.class);
            if (AppUtils.isInternetAvailable(homeScreen)) {
                fetchTasks(currentType);
            } else {
                loadCachedTasks(currentType);
            }
            assetDialog.dismiss();
        });
        assetAdapter = new AssetListAdapter(assets, rvAssets, this::onAssetClick);
        rvAssets.setAdapter(assetAdapter);
        // A new repository is built here, and its staffList fills the shared assets list that the
        // adapter shows.
        StaffTaskRepository repository = new StaffTaskRepository(homeScreen);
        List<Asset> list = repository.staffList;
        assets.clear();
        assets.addAll(list);
        assetDialog.show();
    }

    /**
     * The bottom sheet opens only when the repository lists at least one asset; otherwise a toast
     * reports that none are available.
     */
    public void onAssetsFilterClick(View view) {
        //    Asset Bottom Dialog box
        StaffTaskRepository repository = new StaffTaskRepository(homeScreen);
        List<Asset> list = repository.staffList;
        assets.clear();
        assets.addAll(list);
        if (assets != null) {
            if (assets.size() > 0) {
                showAssetBottomSheet();
            } else {
                Toast.makeText(homeScreen, "Asset not available", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(homeScreen, "Asset not available", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Only a tap on relative_tasks opens TaskDetails, passing the id of the task at pos in the
     * list the adapter shows.
     */
    public void onTaskClick(View view, int pos) {
        progress_bar.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.relative_tasks:
                Intent details = new Intent(context, TaskDetails.class);
                // pos indexes the adapter's current list, which after an offline search is the
                // filtered list rather than tasks.
                details.putExtra("taskId", taskAdapter.tasks.get(pos).id);
                startActivity(details);
                progress_bar.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * A tap on llparent filters tasks by the asset at pos, storing filterType "asset" and its id
     * as serialNumber, for example "42". It restarts from offset 0, reloads online or from the
     * cache, and closes the sheet.
     */
    public void onAssetClick(View view, int pos) {
        progress_bar.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.llparent:
                PrefUtils.store("filterType", "asset", homeScreen);
                PrefUtils.store("serialNumber", "" + assets.get(pos).id, homeScreen);
                PrefUtils.store("taskOffset", "0", homeScreen);
                pageSize = 20;
                currentType = PrefUtils.load(context, "type", String.class);
                if (AppUtils.isInternetAvailable(homeScreen)) {
                    fetchTasks(currentType);
                } else {
                    loadCachedTasks(currentType);
                }
                assetDialog.dismiss();
                break;
        }

    }

    /**
     * The cache key is the status alone, or the status and asset serial joined by a comma when the
     * asset filter is on, for example "pending,42".
     */
    public final void loadCachedTasks(String taskType) {
        String selectedAsset = PrefUtils.loadString("serialNumber", homeScreen);
        String selectedFilter = PrefUtils.loadString("filterType", homeScreen);
        String query = taskType;
        if (selectedFilter.equalsIgnoreCase("asset")) query = taskType + "," + selectedAsset;

        StaffTaskRepository repository = new StaffTaskRepository(homeScreen, query);
        List<EmployeeTask> list = repository.taskList;
        if (list != null) {
            if (list.size() > 0) {
                // Replaces the loaded tasks with the cached list and points the adapter back at
                // tasks, undoing any offline search filter.
                tasks.clear();
                rv_tasks.setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                linear_no_tasks.setVisibility(View.GONE);
                linear_top.setVisibility(View.VISIBLE);
                tasks.addAll(list);
                taskAdapter.tasks = tasks;
                taskAdapter.notifyDataSetChanged();
                taskAdapter.setTotalCount(list.size());
            } else {
                rv_tasks.setVisibility(View.GONE);
                linear_top.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                linear_no_tasks.setVisibility(View.VISIBLE);
            }
        } else {
            rv_tasks.setVisibility(View.GONE);
            linear_top.setVisibility(View.GONE);
            progress_bar.setVisibility(View.GONE);
            linear_no_tasks.setVisibility(View.VISIBLE);
        }
        // Runs on every branch; when the list is null the total count becomes 0.
        taskAdapter.notifyDataSetChanged();
        taskAdapter.setTotalCount(list == null ? 0 : list.size());
    }

    public final void handleTaskResponse(TaskResponse taskResponse) {
        String offset = PrefUtils.loadString("taskOffset", homeScreen);
        int offsetpos = Integer.parseInt(offset);
        // Offset 0 starts a fresh list, while any other offset appends this page to the rows
        // already shown.
        if (offsetpos == 0) tasks.clear();
        // Points the adapter back at tasks, dropping any filtered list left by an offline search.
        taskAdapter.tasks = tasks;
        swipeRefreshLayout.setRefreshing(false);
        rv_tasks.setVisibility(View.VISIBLE);
        // Three statuses are matched case-insensitively: success, failed and sessionExpired. Any
        // other status only refreshes the count and flags below.
        if (taskResponse.status.equalsIgnoreCase("success")) {
            List<EmployeeTask> data = taskResponse.data;
            if (data != null) {
                if (data.size() > 0) {
                    linear_no_tasks.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    linear_top.setVisibility(View.VISIBLE);
                    tasks.addAll(data);
                } else {
                    // An empty page after the first keeps the earlier rows visible; only at offset
                    // 0 is the empty state shown.
                    if (offsetpos == 0) {
                        linear_top.setVisibility(View.GONE);
                        progress_bar.setVisibility(View.GONE);
                        linear_no_tasks.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (offsetpos == 0) {
                    linear_top.setVisibility(View.GONE);
                    progress_bar.setVisibility(View.GONE);
                    linear_no_tasks.setVisibility(View.VISIBLE);
                }
            }
            canLoadMore = true;
            limit = 20;
            taskAdapter.setTotalCount(tasks.size());
            taskAdapter.notifyDataSetChanged();
        } else if (taskResponse.status.equalsIgnoreCase("failed")) {
            if (offsetpos == 0) {
                rv_tasks.setVisibility(View.GONE);
                linear_top.setVisibility(View.GONE);
                progress_bar.setVisibility(View.GONE);
                linear_no_tasks.setVisibility(View.VISIBLE);
            }
        } else if (taskResponse.status.equalsIgnoreCase("sessionExpired")) {
            // An expired session logs the user out and passes the server's message along.
            AppUtils.logout(homeScreen, "home_fragment", null, taskResponse.message);
        }
        // Runs after every status, failed and sessionExpired included, so paging is always
        // re-enabled and the limit is set back to 20.
        canLoadMore = true;
        taskAdapter.setTotalCount(tasks.size());
        taskAdapter.notifyDataSetChanged();
        limit = 20;

    }
}
