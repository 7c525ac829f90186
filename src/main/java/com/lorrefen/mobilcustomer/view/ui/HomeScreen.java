package com.lorrefen.mobilcustomer.view.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.service.utils.MobilStaffApplication;
import com.lorrefen.mobilcustomer.service.utils.MyCheckNetwork;
import com.lorrefen.mobilcustomer.view.adapters.ExapandableMenuAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ApiResponseListener;
import unnamed.ApiTaskRunner;
import unnamed.AppComponentHolder;
import unnamed.AppUpdateContext;
import unnamed.AppUpdateComponent;
import unnamed.AppUpdateInfo;
import unnamed.AppUpdateManager;
import unnamed.AppUpdateResult;
import unnamed.AppUtils;
import unnamed.AppVersionChecker;
import unnamed.ConfigServiceType;
import unnamed.DialogDismissListener;
import unnamed.DialogHelper;
import unnamed.DrawerToggleHelper;
import unnamed.FeedbackFragment;
import unnamed.FirebaseAppRegistry;
import unnamed.ForgotPasswordViewModel;
import unnamed.FragmentManagerImpl;
import unnamed.FragmentTransaction;
import unnamed.FragmentTransactionImpl;
import unnamed.ImageRequestManager;
import unnamed.InstallState;
import unnamed.InstallStateEvent;
import unnamed.InstallStateListener;
import unnamed.LogMessageBuilder;
import unnamed.MainExecutor;
import unnamed.MenuEntry;
import unnamed.MenuGroup;
import unnamed.PrefUtils;
import unnamed.ProfileData;
import unnamed.RemoteConfigComponent;
import unnamed.RemoteConfigValues;
import unnamed.ResetPasswordFragment;
import unnamed.SnackbarActionListener;
import unnamed.SnackbarManager;
import unnamed.StaffTaskRepository;
import unnamed.TaskCalendarFragment;
import unnamed.TaskCountViewModel;
import unnamed.TaskListController;
import unnamed.TaskListFetchTask;
import unnamed.UpdateOptions;
import unnamed.UpdateTaskListener;
import unnamed.UserSession;
import unnamed.ViewModelFactory;

