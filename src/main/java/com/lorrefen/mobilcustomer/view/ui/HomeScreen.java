/*
 * The activity is the signed-in main screen. It reads the stored user session, queues a background
 * sync, checks for app updates in two ways (the Play in-app update flow and a remote-config
 * required version), starts a fetch of the current month's tasks, and picks which fragment fills
 * the container from the launch intent and the user's profile state. Drawer taps, the calendar
 * icon, notification intents and the startup choice all show screens through replaceFragment,
 * which swaps the container and records each change on the back stack. isSecondaryScreen is shared
 * state: a navigation sets it and then calls invalidateOptionsMenu, so onCreateOptionsMenu hides
 * or shows search and the calendar icon. onResume uses the update manager that onCreate creates,
 * so onCreate must run first.
 */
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

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.service.utils.MobilStaffApplication;
import com.lorrefen.mobilcustomer.service.utils.MyCheckNetwork;
import com.lorrefen.mobilcustomer.service.utils.SyncingWorker;
import com.lorrefen.mobilcustomer.view.adapters.ExapandableMenuAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import unnamed.ApiResponseListener;
import unnamed.StoredProfile;
import unnamed.AppUtils;
import unnamed.AppVersionChecker;
import unnamed.Backend;
import unnamed.DialogDismissListener;
import unnamed.FeedbackFragment;
import unnamed.ForgotPasswordViewModel;
import unnamed.MenuEntry;
import unnamed.MenuGroup;
import unnamed.PrefUtils;
import unnamed.ProfileData;
import unnamed.ResetPasswordFragment;
import unnamed.SnackbarActionListener;
import unnamed.StaffTaskRepository;
import unnamed.TaskCalendarFragment;
import unnamed.TaskCountViewModel;
import unnamed.TaskListController;
import unnamed.TaskListFetchTask;
import unnamed.UserSession;

