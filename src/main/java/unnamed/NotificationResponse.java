package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply of the notification list route. */
public class NotificationResponse {
    public String status;
    public String message;
    @SerializedName("data")
    public ArrayList<NotificationItem> items;
}
