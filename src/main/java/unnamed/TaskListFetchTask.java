package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests the staff member's tasks due from monthStart to monthEnd ("yyyy-MM-dd"). The reply goes
 * to the staffTaskList branch of this fetch's own repository, which publishes it in its liveData.
 */
public class TaskListFetchTask extends ApiRequest {
    public StaffTaskRepository repository;

    public TaskListFetchTask(Context context, String monthStart, String monthEnd) {
        this.context = context;
        repository = new StaffTaskRepository(context, monthStart, monthEnd);
        url = "https://api.taskservice.example/customer/staffTaskList";
        responseType = TaskResponse.class;
        responseListener = repository;
        tag = "staffTaskList";
        body = new JSONObject();
        try {
            body.put("startDate", monthStart).put("endDate", monthEnd)
                    .put("userId", PrefUtils.load(context, "user", UserSession.class).userId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