public class HomeScreen extends AppCompatActivity implements AppVersionChecker.VersionCheckListener,
        ApiResponseListener, MaterialSearchView.OnQueryTextListener {
    /**
     * Request code passed to startUpdateFlowForResult; onActivityResult matches on it to know that
     * a result came from the update flow.
     */
    private static final int REQUEST_CODE_INSTALL = 999;
    /**
     * Delay after which onBackPressed clears exitPending again: 5000 ms, that is, five seconds.
     */
    private static final long EXIT_REQUEST_WINDOW_MS = 5000L;
    /**
     * Drawer list that setupSideMenu fills with two menu groups on every drawer tap and every
     * resume.
     */
    @BindView(R.id.side_menu)
    public RecyclerView side_menu;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawer_layout;
    @BindView(R.id.img_menu)
    public ImageView img_menu;
    @BindView(R.id.img_Cal)
    public ImageView img_Cal;
    @BindView(R.id.img_header_bg)
    public ImageView img_header_bg;
    @BindView(R.id.tv_name)
    public TextView tv_name;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.view_container)
    public RelativeLayout view_container;
    @BindView(R.id.llsideMenu)
    public LinearLayout llsideMenu;
    @BindView(R.id.container)
    public FrameLayout container;
    /**
     * Search box whose submits and text changes come back to onQueryTextSubmit and
     * onQueryTextChange; onCreateOptionsMenu ties it to the toolbar's search item.
     */
    @BindView(R.id.search_view)
    public MaterialSearchView search_view;
    /**
     * Handed to the logout view model together with the confirmation dialog.
     */
    @BindView(R.id.progress_bar)
    public ProgressBar progressBar;
    @BindView(R.id.ratingBar)
    public RatingBar ratingBar;
    /**
     * The "type" extra of the launching intent; when it is null, onCreate shows the same My Tasks
     * list as for "home_fragment".
     */
    public String screenType;
    /**
     * Read again from the container right before onBackPressed and navigateToMenuItem use it, so
     * it is not a lasting record of what is shown.
     */
    public Fragment currentFragment;
    public TaskCountViewModel taskCountViewModel;
    /**
     * True on screens other than the task list (calendar, notifications, feedback, reset
     * password); onCreateOptionsMenu reads it to hide the search item and the calendar icon.
     */
    public boolean isSecondaryScreen = false;
    public ActionBarDrawerToggle drawerToggle;
    /**
     * Set to true when the user confirms exit; otherwise onBackPressed schedules it back to false
     * after EXIT_REQUEST_WINDOW_MS.
     */
    public boolean exitPending = false;
    /**
     * Created by initAppUpdateManager; onResume uses it without a null check, so it depends on
     * onCreate having called initAppUpdateManager.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Kept in a field so that the same listener instance can be unregistered in onPause and
     * onDestroy and registered again in onResume.
     */
    public InstallStateUpdatedListener updateStateListener;
    /**
     * Read from preferences in onCreate; its userId, authToken, staffId and isNewUser feed the
     * sync input, the back handling and the first screen.
     */
    public UserSession userSession;
    /**
     * Task list that the search box and the task entries of the drawer reload through
     * loadTasks(filter, mode); it must be non-null before those calls, because they use it without
     * a check.
     */
    public TaskListController taskListController;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the update flow's result is handled. If the user cancelled, or the result code is
        // 1, a new manager is built and the availability check runs again, so a declined update is
        // offered again.
        if (requestCode == REQUEST_CODE_INSTALL) {
            if (resultCode != RESULT_OK) {
                if (resultCode == RESULT_CANCELED || resultCode == 1) {
                    initAppUpdateManager();
                }
            }
        }
    }

    /**
     * Called with the info fetched in initAppUpdateManager; when no update is available or the
     * type is not allowed, nothing happens.
     */
    public void startUpdateIfAvailable(AppUpdateInfo appUpdateInfo) {
        // 2: an update is available; update type 0 is requested
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0))) {
            try {
                // The outcome of the flow arrives later in onActivityResult under
                // REQUEST_CODE_INSTALL.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this, REQUEST_CODE_INSTALL);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only logged, and the user sees no prompt.
                e.printStackTrace();
            }
        }
    }

    /**
     * Install-state listener: only the downloaded status leads to the restart prompt, and every
     * other status is ignored.
     */
    public void onInstallStateChanged(InstallState state) {
        final int installStatus = state.installStatus();
        // 11: the update has been downloaded
        if (state.installStatus() == 11) {
            showUpdateReadySnackbar();
        }
    }

    /**
     * The installed version is older than remote config requires: the app can only be updated.
     */
    @Override
    public void onUpdateNeeded(String updateUrl) {
        // The dialog can't be cancelled by back or by a tap outside it, and it has no negative
        // button; Update opens updateUrl in whatever app handles a view intent for it.
        new AlertDialog.Builder(this).setTitle("New version available").setMessage("Please update the app to continue.")
                .setCancelable(false)
                .setPositiveButton("Update", (dialog, which) -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(updateUrl))))
                .show();
    }

    /**
     * Bound to the calendar icon. The calendar needs the network, so offline it only shows a toast
     * and the screen stays as it was.
     */
    public void openCalendarView(View v) {
        if (AppUtils.isInternetAvailable(HomeScreen.this)) {
            // The flag is set before the menu is invalidated, so the rebuilt menu has no search
            // item and no calendar icon.
            isSecondaryScreen = true;
            invalidateOptionsMenu();
            container.setVisibility(View.VISIBLE);
            txt_title.setText("Calendar View");
            // replaceFragment puts this on the back stack, so back returns to the screen shown
            // before.
            replaceFragment(new TaskCalendarFragment(), "home");
        } else {
            Toast.makeText(this, "Please connect to the network", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called when onCreate finds no network. It clears the cached "task" preference and broadcasts
     * action "taskResponse" with status "failer", so registered receivers can treat the load as
     * failed instead of waiting.
     */
    public void notifyTaskLoadFailed(String startDate, String endDate) {
        StaffTaskRepository repository = new StaffTaskRepository(this, startDate, endDate);
        Intent storeIntent = new Intent("taskResponse");
        PrefUtils.putString("task", "", HomeScreen.this);
        // Receivers must compare against this exact status text.
        storeIntent.putExtra("status", "failer");
        sendBroadcast(storeIntent);
    }

    /**
     * Runs on every onResume with fresh update info: a downloaded update shows the restart prompt
     * again, and an update that was started earlier has its flow resumed.
     */
    public void handleUpdateResult(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.installStatus() == 11) {
            showUpdateReadySnackbar();
        }
        // 3: an update that was started earlier is still in progress
        if (appUpdateInfo.updateAvailability() == 3) {
            try {
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 0, this, REQUEST_CODE_INSTALL);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The manager comes from the Play app-update library. The listener registered here is removed
     * in onPause and onDestroy.
     */
    public final void initAppUpdateManager() {
        // Each call creates a new manager and a new listener and stores them in the fields.
        // onActivityResult calls this again after a cancelled update.
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The info query is asynchronous; its result goes to startUpdateIfAvailable on the main
        // thread so that the flow can be started from this activity.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<AppUpdateInfo>) this::startUpdateIfAvailable);
        updateStateListener = this::onInstallStateChanged;
        appUpdateManager.registerListener(updateStateListener);
    }

    /**
     * This builds the restart prompt, which stays until it is acted on. The Restart action calls
     * completeUpdate.
     */
    public final void showUpdateReadySnackbar() {
        // The snackbar is attached through the title view.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.txt_title), "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update, and the app restarts.
        View.OnClickListener listener = view -> appUpdateManager.completeUpdate();
        snackbar.setAction("Restart", new SnackbarActionListener(snackbar, listener));
        int snackbarActionTextColor = getResources().getColor(R.color.center_text_comment);
        snackbar.setActionTextColor(snackbarActionTextColor);
        snackbar.show();
    }

    /**
     * Fills the drawer header (name, rating and picture) from the stored profile of the signed-in
     * user. It runs in onCreate and again in every onResume, so changes made on other screens show
     * on return. Any exception, including a missing "user" object, is logged and leaves the header
     * parts not yet set unchanged.
     */
    public void loadProfileHeader() {
        try {
            // The session is read from preferences again rather than taken from the field, so the
            // header follows whatever is stored now.
            UserSession getUser = PrefUtils.getObject(HomeScreen.this, "user", UserSession.class);
            StoredProfile storedProfile = new StoredProfile(HomeScreen.this, getUser.userId);
            ProfileData proFileData = storedProfile.profileData;
            if (proFileData != null) {
                if (proFileData.name != null) {
                    tv_name.setText(proFileData.name);
                }
                if (String.valueOf(proFileData.rating) != null) {
                    // The value shown comes from the session's rating, not the profile's. If that
                    // value were null, String.valueOf would give the text "null", parseDouble
                    // would throw NumberFormatException, the outer catch would log it, and the
                    // image step would be skipped.
                    Double rating = Double.parseDouble(String.valueOf(getUser.rating));
                    rating = AppUtils.roundTo(rating, 1);
                    ratingBar.setRating(Float.parseFloat(String.valueOf(rating)));
                } else {
                    ratingBar.setRating(0);
                }

                // The image value is either a web URL, which Glide loads through Backend.url, or a
                // local content URI, which is decoded directly here.
                if (proFileData.image != null) {
                    Log.e("proFileData.getImage()", "" + proFileData.image);
                    try {
                        if (!(proFileData.image.startsWith("http://") || proFileData.image.startsWith("https://"))) {
                            Bitmap b = null;
                            // ImageDecoder exists from API 28 (P); older devices use the
                            // MediaStore call instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), Uri.parse(proFileData.image));
                                b = ImageDecoder.decodeBitmap(source);
                                img_header_bg.setImageBitmap(b);
                            } else {
                                b = MediaStore.Images.Media.getBitmap(getContentResolver(), Uri.parse(proFileData.image));
                                img_header_bg.setImageBitmap(b);
                            }
                            // A null bitmap falls back to the default avatar, just as any
                            // exception caught below does.
                            if (b == null) {
                                img_header_bg.setImageResource(R.drawable.ic_user_default_profile);
                            }

                        } else {
                            // Glide loads off the main thread and sets the image later, so a
                            // failed download does not reach the catch here.
                            Glide.with(this).load(Backend.url(proFileData.image)).into(img_header_bg);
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
            Log.e("Home Screen", new StringBuilder("exception").append(e.getMessage()).toString());
        }
    }

    /**
     * Back first closes an open drawer. Otherwise a new user, or a user on the task list, is asked
     * to confirm exit, and any other fragment is popped normally.
     */
    @Override
    public void onBackPressed() {
        if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
            drawer_layout.closeDrawer(GravityCompat.START);
        } else {
            // isNewUser is a boxed Boolean (onCreate checks it for null), and this test unboxes
            // it, so it must be non-null here.
            if (userSession.isNewUser) {
                // showing dialog
                AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
                builder.setTitle("Confirm action");
                builder.setMessage("Do you want to Exit?");
                builder.setPositiveButton("Yes", (dialog, which) -> {
                    // Yes leaves the app by starting the home launcher as a new task and then
                    // finishing every activity of this task.
                    exitPending = true;
                    Intent startMain = new Intent(Intent.ACTION_MAIN);
                    startMain.addCategory(Intent.CATEGORY_HOME);
                    startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(startMain);
                    finishAffinity();
                    HomeScreen.this.finish();
                });
                builder.setNegativeButton("No", null);
                builder.show();

            } else {
                currentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
                // On the task list, back asks to exit instead of popping to an earlier fragment.
                if (currentFragment instanceof HomeFragmentNew) {
                    // showing dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
                    builder.setTitle("Confirm action");
                    builder.setMessage("Do you want to Exit?");
                    builder.setPositiveButton("Yes", (dialog, which) -> {
                        exitPending = true;
                        Intent startMain = new Intent(Intent.ACTION_MAIN);
                        startMain.addCategory(Intent.CATEGORY_HOME);
                        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startMain);
                        finishAffinity();
                        HomeScreen.this.finish();
                    });
                    builder.setNegativeButton("No", null);
                    builder.show();
                    // show() does not wait for an answer, so this test sees exitPending as it was
                    // before this press.
                    if (exitPending) {
                        super.onBackPressed();
                    } else {
                        // new Handler() uses the current thread's looper, here the main thread, to
                        // clear the flag after the window.
                        new Handler().postDelayed(() -> exitPending = false, EXIT_REQUEST_WINDOW_MS);
                    }
                } else {
                    // Pops the back stack that replaceFragment adds to.
                    super.onBackPressed(); // Call the default back press behavior
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle must get configuration changes so it can update its indicator.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    /**
     * Builds the screen in a fixed order: bind views, set up the drawer, load the session, queue
     * the sync, start the update checks, compare the required version, reset filter preferences,
     * fetch this month's tasks, choose the fragment, then set up the view model, the search box
     * and the header.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_home);
        // Every @BindView field is null before this line, so any use of the views must come after
        // it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        // The same string serves as both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawer_layout, toolbar, R.string.app_name, R.string.app_name);
        drawer_layout.addDrawerListener(drawerToggle);
        // The session must already be stored under "user"; the lines after read its fields without
        // null checks.
        userSession = PrefUtils.getObject(HomeScreen.this, "user", UserSession.class);
        // Offline work is pushed to the server once a network is up (one sync at a time).
        WorkManager.getInstance(this).enqueueUniqueWork("sync", ExistingWorkPolicy.KEEP, new OneTimeWorkRequest.Builder(SyncingWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(new Data.Builder().putString("id", String.valueOf(userSession.userId)).putString("userAuth", userSession.authToken)
                        .putString("staffId", String.valueOf(userSession.staffId)).build()).build());
        // Starts the first availability check and registers the install listener; onResume relies
        // on the manager created here.
        initAppUpdateManager();
        // Resets the flag that onResume checks, so the first resume does not reload the task list.
        MobilStaffApplication.backFromTaskDetail = false;
        // The toggle's own drawer icon is turned off; the img_menu view opens and closes the
        // drawer instead.
        drawerToggle.setDrawerIndicatorEnabled(false);

        AppUtils.setSecureWindow(this);
        // The builder only carries the context and this activity, as listener, into the checker;
        // the version comparison itself is done inline below.
        AppVersionChecker.AppVersionCheckerBuilder builder = AppVersionChecker.builder(this);
        builder.listener = this;
        AppVersionChecker versionChecker = new AppVersionChecker(builder.context, builder.listener);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // getBoolean returns the currently active remote-config value, or false when the key has
        // no value.
        boolean forceUpdateRequired = remoteConfig.getBoolean("force_update_required");
        if (forceUpdateRequired) {
            String requiredVersion = remoteConfig.getString("force_update_current_version");
            String updateUrl = remoteConfig.getString("force_update_store_url");
            // Stays empty when the package info can't be read, so it differs from any non-empty
            // required version.
            String installedVersion = "";
            try {
                Context context = versionChecker.context;
                installedVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                // Letters and hyphens are removed before the comparison: a versionName of
                // 2.4.1-beta becomes 2.4.1.
                installedVersion = installedVersion.replaceAll("[a-zA-Z]|-", "");
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("xa2", e.getMessage());
            }
            //Comparing versions
            if (!TextUtils.equals(requiredVersion, installedVersion) && versionChecker.listener != null) {
                // The test is plain inequality, not less-than, so any installed version that
                // differs from the required one, a newer one included, shows the update dialog.
                versionChecker.listener.onUpdateNeeded(updateUrl);
            }
        }

        // Each new instance starts with filter type "task" and serial number set to the text
        // "null", the same values the My Tasks drawer entry writes.
        PrefUtils.putString("filterType", "task", HomeScreen.this);
        PrefUtils.putString("serialNumber", "null", HomeScreen.this);

        MyCheckNetwork get = new MyCheckNetwork();
        // Dates are formatted as year-month-day text in the default locale.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentMonthStartDate = null;
        String currentMonthEndDate = null;
        try {
            Calendar cal = Calendar.getInstance();
            // First and last day of the current month. Each bound uses its own fresh Calendar, so
            // the end date is not built on the changed start date; for a 30-day month the bounds
            // are day 1 and day 30.
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DAY_OF_MONTH));
            currentMonthStartDate = sdf.format(cal.getTime());

            cal = Calendar.getInstance();
            cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
            currentMonthEndDate = sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Online, the month's tasks are fetched in the background; offline, the failure broadcast
        // is sent instead.
        if (AppUtils.isInternetAvailable(HomeScreen.this)) {
            TaskListFetchTask taskListFetchTask = new TaskListFetchTask(this, currentMonthStartDate, currentMonthEndDate);
            taskListFetchTask.execute();
        } else {
            notifyTaskLoadFailed(currentMonthStartDate, currentMonthEndDate);
        }

        // The empty listener makes the container clickable, so it consumes taps instead of letting
        // them reach views beneath it.
        view_container.setOnClickListener(v -> {
        });
        // The menu is rebuilt on every tap, and then the drawer toggles between open and closed.
        img_menu.setOnClickListener(view -> {
            setupSideMenu();
            if (drawer_layout.isDrawerOpen(GravityCompat.START)) {
                drawer_layout.closeDrawer(GravityCompat.START);
            } else {
                drawer_layout.openDrawer(GravityCompat.START);
            }
        });
        img_Cal.setOnClickListener(this::openCalendarView);


        // The launch type picks the first fragment. "home_fragment", or no type at all, shows My
        // Tasks; "reset" and "notification" are secondary screens; "task" shows the list without
        // setting the title. Any other value adds no fragment here.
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
        // A new user (profile not complete) overrides the screen chosen above. It hides the toolbar and
        // replaces the fragment with Reset Password. A null isNewUser leaves the earlier choice.
        Boolean profileComplete = userSession.isNewUser == null ? null : !userSession.isNewUser;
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
        // The view model is scoped to this activity, so anything that asks this activity's
        // provider for it gets the same instance.
        ViewModelProvider factory = new ViewModelProvider(this);
        taskCountViewModel = factory.get(TaskCountViewModel.class);
        int userId = userSession.userId;
        String userType = userSession.email;
        Integer counselorId = userSession.userId;
        // Gives the count view model the id of the signed-in user.
        taskCountViewModel.setUserId(userId);
        search_view.setOnQueryTextListener(this);
        // The header is filled here and again in every onResume.
        loadProfileHeader();
    }

    /**
     * Runs again after every invalidateOptionsMenu call, so isSecondaryScreen must be set before
     * that call for the right items to show.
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
        // The menu is inflated anew each time, so the search view must be tied to the new item
        // again.
        search_view.setMenuItem(item);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Skips the unregister if the activity is destroyed before initAppUpdateManager created a
        // manager.
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(updateStateListener);
        }
    }


    /**
     * Runs when the activity is already open and gets a new intent. Each of the nine listed
     * notification types opens the notification list with an empty title; other types are ignored,
     * and isSecondaryScreen keeps its value.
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
     * Every return to the screen rebuilds the drawer, refreshes the header, reloads the list after
     * a task detail was shown, and checks the update state again.
     */
    @Override
    public void onResume() {
        super.onResume();
        setupSideMenu();
        loadProfileHeader();
        // The flag is cleared only when the list is the visible fragment, so the reload waits for
        // a resume that shows the list.
        if (MobilStaffApplication.backFromTaskDetail) {
            Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof HomeFragmentNew) {
                // Filter "all" with mode 0 reloads the full list, the same call the My Tasks entry
                // makes.
                taskListController.loadTasks("all", 0);
                MobilStaffApplication.backFromTaskDetail = false;
            }
        }
        // Asked on every resume, so a download that finished while the app was in the background
        // shows the restart prompt.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, (OnSuccessListener<AppUpdateInfo>) this::handleUpdateResult);
        // onPause removed the install listener; it listens again while the screen shows.
        appUpdateManager.registerListener(updateStateListener);
    }


    /**
     * Each call replaces the container content and records the change on the back stack, so back
     * reverses it one step at a time.
     */
    public void replaceFragment(Fragment fragment, String tag) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        beginTransaction.replace(R.id.container, fragment, tag);
        beginTransaction.addToBackStack(null); // Allow to get back with button
        // commit runs the transaction asynchronously and throws if it is called after the activity
        // state has been saved.
        beginTransaction.commit();
    }


    /**
     * Builds two groups, Task with five entries and Other with four, and a new adapter on every
     * call. navigateToMenuItem's switch handles section 0 with items 0 to 4 and section 1 with
     * items 0 to 3, not the 1 to 9 numbers given to MenuEntry.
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
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        ExapandableMenuAdapter menuAdapter = new ExapandableMenuAdapter(menuGroups,
                (view, itemId, sectionId) -> navigateToMenuItem(itemId, sectionId));
        side_menu.setLayoutManager(verticalLayoutManager);

        // The width is set in a posted task, after the drawer view has its layout params.
        llsideMenu.post(() -> {
            // Drawer width of 280dp in pixels
            float pixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics());
            DrawerLayout.LayoutParams params = (DrawerLayout.LayoutParams) llsideMenu.getLayoutParams();
            // For example, on a screen with density 3.0, 280 dp is 840.0 px, and the cast makes it
            // 840.
            params.width = (int) (pixel);
            llsideMenu.setLayoutParams(params);
        });
        side_menu.setAdapter(menuAdapter);
    }

    /**
     * Maps a drawer tap to a screen and then closes the drawer; ids that no case handles fall
     * through both switches and only close it.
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
                        // Only My Tasks resets filterType and serialNumber, as onCreate does;
                        // every task entry sets taskOffset to 0, so loading starts from offset 0.
                        PrefUtils.putString("filterType", "task", HomeScreen.this);
                        PrefUtils.putString("serialNumber", "null", HomeScreen.this);
                        PrefUtils.putString("taskOffset", "0", HomeScreen.this);
                        // When the list is already showing, it is reloaded in place through
                        // taskListController instead of stacking a new list fragment on the back
                        // stack.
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
                        // The other task filters also reset quickTaskOffset to 0.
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
                    // Feedback opens without a network check.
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
                            // Logout starts only after Ok; the view model gets the progress bar,
                            // the dialog and the pressed button.
                            ForgotPasswordViewModel logoutViewModel = new ForgotPasswordViewModel();
                            ProgressBar progressBar = this.progressBar;
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("Are you sure you want to logout?");
                            builder.setCancelable(true);
                            builder.setPositiveButton("Ok", (dialog, which) -> {
                                logoutViewModel.logout(this, progressBar, dialog, which);
                            });
                            // Cancel uses a shared dismiss listener instance.
                            builder.setNegativeButton("Cancel", DialogDismissListener.INSTANCE);
                            AlertDialog logoutDialog = builder.create();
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
        // Runs for every section and item, including ids that no case handles.
        drawer_layout.closeDrawer(GravityCompat.START);
    }

    /**
     * The search box hands each query to the list HomeFragmentNew installed as taskListController
     * (mode 1: search; an empty query reloads the whole list).
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false keeps the search view's default submit handling in place.
        taskListController.loadTasks(query, 1);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every text change starts a load, so typing "abc" makes three calls, for "a", "ab" and
        // "abc".
        taskListController.loadTasks(newText, 1);
        return false;
    }
}
