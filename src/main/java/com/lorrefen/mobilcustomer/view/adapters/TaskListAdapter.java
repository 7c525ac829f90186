/*
 * Shows EmployeeTask rows in a RecyclerView, with a null entry in the list standing for a loading
 * footer at that position. getItemViewType maps null to type 1 and a task to type 0, and
 * onCreateViewHolder inflates load_more_footer or task_item_list for those and stores the parent's
 * Context, which binding and setStatusText later read. For a task row, onBindViewHolder sets the
 * watcher icon, name, status icon and label, assignee and account lines, and a due date colored by
 * how it compares with the current day. Tapping a row passes its bound position to the
 * TaskClickListener.
 */
package com.lorrefen.mobilcustomer.view.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrefen.mobilcustomer.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppUtils;
import unnamed.EmployeeTask;
import unnamed.PrefUtils;
import unnamed.TaskClickListener;
import unnamed.TaskWatcher;
import unnamed.UserSession;

public class TaskListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * A null entry is a placeholder for the loading footer at that position; getItemCount treats a
     * null list as empty.
     */
    public ArrayList<EmployeeTask> tasks;
    /**
     * Null until the first onCreateViewHolder call sets it from the parent; every bind follows a
     * create, so onBindViewHolder and setStatusText find it set.
     */
    public Context context;
    public TaskClickListener itemListener;
    public int totalCount;

    public TaskListAdapter(ArrayList<EmployeeTask> tasks, RecyclerView view, TaskClickListener itemListener) {
        this.tasks = tasks;
        this.itemListener = itemListener;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        return this.tasks == null ? 0 : tasks.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means footer and 0 means task row; onCreateViewHolder inflates layouts for
        // exactly these two numbers.
        return tasks.get(position) == null ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TaskListAdapter.UserViewHolder) {
            boolean disply_image = false;
            TaskListAdapter.UserViewHolder holder1 = (TaskListAdapter.UserViewHolder) holder;
            EmployeeTask task = tasks.get(position);

            // Read from preferences on every bind. It must be present whenever a task has a
            // watcher of type customer, because userId is read from it in the check below.
            UserSession userdata = PrefUtils.getObject(context, "user", UserSession.class);
            if (task.watchers != null && task.watchers.size() > 0) {
                for (TaskWatcher taskWatcher : task.watchers) {
                    // A watcher marks the row only when its type is customer in any letter case
                    // and its staffId equals the user's id as text, e.g. userId 42 matches staffId
                    // "42"; the loop stops at the first match.
                    if (taskWatcher.type != null && taskWatcher.type.equalsIgnoreCase("customer") && taskWatcher.staffId.equalsIgnoreCase(String.valueOf(userdata.userId))) {
                        disply_image = true;
                        break;
                    }
                }
            }
            // Both branches set visibility, so a recycled row does not keep the icon from an
            // earlier task.
            if (disply_image) {
                holder1.img_watcher.setVisibility(View.VISIBLE);
            } else
                holder1.img_watcher.setVisibility(View.GONE);

            holder1.tv_task.setText(AppUtils.capitalize(task.taskName));
            // The literal comes first, so a null taskStatus matches no branch instead of throwing;
            // with no match, iv_tick keeps the image it already had.
            if ("incomplete".equalsIgnoreCase(task.taskStatus)) {
                holder1.iv_tick.setImageResource(R.drawable.ic_incomtask);
            } else if ("complete".equalsIgnoreCase(task.taskStatus)) {
                holder1.iv_tick.setImageResource(R.drawable.ic_complettask);
            } else if ("pending".equalsIgnoreCase(task.taskStatus)) {
                holder1.iv_tick.setImageResource(R.drawable.ic_panding);
            } else if ("overdue".equalsIgnoreCase(task.taskStatus)) {
                holder1.iv_tick.setImageResource(R.drawable.ic_overdue);
            }
            // setStatusText calls equalsIgnoreCase on its argument, so it is called only with
            // non-null values.
            if (task.taskStatus != null) {
                holder1.tv_status.setVisibility(View.VISIBLE);
                setStatusText(holder1.tv_status, task.taskStatus);
            }

            // taskResult is applied after status, so when both are set its label wins. A value
            // that setStatusText does not know leaves the status text unchanged.
            if (task.taskResult != null) {
                setStatusText(holder1.tv_status, task.taskResult);
            }
            if (task.assignee != null) {
                holder1.txt_assigned.setVisibility(View.VISIBLE);
                String assign = ("Ser. eng.: ");
                String name = "";
                // Names of up to 18 characters after trimming are shown whole; longer ones are cut
                // to 15 characters plus "...", so a 20-character name shows as 18 characters.
                if (task.assignee.trim().length() <= 18)
                    name = task.assignee.trim();
                else
                    name = task.assignee.trim().substring(0, 15) + "...";

                assign = assign + name;
                holder1.txt_assigned.setText(assign);
            } else {
                holder1.txt_assigned.setVisibility(View.GONE);
            }
            // category must be non-null; the account line appears only for the general category,
            // in any letter case, and is hidden otherwise.
            if (task.category.equalsIgnoreCase("general")) {
                if (task.assets != null) {
                    holder1.txt_Asset.setVisibility(View.VISIBLE);

                    String assign = ("A/c. name: ");
                    String name = "";
                    if (task.assets.trim().length() <= 18)
                        name = task.assets.trim();
                    else
                        name = task.assets.trim().substring(0, 15) + "...";

                    assign = assign + name;
                    holder1.txt_Asset.setText(assign);
                } else
                    holder1.txt_Asset.setVisibility(View.GONE);
            } else {
                holder1.txt_Asset.setVisibility(View.GONE);
            }
            if (task.dueDate != null) {
                // dueDate must contain a T, and only the date part before it is used; without a T,
                // substring throws StringIndexOutOfBoundsException before either try block.
                String time = task.dueDate.substring(0, task.dueDate.indexOf("T"));

                // Stays as this text if the parse below fails, because that catch is empty.
                String dueDate = "0000-00-00 00:00:00";

                SimpleDateFormat df;
                try {
                    // The date part is read and formatted as UTC midnight, so it stays the same
                    // calendar day in every device zone.
                    SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd");
                    utc.setTimeZone(TimeZone.getTimeZone("UTC"));
                    Date gpsUTCDate = null;

                    gpsUTCDate = utc.parse(time);

                    long gpsTimeInMilis = gpsUTCDate.getTime();
                    TimeZone tz = TimeZone.getTimeZone("UTC");
                    // Formatting in the same UTC zone gives back the day that was parsed, so
                    // dueDate receives the date part in yyyy-MM-dd form.
                    df = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    df.setTimeZone(tz);
                    dueDate = df.format(gpsUTCDate);

                } catch (Exception e) {
                }

                // sdf uses the device's default time zone, so dueDate is read as local midnight at
                // the start of that day.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                try {
                    Date setDate = sdf.parse(dueDate);
                    Calendar dueCalender = Calendar.getInstance();
                    dueCalender.setTime(setDate);
                    Date datesetDate = dueCalender.getTime();
                    Calendar startCalendar = Calendar.getInstance();
                    // The current moment, not a date taken from the task.
                    Date taskDate = startCalendar.getTime();
                    int currentDay = startCalendar.get(Calendar.DAY_OF_MONTH);
                    int currentMoth = startCalendar.get(Calendar.MONTH) + 1;
                    int day1 = dueCalender.get(Calendar.DAY_OF_MONTH);
                    int month = dueCalender.get(Calendar.MONTH) + 1;
                    String month1 = dueCalender.getDisplayName( Calendar.MONTH, Calendar.SHORT, Locale.getDefault() );
                    int year = dueCalender.get(Calendar.YEAR);

                    // Shown as day, short month name in the default locale, and year, with no
                    // leading zero on the day (5 rather than 05).
                    holder1.tv_date.setText(day1 + "-" + month1 + "-" +year);

                    // res is positive whenever now is after local midnight of the due day,
                    // including later that same day, so the same-day check comes first. Example:
                    // due today, now 09:00 gives res > 0 and the same day, so #0063ae; due
                    // yesterday with taskResult approve gives #000000, with any other or no result
                    // #ff2f20. res is 0 only at exactly midnight, and a future due day gives
                    // #000000.
                    int res = taskDate.compareTo(datesetDate);
                    if (res > 0) {
                        if (currentDay == day1 && currentMoth == month && startCalendar.get(Calendar.YEAR) == year) {
                            holder1.tv_date.setTextColor(Color.parseColor("#0063ae"));
                        } else if (task.taskResult != null) {
                            if (task.taskResult.equalsIgnoreCase("approve")){
                                holder1.tv_date.setTextColor(Color.parseColor("#000000"));
                            }else
                                holder1.tv_date.setTextColor(Color.parseColor("#ff2f20"));
                        }
                        else
                            holder1.tv_date.setTextColor(Color.parseColor("#ff2f20"));
                    } else if (res == 0) {
                        holder1.tv_date.setTextColor(Color.parseColor("#0063ae"));
                    } else {
                        holder1.tv_date.setTextColor(Color.parseColor("#000000"));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } else {
                holder1.tv_date.setText("");
            }
            // As in the notification rows, the position is stored on the row and read at click
            // time, so a rebound row reports its newest position.
            holder1.relative_tasks.setTag(position);
            holder1.relative_tasks.setOnClickListener(view -> {
                int pos = (int) view.getTag();
                itemListener.onTaskClick(view, pos);
            });

        } else if (holder instanceof TaskListAdapter.LoadMoreViewHolder) {
            TaskListAdapter.LoadMoreViewHolder loadMoreViewHolder = (TaskListAdapter.LoadMoreViewHolder) holder;
            // The footer binds no data; it only shows an indeterminate progress bar.
            loadMoreViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // Only types 0 and 1 come from getItemViewType, so the null result for other types is not
        // reached.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.task_item_list, parent, false);
            viewHolder = new TaskListAdapter.UserViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.load_more_footer, parent, false);
            viewHolder = new TaskListAdapter.LoadMoreViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Static nested class; ButterKnife.bind fills its eight fields through
     * TaskListAdapter$UserViewHolder_ViewBinding.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_task)
        public TextView tv_task;
        @BindView(R.id.tv_date)
        public TextView tv_date;
        @BindView(R.id.txt_assigned)
        public TextView txt_assigned;
        @BindView(R.id.iv_tick)
        public ImageView iv_tick;
        @BindView(R.id.img_watcher)
        public ImageView img_watcher;
        @BindView(R.id.tv_status)
        public TextView tv_status;
        @BindView(R.id.txt_Asset)
        public TextView txt_Asset;

        @BindView(R.id.relative_tasks)
        public RelativeLayout relative_tasks;

        public UserViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }

    public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadMoreViewHolder(View view) {
            super(view);
            // Looked up directly rather than through ButterKnife; load_more_footer must contain
            // load_more_progressBar for onBindViewHolder to configure it.
            progressBar = (ProgressBar) view.findViewById(R.id.load_more_progressBar);
        }
    }

    /**
     * Maps a status or result value, in any letter case, to a label and color resource on
     * tv_status; approve and complete share the approved color, and reject and decline both show
     * Rejected. Any other value changes neither text nor color. status must be non-null, and
     * context must already be set by onCreateViewHolder.
     */
    public final void setStatusText(TextView tv_status, String status) {
        if (status.equalsIgnoreCase("approve")) {
            tv_status.setText("Approved");
            tv_status.setTextColor(context.getResources().getColor(R.color.approved));

        } else if (status.equalsIgnoreCase("reject") || status.equalsIgnoreCase("decline")) {
            tv_status.setText("Rejected");
            tv_status.setTextColor(context.getResources().getColor(R.color.reject));

        } else if (status.equalsIgnoreCase("incomplete")) {
            tv_status.setText("Incomplete");
            tv_status.setTextColor(context.getResources().getColor(R.color.colroBlack));

        } else if (status.equalsIgnoreCase("pending")) {
            tv_status.setText("Pending");
            tv_status.setTextColor(context.getResources().getColor(R.color.colorPrimary));

        }else if (status.equalsIgnoreCase("complete")) {
            tv_status.setText("Complete");
            tv_status.setTextColor(context.getResources().getColor(R.color.approved));

        }
    }
}
