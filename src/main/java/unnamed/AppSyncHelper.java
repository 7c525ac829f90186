/*
 * Pushes locally stored, not yet synced tasks, comments and profile data to a server over a
 * socket, then applies the server's reply. registerUser opens the connection, announces the user,
 * starts a SyncTask and creates the image download folder. SyncTask builds one "staffEvent"
 * payload in the background, then either sends it or disconnects when there is nothing to send,
 * and listens for "response". A profile reply refreshes the stored profile and starts an
 * ImageDownloadTask for the picture; a task reply clears local comments. The static context,
 * socket and folder are shared: SyncTask's constructor sets appContext, which the folder setup and
 * the image task read afterwards.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.lorrefen.mobilcustomer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import io.socket.thread.EventThread;

public class AppSyncHelper {

    /**
     * Set by showSyncNotification on API 26 and above; it stays null until that has run.
     */
    public static NotificationManager notificationManager;

    /**
     * Assigned by the SyncTask constructor and read by registerUser and ImageDownloadTask, so a
     * SyncTask must be constructed before those run.
     */
    public static Context appContext;
    /**
     * Replaced on each registerUser call; SyncTask sends on it and later resets or disconnects it.
     */
    public static ConnectionHandler socket;
    /**
     * Set in registerUser and used by ImageDownloadTask as its target folder, so it is null until
     * registration has got that far.
     */
    public static File imageDownloadDir;

    public static void registerUser(final String userId, final String token, final Context context) {

        try{
            // A URISyntaxException while building the address is caught below, and the rest of
            // registration is then skipped.
            socket = new ConnectionHandler(Backend.url("http://203.0.113.10:3000"));
            // userId must parse as an int for the adduser message; a NumberFormatException is not
            // caught by the handler below and reaches the caller.
            socket.client.connect();

            // send a message when we connect
            socket.emit("adduser", Integer.parseInt(userId));
            Log.e("adduser", userId);

            // The SyncTask constructor sets appContext, which the next line reads; if the two
            // lines are swapped, that read gets a null context on a first call.
            new SyncTask(context, token, userId).execute(new String[0]);
            imageDownloadDir = new File(appContext.getExternalFilesDir("serviceapp"), ".serviceappImageDownloads");

            if(!imageDownloadDir.exists())
            {
                imageDownloadDir.mkdir();
                Log.e("cb2", "Directory Created.");
            }
        }
        catch (URISyntaxException e){
            e.printStackTrace();
        }
    }

    /**
     * Gathers unsynced data off the main thread and sends it as one message; the server's reply
     * arrives later through handleResponse.
     */
    public static class SyncTask extends AsyncTask{
        public Context context;
        public String userId;

        @Override
        public Object doInBackground(Object[] params) {

            // The lock is this task object, so it only orders calls made on this same instance.
            synchronized (this) {

                // A repository built with id 0 supplies the unsynced tasks; a separate repository
                // per task supplies that task's comments.
                TaskRepository repository = new TaskRepository(context, 0);
                List<EmployeeTask> unsyncedTasks = repository.unsyncedTasks;

                StoredProfile storedProfile = new StoredProfile(context, Integer.parseInt(userId));
                List<ProfileData> unsyncedProfiles = storedProfile.unsyncedProfile;

                JSONArray array = new JSONArray();


                // Only the first pending profile is prepared here, and only that one is sent
                // later.
                if (unsyncedProfiles!=null && unsyncedProfiles.size() > 0) {
                    if (unsyncedProfiles.get(0).imageUpadte != null) {
                        // An imageUpadte of "0" turns the image into the text "null"; any other
                        // value replaces updateImage with Base64 text that AppUtils builds from
                        // it.
                        if (unsyncedProfiles.get(0).imageUpadte.equalsIgnoreCase("0")) {
                            unsyncedProfiles.get(0).updateImage = "null";
                        } else {
                            String profileImage = AppUtils.encodeImageToBase64(this.context, unsyncedProfiles.get(0).updateImage);
                            unsyncedProfiles.get(0).updateImage = profileImage;
                        }
                    }
                }

                // Everything below, including sending the profile, runs only when the task list is
                // non-null; with a null list nothing is sent and no response listener is added.
                if (unsyncedTasks != null) {
                        if (unsyncedTasks.size()>0)
                        {
                            for(EmployeeTask task : unsyncedTasks)
                            {
                              // A task that fails to convert is left out; the others are still sent.
                              try {
                                JSONObject taskObj = new JSONObject();

                                // Each task's comments come from a repository keyed by its taskId
                                // parsed as an int.
                                TaskRepository repository1 = new TaskRepository(context, Integer.parseInt(task.taskId));
                                List<TaskComment> unsyncedComments = repository1.unsyncedComments;

                                List<TaskComment> copyComments = new ArrayList<>();

                                if(unsyncedComments!=null && unsyncedComments.size()>0)
                                {
                                    for(TaskComment comment : unsyncedComments)
                                    {
                                        // An image equal to the text "null" is kept as a marker
                                        // and any other value becomes Base64 text; a null image
                                        // throws here, so the task is left out.
                                        if(!comment.image.equalsIgnoreCase("null"))
                                        {
                                            String commentImage = AppUtils.encodeImageToBase64(this.context, comment.image);
                                            comment.image = commentImage;
                                        }else
                                        {
                                            comment.image = "null";
                                        }

                                        copyComments.add(comment);
                                    }
                                    // With no unsynced comments, task.comments keeps whatever it
                                    // already held, and those entries are sent unchanged.
                                    task.comments = copyComments;
                                }

                                // The keys are the server's field names; "parts" carries
                                // task.remarks.
                                taskObj.put("_id", task.id);
                                taskObj.put("assets", task.assets);
                                taskObj.put("category", task.category);
                                taskObj.put("createdAt", task.createdAt);
                                taskObj.put("description", task.description);
                                taskObj.put("dueDate", task.dueDate);
                                taskObj.put("parts", task.remarks);
                                taskObj.put("selfStaffId", task.selfStaffId);
                                taskObj.put("serialNumber", task.serialNumber);
                                taskObj.put("staffId", task.staffId);
                                taskObj.put("syncStatus", task.syncStatus);
                                taskObj.put("taskDueDate", task.taskDueDate);
                                taskObj.put("taskId", task.taskId);
                                taskObj.put("taskName", task.taskName);
                                taskObj.put("taskStatus", task.taskStatus);
                                taskObj.put("updatedAt", task.updatedAt);
                                taskObj.put("userId", task.userId);
                                taskObj.put("viewStatus", task.viewStatus);

                                JSONArray commentArray = new JSONArray();

                                if (!task.comments.isEmpty()) {
                                    for (TaskComment comment : task.comments) {
                                        JSONObject commentObject = new JSONObject();
                                        commentObject.put("comment", comment.comment);
                                        commentObject.put("commentId", comment.commentId);
                                        commentObject.put("commentStatus", comment.commentStatus);
                                        commentObject.put("createdAt", comment.createdAt);
                                        commentObject.put("id", comment.id);
                                        commentObject.put("reschedule_date", comment.rescheduleDate);
                                        commentObject.put("staffId", comment.staffId);
                                        commentObject.put("syncStatus", comment.syncStatus);
                                        commentObject.put("taskId", comment.taskId);
                                        commentObject.put("type", comment.type);
                                        commentObject.put("image", comment.image);

                                        commentArray.put(commentObject);
                                    }
                                }
                                taskObj.put("comments", commentArray);

                                array.put(taskObj);
                              } catch (Exception e) {
                                e.printStackTrace();
                              }
                            }
                        }

                    // Example: two unsynced tasks where one fails to convert leave array length 1,
                    // so the message is still sent; no tasks and no profile go to the disconnect
                    // branch.
                    if ((unsyncedProfiles != null && unsyncedProfiles.size() > 0) || array.length() > 0) {

                        // The notification stays up until handleResponse cancels all
                        // notifications.
                        showSyncNotification("Syncing task and profile data", this.context);

                        JSONObject staffObj = new JSONObject();

                        try {
                            // The "tasks" key is added only when the repository returned tasks, so
                            // a profile-only message has no "tasks" key.
                            if (unsyncedTasks.size() > 0) {
                                staffObj.put("tasks", array);
                            }
                            if (unsyncedProfiles != null && unsyncedProfiles.size() > 0) {
                                Gson parser2 = new Gson();
                                // Gson turns the profile into JSON text, which is parsed back into
                                // a JSONObject so it nests as an object rather than as a quoted
                                // string.
                                String jsonInString2 = parser2.toJson(unsyncedProfiles.get(0));

                                JSONObject profileAPI = new JSONObject(jsonInString2);
                                staffObj.put("profile", profileAPI);
                            }

                            Gson parser = new Gson();
                            Log.e("staffEvent"," "+parser.toJson(staffObj));
                            // One staffEvent carries both tasks and profile; the server answers
                            // with a "response" event.
                            socket.emit("staffEvent", staffObj);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // Nothing to sync: drop pending data and close the connection
                        socket.buffer.clear();
                        // The disconnect is handed to the socket's event thread instead of running
                        // on this background thread.
                        EventThread.exec(new DisconnectTask(socket));
                    }

                    // Registered on each run after the send or disconnect; handleResponse then
                    // handles every "response" event.
                    socket.on("response", this::handleResponse);
                }
            }
            return null;
        }

        /**
         * Expects the first argument to be JSON text with "type" and "status"; a missing key
         * throws JSONException, which the final catch swallows, and the buffer clear and reset are
         * then skipped.
         */
        public void handleResponse(Object[] objects) {
            try {
                if(objects[0]!=null) {
                    Log.e("SyncDataSocket", objects[0].toString());

                    JSONObject mainResponse = new JSONObject(objects[0].toString());
                    String type = mainResponse.getString("type");
                    String status = mainResponse.getString("status");

                    // Removes the sync notification (id 1) and every other notification of the
                    // app, whatever the status.
                    NotificationManagerCompat.from(context).cancelAll();

                    if (status.equalsIgnoreCase("success")) {

                        // The "rating" field must be numeric text; otherwise NumberFormatException
                        // reaches the catch before the image download starts.
                        if (type.equalsIgnoreCase("profile")) {

                            JSONObject profileData = mainResponse.getJSONObject("data");
                            AppUtils.sendAuthRequest(context, "login", profileData.getString("name"),
                                    profileData.getString("image"), 1, profileData.getString("companyName"),
                                    profileData.getString("phone"), profileData.getString("designation"),
                                    profileData.getString("department"), Float.parseFloat(profileData.getString("rating")), "1");

                            //Download Task
                            if (profileData.getString("image") != null && !profileData.getString("image").equalsIgnoreCase("")) {
                                new ImageDownloadTask(context).execute(new String[]{profileData.getString("image")});
                            }

                        } else if (type.equalsIgnoreCase("task")) {

                            // A repository built with id 0 deletes all stored comments once the
                            // server confirms the tasks.
                            TaskRepository repository1 = new TaskRepository(context, 0);
                            repository1.deleteAllComments();
                        }

                    }

                    // Any non-null reply, success or not, clears the pending buffer and resets the
                    // socket.
                    socket.buffer.clear();
                    socket.reset();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public SyncTask(Context context, String token, String user_id) {
            new ArrayList<>();
            new ArrayList<>();
            new ArrayList<>();

            this.context = context;
            this.userId = user_id;

            AppSyncHelper.appContext = context;
        }
    }

    /**
     * Posts a high-priority notification with a fixed title and the given message as its text; on
     * API 26 and above it first creates the "VERBOSE_NOTIFICATION" channel, which notifications
     * there require.
     */
    public static void showSyncNotification(String message, Context context)
    {
        if(Build.VERSION.SDK_INT >= 26) {

            CharSequence name = AppUtils.AUTHOR_NAME_PLACEHOLDER;
            String description = AppUtils.postNote;

            String CHANNEL_ID = "VERBOSE_NOTIFICATION";

            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Verbose WorkManager Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("Shows notifications whenever work starts");

            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }

        String CHANNEL_ID = "VERBOSE_NOTIFICATION";

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        builder.setSmallIcon(R.drawable.ic_sync);
        CharSequence syncLabel = AppUtils.SYNC_CHECK_MESSAGE;
        builder.setContentTitle("Checking for Syncing");
        builder.setContentText(message);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setVibrate(new long[0]);

        // Because the id is fixed at 1, each call replaces the previous sync notification instead
        // of adding another.
        NotificationManagerCompat.from(context).notify(1, builder.build());
    }

    /**
     * Downloads the image at the URL passed as the first String, saves it as PNG in
     * imageDownloadDir and hands its URI to AppUtils.postUserRequest; on any failure the result is
     * "".
     */
    public static class ImageDownloadTask extends AsyncTask {

        public Context context;

        @Override
        public Object doInBackground(Object[] params) {

            String imagePath = "";

            try {
                // params is the String[] passed to execute, so the cast succeeds at runtime.
                final URL url = new URL(((String[]) params)[0]);
                final InputStream inputStream = url.openStream();
                // decodeStream returns null for data it cannot decode; compress then throws and
                // the catch leaves the path as "".
                final Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

                inputStream.close();

                // The file is named from the URL text after its last "/", so downloading the same
                // URL again overwrites the same file.
                File file = new File(imageDownloadDir,AppUtils.substringAfterLast(((String[]) params)[0],"/"));

                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream ostream = new FileOutputStream(file);

                try {
                    // PNG is lossless, so compress ignores the quality value 60.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, ostream);
                } finally {
                    ostream.close();
                }

                // API 24 and above get a FileProvider content URI whose authority is the package
                // name plus ".provider"; older versions get a plain file URI.
                if (Build.VERSION.SDK_INT >= 24) {

                    Uri photoURI = FileProvider.getUriForFile(AppSyncHelper.appContext,
                            AppSyncHelper.appContext.getPackageName() + ".provider",
                            file);

                    imagePath = String.valueOf(photoURI);
                }
                else
                {
                    Uri photoURI = Uri.fromFile(file);

                    imagePath = String.valueOf(photoURI);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return imagePath;
        }

        @Override
        public void onPostExecute(Object imagePath) {
            super.onPostExecute(imagePath);

            // An empty path means the download or save failed, so nothing is posted.
            if(!((String) imagePath).equalsIgnoreCase(""))
            {
                AppUtils.postUserRequest(this.context, ((String) imagePath));
            }
        }

        public ImageDownloadTask(Context context) {
            this.context = context;
        }
    }

}
