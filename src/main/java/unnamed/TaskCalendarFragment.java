/*
 * Shows the current month's tasks as a plain list. It works out the month's first and last day as
 * "yyyy-MM-dd", starts a TaskListFetchTask for that range and observes the liveData of that
 * fetch's repository. Each reply with data replaces tasks, sorts them by due date and rebuilds the
 * rows. A row tap opens TaskDetails with the id of the task at the same position.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.lorrefen.mobilcustomer.view.ui.TaskDetails;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/** The calendar view in its plainest form: this month's tasks by due date; a tap opens the task. */
public class TaskCalendarFragment extends Fragment {
    /**
     * Replaced on each reply and read by position on tap, so it must keep the same order as the
     * rows on screen.
     */
    public List<EmployeeTask> tasks = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getContext());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        String monthStart = sdf.format(cal.getTime());
        // getActualMaximum uses the month cal already holds, so in a 30-day month this moves cal
        // to day 30.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DAY_OF_MONTH));
        TaskListFetchTask fetchTask = new TaskListFetchTask(getContext(), monthStart, sdf.format(cal.getTime()));
        fetchTask.execute();
        fetchTask.repository.liveData.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.data != null) {
                tasks = new ArrayList<>(response.data);
                // ISO due dates sort by text; the day before "T" is shown.
                Collections.sort(tasks, (a, b) -> String.valueOf(a.dueDate).compareTo(String.valueOf(b.dueDate)));
                List<String> rows = new ArrayList<>();
                for (EmployeeTask task : tasks) {
                    rows.add(String.valueOf(task.dueDate).split("T")[0] + "   " + task.taskName);
                }
                list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) ->
                startActivity(new Intent(getActivity(), TaskDetails.class).putExtra("taskId", tasks.get(position).id)));
        return list;
    }
}