public class HomeScreen extends AppCompatActivity implements AppVersionChecker.VersionCheckListener,
        ApiResponseListener, MaterialSearchView.OnQueryTextListener {
    /**
     * This request code is passed to startUpdateFlowForResult and matched in onActivityResult, so
     * it must differ from any other request code this activity uses.
     */
    private static final int REQUEST_CODE_INSTALL = 999;
    /**
     * This is the delay after which onBackPressed clears exitPending.
     */
    private static final long EXIT_REQUEST_WINDOW_MS = 5000L;
    @BindView
    public RecyclerView side_menu;
    @BindView
    public Toolbar toolbar;
    @BindView
    public DrawerLayout drawer_layout;
    @BindView
    public ImageView img_menu, img_Cal, img_header_bg;
    @BindView
    public TextView tv_name, txt_title;
    @BindView
    public RelativeLayout view_container;
    @BindView
    public LinearLayout llsideMenu;
    @BindView
    public FrameLayout container;
    @BindView
    public MaterialSearchView search_view;
    @BindView
    public ProgressBar progressBar;
    @BindView
    public RatingBar ratingBar;
    public String screenType;
    public Fragment currentFragment;
    public TaskCountViewModel taskCountViewModel;
    /**
     * This drives onCreateOptionsMenu: when true, the search item and calendar icon are hidden.
     * Set it before calling invalidateOptionsMenu.
     */
    public boolean isSecondaryScreen = false;
    public DrawerToggleHelper drawerToggle;
    public boolean exitPending = false;
    public AppUpdateManager appUpdateManager;
    public InstallStateListener updateStateListener;
    public UserSession userSession;
    public TaskListController taskListController;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_INSTALL) {
            if (resultCode != RESULT_OK) {
                if (resultCode == RESULT_CANCELED && resultCode == 1) {
                    initAppUpdateManager();
                }
            }
        }
    }

    /**
     * This is the success callback of the update check started in initAppUpdateManager. A type 0
     * flow starts only when an update exists and an intent for that type is returned. A send
     * failure is logged and not retried.
     */
    public void startUpdateIfAvailable(AppUpdateInfo appUpdateInfo) {
        // The cast assumes the info object is an AppUpdateResult; any other implementation throws
        // ClassCastException.
        final AppUpdateResult appUpdateResult = (AppUpdateResult) appUpdateInfo;
        // 2: an update is available; update type 0 is requested
        if (appUpdateResult.updateAvailability == 2 && appUpdateInfo.getIntent(UpdateOptions.forType(0)) != null) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this, REQUEST_CODE_INSTALL);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    public void onInstallStateChanged(InstallState state) {
        final int installStatus = ((InstallStateEvent) state).status;
        // 11: the update has been downloaded
        if (((InstallStateEvent) state).status == 11) {
            showUpdateReadySnackbar();
        }
    }

    /**
     * The calendar opens only when online. Marking it a secondary screen hides search and the
     * calendar icon.
     */
    public void openCalendarView(View v) {
        if (AppUtils.isInternetAvailable(HomeScreen.this)) {
            isSecondaryScreen = true;
            invalidateOptionsMenu();
            container.setVisibility(View.VISIBLE);
            txt_title.setText("Calendar View");
            replaceFragment(new TaskCalendarFragment(), "home");
        } else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The cached "task" entry is cleared before the broadcast, so receivers reading it find no
     * previous list. Receivers must match the status text "failer" exactly as written.
     */
    public void notifyTaskLoadFailed(String startDate, String endDate) {
        StaffTaskRepository repository = new StaffTaskRepository(this, startDate, endDate);
        Intent storeIntent = new Intent("taskResponse");
        PrefUtils.putString("task", "", HomeScreen.this);
        storeIntent.putExtra("status", "failer");
        sendBroadcast(storeIntent);
    }

    /**
     * This runs on every resume. If a download finished while the activity was paused, the restart
     * prompt is shown; an update flow still in progress is resumed.
     */
    public void handleUpdateResult(AppUpdateInfo appUpdateInfo) {
        if (((AppUpdateResult) appUpdateInfo).installStatus == 11) {
            showUpdateReadySnackbar();
        }
        // 3: an update that was started earlier is still in progress
        if (((AppUpdateResult) appUpdateInfo).updateAvailability == 3) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this, REQUEST_CODE_INSTALL);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The update component is built once per process under the class lock and then reused. The
     * listener registered here is removed in onPause and onDestroy.
     */
    public final void initAppUpdateManager() {
        AppUpdateComponent component;
        synchronized (AppComponentHolder.class) {
            if (AppComponentHolder.component == null) {
                Context applicationContext = getApplicationContext();
                // The application context outlives this activity, so the static holder does not
                // keep the activity alive. The activity is used only when no application context
                // is returned.
                AppUpdateContext updateContext = new AppUpdateContext(applicationContext == null ? this : applicationContext);
                AppComponentHolder.requireModule(updateContext, AppUpdateContext.class);
                AppComponentHolder.component = new AppUpdateComponent(updateContext);
            }
            component = AppComponentHolder.component;
        }
        appUpdateManager = component.managerProvider.get();
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(MainExecutor.INSTANCE, (UpdateTaskListener<AppUpdateInfo>) this::startUpdateIfAvailable);
        // The same listener object must later be passed to unregisterListener, so it is kept in a
        // field; a fresh method reference would be a different object and would not match.
        updateStateListener = this::onInstallStateChanged;
        appUpdateManager.registerListener(updateStateListener);
    }

    /**
     * This builds the restart prompt and hands its timeout to SnackbarManager in the same steps
     * Snackbar.show takes. The Restart action calls completeUpdate.
     */
    public final void showUpdateReadySnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(R.id.txt_title), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        View.OnClickListener listener = view -> appUpdateManager.completeUpdate();
        TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
        if (!TextUtils.isEmpty("Restart")) {
            snackbar.hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText("Restart");
            actionView.setOnClickListener(new SnackbarActionListener(snackbar, listener));
        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            snackbar.hasAction = false;
        }
        int snackbarActionTextColor = getResources().getColor(R.color.center_text_comment);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView().setTextColor(snackbarActionTextColor);
        SnackbarManager snackbarManager = SnackbarManager.getInstance();
        int duration = snackbar.duration;
        // An indefinite duration (-2) is kept as is. On API 29 and later the accessibility manager
        // may lengthen other durations. On older versions a snackbar with an action stays at -2
        // while touch exploration is on, so it is not dismissed before it can be reached.
        int i = -2;
        if (duration == -2) {
            i = duration;
        } else {
            if (Build.VERSION.SDK_INT >= 29) {
                // icons and text, plus controls when the snackbar has an action
                int i2 = snackbar.hasAction ? 4 : 0;
                i = snackbar.accessibilityManager.getRecommendedTimeoutMillis(duration, i2 | 1 | 2);
            } else if (!snackbar.hasAction || !snackbar.accessibilityManager.isTouchExplorationEnabled()) {
                i = duration;
            }
        }
        SnackbarManager.Callback callback = snackbar.managerCallback;
        // Under the manager lock, if this snackbar is already current, only its timeout is reset.
        // Otherwise it is queued as the next record and shown at once, unless the current record
        // carries flag 4.
        synchronized (snackbarManager.lock) {
            if (snackbarManager.isCurrent(callback)) {
                snackbarManager.current.duration = i;
                // Pending timeout messages for the current record are removed before rescheduling,
                // so an older timeout cannot dismiss it early.
                snackbarManager.handler.removeCallbacksAndMessages(snackbarManager.current);
                snackbarManager.scheduleTimeout(snackbarManager.current);
            } else {
                if (snackbarManager.isNext(callback)) {
                    snackbarManager.next.duration = i;
                } else {
                    snackbarManager.next = new SnackbarManager.SnackbarRecord(i, callback);
                }
                if (snackbarManager.current == null || !snackbarManager.hasFlag(snackbarManager.current, 4)) {
                    snackbarManager.current = null;
                    snackbarManager.showNext();
                }
            }
        }
    }

    /**
     * The user is read from preferences. Any exception is logged and the header is left as it was.
     * The rating shown comes from the stored session user, not from the profile data.
     */
    public void loadProfileHeader() {
        try {
            UserSession getUser = PrefUtils.getObject(HomeScreen.this, "user", UserSession.class);
            ApiTaskRunner runner = new ApiTaskRunner(HomeScreen.this, getUser.userId);
            ProfileData proFileData = runner.profileData;
            if (proFileData != null) {
                if (proFileData.name != null) {
                    tv_name.setText(proFileData.name);
                }
                if (String.valueOf(proFileData.rating) != null) {
                    Double rating = Double.parseDouble(String.valueOf(getUser.rating));
                    rating = AppUtils.roundTo(rating, 1);
                    ratingBar.setRating(Float.parseFloat(String.valueOf(rating)));
                } else {
                    ratingBar.setRating(0);
                }

                if (proFileData.image != null) {
                    Log.e("proFileData.getImage()", "" + proFileData.image);
                    try {
                        // Image values without an http or https scheme are decoded from a local
                        // URI; web addresses are loaded through ImageRequestManager. Any decoding
                        // failure falls back to the default profile drawable.
                        if (!(proFileData.image.startsWith("http://") || proFileData.image.startsWith("https://"))) {
                            Bitmap b = null;
                            // ImageDecoder is used from API 28; older versions use
                            // MediaStore.Images.Media.getBitmap.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), Uri.parse(proFileData.image));
                                b = ImageDecoder.decodeBitmap(source);
                                img_header_bg.setImageBitmap(b);
                            } else {
                                b = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(proFileData.image));
                                img_header_bg.setImageBitmap(b);
                            }
                            if (b == null) {
                                img_header_bg.setImageResource(R.drawable.ic_user_default_profile);
                            }

                        } else {
                            ImageRequestManager.with(this).load(proFileData.image).into(img_header_bg);
                        }

                    } catch (Exception e) {
                        img_header_bg.setImageResource(R.drawable.ic_user_default_profile);
                        e.printStackTrace();
                    }
                } else {
                    img_header_bg.setImageResource(R.drawable.ic_user_default_profile);
                }
            } else {
                Log.e("Home Screen", "error");
            }

        } catch (Exception e) {
            Log.e("Home Screen", LogMessageBuilder.start("exception").append(e.getMessage()).toString());
        }
    }

    /**
     * The order matters. An open drawer is closed first. A user with an incomplete profile always
     * gets the exit dialog and cannot step back through fragments. On HomeFragmentNew the exit
     * dialog is shown; any other fragment pops the back stack.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            if (!userSession.profileComplete) {
                // showing dialog
                DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(HomeScreen.this);
                AlertController.AlertParams params = builder.params;
                params.mTitle = "Confirm action";
                params.mMessage = "Do you want to Exit?";
                params.mPositiveButtonText = "Yes";
                // Confirming opens the launcher home in a new task and finishes every activity in
                // this task's affinity.
                params.mPositiveButtonListener = (dialog, which) -> {
                    exitPending = true;
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    finishAffinity();
                    HomeScreen.this.finish();
                };
                params.mNegativeButtonText = "No";
                params.mNegativeButtonListener = null;
                builder.show();

            } else {
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (currentFragment instanceof HomeFragmentNew) {
                    // showing dialog
                    DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(HomeScreen.this);
                    AlertController.AlertParams params = builder.params;
                    params.mTitle = "Confirm action";
                    params.mMessage = "Do you want to Exit?";
                    params.mPositiveButtonText = "Yes";
                    params.mPositiveButtonListener = (dialog, which) -> {
                        exitPending = true;
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                        finishAffinity();
                        HomeScreen.this.finish();
                    };
                    params.mNegativeButtonText = "No";
                    params.mNegativeButtonListener = null;
                    builder.show();
                    // Otherwise the flag is cleared EXIT_REQUEST_WINDOW_MS (5 s) later.
                    if (exitPending) {
                        super.onBackPressed();
                    } else {
                        new Handler().postDelayed(() -> exitPending = false, EXIT_REQUEST_WINDOW_MS);
                    }
                } else {
                    super.onBackPressed(); // Call the default back press behavior
                }
            }
        }
    }

    /**
     * The up indicator is reloaded from the theme and the toggle resynced, since resources can
     * change with the configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.indicator = drawerToggle.delegate.getThemeUpIndicator();
        drawerToggle.syncState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        drawerToggle = new DrawerToggleHelper(this, drawer_layout, toolbar, R.string.app_name, R.string.app_name);
        drawer_layout.addDrawerListener(drawerToggle);
        userSession = PrefUtils.getObject(HomeScreen.this, "user", UserSession.class);
        // This must run before onResume, which calls appUpdateManager without a null check.
        initAppUpdateManager();
        // The flag is cleared so onResume does not reload tasks right after creation.
        MobilStaffApplication.refreshTasks = false;
        if (drawerToggle.syncNeeded) {
            drawerToggle.setIndicator(drawerToggle.indicator, 0);
            drawerToggle.syncNeeded = false;
        }

        AppUtils.setSecureWindow(this);
        AppVersionChecker.AppVersionCheckerBuilder builder = AppVersionChecker.builder(this);
        builder.listener = this;
        AppVersionChecker newContact = new AppVersionChecker(builder.context, builder.listener);
        FirebaseAppRegistry GetFBHelper = FirebaseAppRegistry.getInstance();
        GetFBHelper.init();
        RemoteConfigComponent FireBaseService = GetFBHelper.components.get(ConfigServiceType.class).create();
        RemoteConfigValues configValues = FireBaseService.values;
        String activatedValue = RemoteConfigValues.readString(configValues.activatedValues, "force_update_required");
        boolean isForceUpdatePlease;
        // the activated value wins; the default value is the fallback
        readForceUpdate:
        {
            // An activated value matching neither pattern falls through to the default value.
            if (activatedValue != null) {
                if (RemoteConfigValues.TRUE_PATTERN.matcher(activatedValue).matches()) {
                    isForceUpdatePlease = true;
                    break readForceUpdate;
                }
                if (RemoteConfigValues.FALSE_PATTERN.matcher(activatedValue).matches()) {
                    isForceUpdatePlease = false;
                    break readForceUpdate;
                }
            }
            // A default that matches neither pattern is logged and read as false, and so is a
            // missing default.
            String defaultValue = RemoteConfigValues.readString(configValues.defaultValues, "force_update_required");
            if (defaultValue != null) {
                if (RemoteConfigValues.TRUE_PATTERN.matcher(defaultValue).matches()) {
                    isForceUpdatePlease = true;
                } else {
                    if (!RemoteConfigValues.FALSE_PATTERN.matcher(defaultValue).matches()) {
                        RemoteConfigValues.logMissingValue("force_update_required", "Boolean");
                    }
                    isForceUpdatePlease = false;
                }
            } else {
                RemoteConfigValues.logMissingValue("force_update_required", "Boolean");
                isForceUpdatePlease = false;
            }
        }
        if (isForceUpdatePlease) {
            // The remote version is compared with the installed versionName after letters and
            // hyphens are stripped, e.g. "2.1.0-beta" becomes "2.1.0".
            String currentversion = FireBaseService.getString("force_update_current_version");
            FireBaseService.getString("force_update_store_url");
            String currentVersion1 = "";
            try {
                Context context = newContact.context;
                currentVersion1 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                currentVersion1 = currentVersion1.replaceAll("[a-zA-Z]|-", "");
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("xa2", e.getMessage());
            }
            //Comparing versions
            if (!TextUtils.equals(currentversion, currentVersion1) && newContact.listener != null) {
                HomeScreen updateListener = (HomeScreen) newContact.listener;
            }
        }

        // Filter preferences are reset on every create. "serialNumber" is stored as the text
        // "null", not removed.
        PrefUtils.putString("filterType", "task", HomeScreen.this);
        PrefUtils.putString("serialNumber", "null", HomeScreen.this);

        MyCheckNetwork get = new MyCheckNetwork();
        // The range runs from the first to the last day of the current month in yyyy-MM-dd form.
        // getActualMinimum and getActualMaximum follow the real month length, e.g. a 30-day month
        // ends on -30. A fresh Calendar is used for the end date so the start-date change does not
        // carry over.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentMonthStartDate = null;
        String currentMonthEndDate = null;
        try {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
            currentMonthStartDate = sdf.format(cal.getTime());

            cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            currentMonthEndDate = sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Online, the month's tasks are fetched; offline, the failure broadcast goes out with the
        // same date range.
        if (AppUtils.isInternetAvailable(HomeScreen.this)) {
            TaskListFetchTask taskListFetchTask = new TaskListFetchTask(this, currentMonthStartDate, currentMonthEndDate);
            taskListFetchTask.execute();
        } else {
            notifyTaskLoadFailed(currentMonthStartDate, currentMonthEndDate);
        }

        // The empty listener makes the container clickable, so taps on it do not reach views
        // behind it.
        view_container.setOnClickListener(v -> {
        });
        // The side menu is rebuilt before each open or close.
        img_menu.setOnClickListener(view -> {
            setupSideMenu();
            if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                drawer_layout.closeDrawer(GravityCompat.START);
            } else {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
        img_Cal.setOnClickListener(this::openCalendarView);


        // The "type" extra picks the first fragment: no extra opens My Tasks, and an unmatched
        // type opens nothing. "task" opens the same list as "home_fragment" but leaves the title
        // unchanged.
        screenType = getIntent().getStringExtra("type");
        if (screenType != null) {
            if (screenType.equalsIgnoreCase("home_fragment")) {
                isSecondaryScreen = false;
                invalidateOptionsMenu();
                container.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("type", "all");
                txt_title.setText("My Tasks");
                replaceFragment(HomeFragmentNew.newInstance(bundle), "home");
            } else if (screenType.equalsIgnoreCase("reset")) {
                isSecondaryScreen = true;
                invalidateOptionsMenu();
                container.setVisibility(View.VISIBLE);
                replaceFragment(ResetPasswordFragment.newInstance(null), "Reset");
            } else if (screenType.equalsIgnoreCase("notification")) {
                isSecondaryScreen = true;
                invalidateOptionsMenu();
                container.setVisibility(View.VISIBLE);
                replaceFragment(NotificationFragment.newInstance(null), "Notification");
            } else if (screenType.equalsIgnoreCase("task")) {
                isSecondaryScreen = false;
                invalidateOptionsMenu();
                container.setVisibility(View.VISIBLE);
                Bundle bundle = new Bundle();
                bundle.putString("type", "all");
                replaceFragment(HomeFragmentNew.newInstance(bundle), "home");
            }
        } else {
            isSecondaryScreen = false;
            invalidateOptionsMenu();
            container.setVisibility(View.VISIBLE);
            Bundle bundle = new Bundle();
            bundle.putString("type", "all");
            txt_title.setText("My Tasks");
            replaceFragment(HomeFragmentNew.newInstance(bundle), "home");
        }
        // A false profileComplete overrides the screen chosen above. It hides the toolbar and
        // replaces the fragment with Reset Password. A null value leaves the earlier choice.
        Boolean profileComplete = userSession.profileComplete;
        if (profileComplete != null) {
            if (profileComplete) {
                toolbar.setVisibility(View.VISIBLE);
                container.setVisibility(View.VISIBLE);
            } else {
                container.setVisibility(View.VISIBLE);
                toolbar.setVisibility(View.GONE);
                isSecondaryScreen = true;
                invalidateOptionsMenu();
                txt_title.setText("Reset Password");
                replaceFragment(ResetPasswordFragment.newInstance(null), "Reset Password");
            }
        }
        ViewModelFactory factory = new ViewModelFactory(this);
        taskCountViewModel = factory.get(TaskCountViewModel.class);
        int userId = userSession.userId;
        String userType = userSession.email;
        Integer counselorId = userSession.userId;
        taskCountViewModel.setUserId(userId);
        search_view.setOnQueryTextListener(this);
        loadProfileHeader();
    }

    /**
     * This runs again after each invalidateOptionsMenu. The search item and calendar icon show
     * only on primary screens, and search_view is rebound to the new item each time.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search_view, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        if (isSecondaryScreen) {
            item.setVisible(false);
            img_Cal.setVisibility(View.GONE);

        } else {
            item.setVisible(true);
            img_Cal.setVisibility(View.VISIBLE);

        }
        item.setIcon(R.drawable.ic_search);
        search_view.setMenuItem(item);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(updateStateListener);
        }
    }


    /**
     * Only the listed notification types open NotificationFragment; a missing extra or any other
     * type is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.hasExtra("type")) {
            String notificationType = intent.getStringExtra("type");
            if (notificationType.equalsIgnoreCase("task") || notificationType.equalsIgnoreCase("reschedule") ||
                    notificationType.equalsIgnoreCase("comment") || notificationType.equalsIgnoreCase("accept_reschedule") ||
                    notificationType.equalsIgnoreCase("finish") || notificationType.equalsIgnoreCase("start") ||
                    notificationType.equalsIgnoreCase("taskStatus") || notificationType.equalsIgnoreCase("approve") ||
                    notificationType.equalsIgnoreCase("reject")) {
                container.setVisibility(View.VISIBLE);
                txt_title.setText("");
                replaceFragment(NotificationFragment.newInstance(null), "Notification");
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(updateStateListener);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    /**
     * The side menu and header are rebuilt on every resume. Tasks reload only when the refresh
     * flag is set and the home list is showing; otherwise the flag stays set for a later resume.
     * The update state is then checked again.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupSideMenu();
        loadProfileHeader();
        if (MobilStaffApplication.refreshTasks) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof HomeFragmentNew) {
                taskListController.loadTasks("all", 0);
                MobilStaffApplication.refreshTasks = false;
            }
        }
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(MainExecutor.INSTANCE, (UpdateTaskListener<AppUpdateInfo>) this::handleUpdateResult);
    }


    /**
     * Every replace is pushed onto the back stack with no name, so Back returns to the previous
     * fragment. A transaction that forbids the back stack throws instead of committing.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManagerImpl supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = new FragmentTransactionImpl(supportFragmentManager);
        beginTransaction.replace(R.id.container, fragment, tag, 2);
        if (!beginTransaction.allowAddToBackStack) {
            throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
        }
        beginTransaction.addToBackStack = true; // Allow to get back with button
        beginTransaction.backStackName = null;
        beginTransaction.commit();
    }


    /**
     * The side menu has two groups. The order of entries here must match the switch cases in
     * navigateToMenuItem, which go by position rather than by the third MenuEntry argument.
     */
    public final void setupSideMenu() {
        ArrayList<MenuGroup> menuGroups = new ArrayList<>();
        {
            ArrayList<MenuEntry> entries = new ArrayList<>();
            entries.add(new MenuEntry("My Tasks", R.drawable.ic_all_tasks_white, 1));
            entries.add(new MenuEntry("Completed Tasks", R.drawable.ic_complettask, 2));
            entries.add(new MenuEntry("Incomplete Tasks", R.drawable.ic_incomtask, 3));
            entries.add(new MenuEntry("Pending", R.drawable.ic_panding, 4));
            entries.add(new MenuEntry("Overdue", R.drawable.ic_overdue, 5));
            MenuGroup taskMenu = new MenuGroup("Task", entries);
            menuGroups.add(taskMenu);
        }
        {
            ArrayList<MenuEntry> entries = new ArrayList<>();
            entries.add(new MenuEntry("Notifications", R.drawable.ic_notification, 6));
            entries.add(new MenuEntry("Feedback", R.drawable.ic_feedback_icon, 7));
            entries.add(new MenuEntry("Reset Password", R.drawable.ic_change_pin_white, 8));
            entries.add(new MenuEntry("Logout", R.drawable.ic_logout, 9));
            MenuGroup taskMenu = new MenuGroup("Other", entries);
            menuGroups.add(taskMenu);
        }
        // Orientation 1 is vertical, not reversed.
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(1, false);
        ExapandableMenuAdapter menuAdapter = new ExapandableMenuAdapter(menuGroups,
                (view, itemId, sectionId) -> navigateToMenuItem(itemId, sectionId));
        side_menu.setLayoutManager(verticalLayoutManager);

        // Posted so the width is applied once the view is attached. 280dp at a density of 2.0
        // gives 560 px.
        llsideMenu.post(() -> {
            // Drawer width of 280dp in pixels
            float pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) llsideMenu.getLayoutParams();
            params.width = (int) (pixel);
            llsideMenu.setLayoutParams(params);
        });
        side_menu.setAdapter(menuAdapter);
    }

    /**
     * sectionId and itemId are zero-based positions in the lists built by setupSideMenu: section 0
     * holds items 0 to 4 and section 1 holds items 0 to 3. Reordering entries there means
     * reordering these cases. The drawer is closed after any choice, including ids that match no
     * case.
     */
    public final void navigateToMenuItem(int itemId, int sectionId) {
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        switch (sectionId) {
            case 0: {
                switch (itemId) {
                    case 0: {
                        // MyTasks
                        isSecondaryScreen = false;
                        invalidateOptionsMenu();
                        // My Tasks resets filterType and serialNumber as onCreate does, plus
                        // taskOffset. The other filters reset taskOffset and quickTaskOffset.
                        PrefUtils.putString("filterType", "task", HomeScreen.this);
                        PrefUtils.putString("serialNumber", "null", HomeScreen.this);
                        PrefUtils.putString("taskOffset", "0", HomeScreen.this);
                        // When the list is already showing, it reloads in place from offset 0;
                        // otherwise a new HomeFragmentNew gets the filter through its bundle.
                        if (currentFragment instanceof HomeFragmentNew) {
                            container.setVisibility(View.VISIBLE);
                            txt_title.setText("My Tasks");
                            taskListController.loadTasks("all", 0);
                        } else {
                            container.setVisibility(View.VISIBLE);
                            Bundle bundle1 = new Bundle();
                            txt_title.setText("My Tasks");
                            bundle1.putString("type", "all");
                            replaceFragment(HomeFragmentNew.newInstance(bundle1), "home");
                        }
                        break;
                    }
                    case 1: {
                        // Completed Tasks
                        isSecondaryScreen = false;
                        invalidateOptionsMenu();
                        PrefUtils.putString("taskOffset", "0", HomeScreen.this);
                        PrefUtils.putString("quickTaskOffset", "0", HomeScreen.this);
                        if (currentFragment instanceof HomeFragmentNew) {
                            container.setVisibility(View.VISIBLE);
                            txt_title.setText("Completed Tasks");
                            taskListController.loadTasks("complete", 0);
                        } else {
                            Bundle bundle2 = new Bundle();
                            container.setVisibility(View.VISIBLE);
                            txt_title.setText("Completed Tasks");
                            bundle2.putString("type", "complete");
                            replaceFragment(HomeFragmentNew.newInstance(bundle2), "home");
                        }
                        break;
                    }
                    case 2: {
                        // Incomplete Tasks
                        isSecondaryScreen = false;
                        invalidateOptionsMenu();
                        PrefUtils.putString("taskOffset", "0", HomeScreen.this);
                        PrefUtils.putString("quickTaskOffset", "0", HomeScreen.this);
                        if (currentFragment instanceof HomeFragmentNew) {
                            // When user is on the home fragment
                            container.setVisibility(View.VISIBLE);
                            txt_title.setText("Incompleted Tasks");
                            taskListController.loadTasks("incomplete", 0);
                        } else {
                            container.setVisibility(View.VISIBLE);
                            Bundle bundle3 = new Bundle();
                            txt_title.setText("Incompleted Tasks");
                            bundle3.putString("type", "incomplete");
                            replaceFragment(HomeFragmentNew.newInstance(bundle3), "home");
                        }
                        break;
                    }
                    case 3: {
                        // Pending Tasks
                        isSecondaryScreen = false;
                        invalidateOptionsMenu();
                        PrefUtils.putString("taskOffset", "0", HomeScreen.this);
                        PrefUtils.putString("quickTaskOffset", "0", HomeScreen.this);
                        if (currentFragment instanceof HomeFragmentNew) {
                            container.setVisibility(View.VISIBLE);
                            txt_title.setText("Pending Tasks");
                            taskListController.loadTasks("pending", 0);
                        } else {
                            container.setVisibility(View.VISIBLE);
                            Bundle bundle = new Bundle();
                            txt_title.setText("Pending Tasks");
                            bundle.putString("type", "pending");
                            replaceFragment(HomeFragmentNew.newInstance(bundle), "home");
                        }
                        break;
                    }
                    case 4: {
                        // Overdue
                        isSecondaryScreen = false;
                        invalidateOptionsMenu();
                        PrefUtils.putString("taskOffset", "0", HomeScreen.this);
                        PrefUtils.putString("quickTaskOffset", "0", HomeScreen.this);
                        if (currentFragment instanceof HomeFragmentNew) {
                            container.setVisibility(View.VISIBLE);
                            txt_title.setText("Overdue Tasks");
                            taskListController.loadTasks("overdue", 0);
                        } else {
                            container.setVisibility(View.VISIBLE);
                            Bundle bundle4 = new Bundle();
                            txt_title.setText("Overdue Tasks");
                            bundle4.putString("type", "overdue");
                            replaceFragment(HomeFragmentNew.newInstance(bundle4), "home");
                        }
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (itemId) {
                    case 0: {
                        // Notifications
                        if (AppUtils.isInternetAvailable(HomeScreen.this)) {
                            txt_title.setText("Notifications");
                            isSecondaryScreen = true;
                            invalidateOptionsMenu();
                            container.setVisibility(View.VISIBLE);
                            replaceFragment(NotificationFragment.newInstance(null), "Notification");
                        } else {
                            Toast.makeText(this, "please connect to network", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case 1: {
                        // Feedback
                        txt_title.setText("Feedback");
                        isSecondaryScreen = true;
                        invalidateOptionsMenu();
                        container.setVisibility(View.VISIBLE);
                        replaceFragment(new FeedbackFragment(), "feedback");
                        break;
                    }
                    case 2: {
                        // Reset Password
                        if (AppUtils.isInternetAvailable(HomeScreen.this)) {
                            isSecondaryScreen = true;
                            invalidateOptionsMenu();
                            txt_title.setText("Reset password");
                            container.setVisibility(View.VISIBLE);
                            replaceFragment(ResetPasswordFragment.newInstance(null), "ResetPin");
                        } else {
                            Toast.makeText(this, "please connect to network", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case 3: {
                        // Logout
                        if (AppUtils.isInternetAvailable(HomeScreen.this)) {
                            ForgotPasswordViewModel logoutViewModel = new ForgotPasswordViewModel();
                            ProgressBar progressBar = this.progressBar;
                            DialogHelper.DialogBuilder builder = new DialogHelper.DialogBuilder(this);
                            AlertController.AlertParams params = builder.params;
                            params.mMessage = "Are you sure you want to logout?";
                            params.mCancelable = true;
                            params.mPositiveButtonText = "Ok";
                            params.mPositiveButtonListener = (dialog, which) -> {
                                logoutViewModel.logout(this, progressBar, dialog, which);
                            };
                            params.mNegativeButtonText = "Cancel";
                            params.mNegativeButtonListener = DialogDismissListener.INSTANCE;
                            DialogHelper logoutDialog = builder.create();
                            logoutDialog.show();
                        } else {
                            Toast.makeText(this, "please connect to network", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                }
                break;
            }
        }
        drawer_layout.closeDrawer(GravityCompat.START);
    }
}
