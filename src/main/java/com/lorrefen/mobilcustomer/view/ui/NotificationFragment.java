/*
 * Shows the notification list inside HomeScreen. onCreateView binds the views with ButterKnife,
 * asks ApiManager for notifications and shows the progress bar. After 1.5 seconds it observes
 * ApiManager's LiveData, and each value goes to showNotifications, which either fills the
 * RecyclerView in reversed order or shows the empty layout. It also marks HomeScreen as showing a
 * secondary screen and sets its title. Tapping a row opens TaskDetails for that notification's
 * task.
 */
package com.lorrefen.mobilcustomer.view.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.view.adapters.NotificationAdapter;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.ApiManager;
import unnamed.AppUtils;
import com.google.gson.Gson;
import unnamed.NotificationItem;
import unnamed.NotificationResponse;

public class NotificationFragment extends Fragment {
  @BindView(R.id.recyler_notification)
  public RecyclerView recyler_notification;

  @BindView(R.id.progress_bar)
  public ProgressBar progress_bar;

    @BindView(R.id.linear_no_notification)
    public LinearLayout linear_no_notification;

    @BindView(R.id.linear_top)
    public LinearLayout linear_top;

    public View rootView;
    /**
     * Set in onAttach by casting the context, so attaching to any activity other than HomeScreen
     * throws ClassCastException.
     */
    public HomeScreen homeScreen;
    /**
     * Holds the last response passed to showNotifications.
     */
    public NotificationResponse notificationResponse;


    public static Fragment newInstance(Bundle args) {
        return new NotificationFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.homeScreen = (HomeScreen) context;
    }

    @Override

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView=inflater.inflate(R.layout.layout_notification, null);
        ButterKnife.bind(this,rootView);

            // The request and its LiveData come from the same ApiManager instance, so the observer
            // later sees the result of this request.
            ApiManager.getInstance(homeScreen).getNotifications();
            LiveData<NotificationResponse> liveData = ApiManager.getInstance(homeScreen).getLiveData();
            progress_bar.setVisibility(View.VISIBLE);
            // give the request time to finish before observing the result
            new Handler().postDelayed(() -> observeNotifications(liveData), 1500);
        // invalidateOptionsMenu makes the host rebuild its options menu after the flag changes.
        homeScreen.isSecondaryScreen=true;
       homeScreen.invalidateOptionsMenu();
       homeScreen.txt_title.setText("Notifications");

        return rootView;
    }

    /**
     * A null response or a "success" with null or empty items hides the top bar and shows the
     * empty layout. "success" with at least one item fills the list. "failed" shows the message
     * and the empty layout. "sessionExpired" calls AppUtils.logout. Any other status only hides
     * the progress bar.
     */
    public void showNotifications(NotificationResponse response) {
        progress_bar.setVisibility(View.GONE);

        if (response != null) {
            notificationResponse = response;
            if (notificationResponse.status.equalsIgnoreCase("success")) {
                // Logs the raw items as JSON before the null check; Gson writes a null list as
                // "null".
                Log.e("Notification data", " " +new Gson().toJson(notificationResponse.items));
                if (notificationResponse.items != null) {
                    if (notificationResponse.items.size() >= 1) {
                        linear_no_notification.setVisibility(View.GONE);
                        ArrayList<NotificationItem> notificationItems = new ArrayList<>(notificationResponse.items);
                        // A copy is reversed, so a response shown again keeps its order: [a, b, c]
                        // is shown as [c, b, a] each time.
                        Collections.reverse(notificationItems);
                        recyler_notification.setVisibility(View.VISIBLE);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(homeScreen);
                        recyler_notification.setLayoutManager(layoutManager);

                        // The click handler looks up the tapped position in the same reversed list
                        // the adapter shows, so the opened task matches the tapped row.
                        NotificationAdapter adapter = new NotificationAdapter(notificationItems,
                                (view, position, id) -> {

                                    openTaskDetails(notificationItems,view,position,id);


                                });

                        recyler_notification.setAdapter(adapter);
                    } else {
                        linear_top.setVisibility(View.GONE);
                        linear_no_notification.setVisibility(View.VISIBLE);
                    }
                } else {
                    linear_top.setVisibility(View.GONE);
                    linear_no_notification.setVisibility(View.VISIBLE);
                }
            } else if (notificationResponse.status.equalsIgnoreCase("failed")) {
                Toast.makeText(homeScreen, notificationResponse.message, Toast.LENGTH_SHORT).show();
                recyler_notification.setVisibility(View.GONE);
                linear_top.setVisibility(View.GONE);
                linear_no_notification.setVisibility(View.VISIBLE);
            } else if (notificationResponse.status.equalsIgnoreCase("sessionExpired")) {
                AppUtils.logout(homeScreen, "notification", null, notificationResponse.message);
            }
        } else {
            linear_top.setVisibility(View.GONE);
            linear_no_notification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs after the 1.5-second delay. getViewLifecycleOwner throws when the fragment has no view,
     * so the getView check guards it. Observing with the view's owner stops updates once the view
     * is destroyed.
     */
    public void observeNotifications(LiveData<NotificationResponse> liveData) {
        if (getView() != null) {
            liveData.observe(getViewLifecycleOwner(), this::showNotifications);
        } else {
            linear_top.setVisibility(View.GONE);
            linear_no_notification.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The task id goes out as text under the "taskId" extra.
     */
    public void openTaskDetails(ArrayList<NotificationItem> notificationItems,View view, int postion, int id) {

        Intent intent = new Intent(getActivity(),TaskDetails.class);
        intent.putExtra("taskId", String.valueOf(notificationItems.get(postion).taskId));
        startActivity(intent);
    }

}
