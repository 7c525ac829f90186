/*
 * Gives the task screens one access point to locally stored task data, downloaded result images
 * and task-detail requests to the server. Two constructors share the same database and DAO setup:
 * the one-argument form, used by getInstance, binds only the DAOs, while the two-argument form
 * also binds per-task LiveData and reads the unsynced lists. The save methods check a record's
 * uniqueKey, then on a new thread download its two images into an app-specific folder, replace
 * each URL with a local URI and insert the record. Server replies come back through
 * onServerResponse, which routes them by tag into taskLiveData or completeTaskLiveData.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing ApiRequest.ApiCallback lets each ApiRequest built here pass its reply back through
 * onServerResponse.
 */
public class TaskRepository implements ApiRequest.ApiCallback{

    /**
     * Set only by the two-argument constructor, from getPendingTasks for its taskId; the instance
     * built by getInstance leaves this and the other LiveData fields null.
     */
    public LiveData<List<EmployeeTask>> employeeTaskLiveData;

    public TaskDao taskDao;
    public TaskWatcherDao taskWatcherDao;
    public SumpCleaningDao sumpCleaningDao;
    public OilSkimmingDao oilSkimmingDao;
    /**
     * Holds the database's attachmentDao, which stores the AttachmentItem rows handled by the
     * four-task methods.
     */
    public AttachmentDao fourTaskResultDao;
    public StaffTaskEntityDao taskDetailsDao;
    public CommentDao commentDao;

    public LiveData<List<TaskComment>> commentsLiveData;
    public LiveData<List<TaskWatcher>> taskWatcherLiveData;
    public LiveData<List<StaffTaskItem>> taskDetailsLiveData;

    /**
     * Both lists are fetched once in the two-argument constructor, tasks by the session's staffId
     * and comments by taskId; nothing in this class reloads them.
     */
    public List<EmployeeTask> unsyncedTasks;
    public List<TaskComment> unsyncedComments;
    /**
     * Assigned only by getInstance.
     */
    public static TaskRepository instance;
    public Context context;
    /**
     * Each process method rebuilds this same path rather than reading the field, so it also
     * recreates the folder if it was removed after construction.
     */
    public File imageDownloadDir = null;

    public TaskRepository(Context context) {
        this.context = context;
        EmployeeRoomDatabase database = EmployeeRoomDatabase.getDatabase(context);
        taskDao = database.taskDao();
        taskWatcherDao = database.taskWatcherDao();
        commentDao = database.commentDao();
        oilSkimmingDao = database.oilSkimmingDao();
        fourTaskResultDao = database.attachmentDao();
        sumpCleaningDao = database.sumpCleaningDao();
        taskDetailsDao = database.staffTaskEntityDao();
        // getExternalFilesDir creates the "mobil" folder itself, so the single-level mkdir below
        // only has to create the hidden subfolder.
        imageDownloadDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
        if (!imageDownloadDir.exists()) {
            imageDownloadDir.mkdir();
            Log.e("TAG", "Directory Created.");
        }
    }

    /**
     * Runs on the caller's thread, unlike the save methods.
     */
    public void deleteAllComments(){
        commentDao.deleteAll();
    }

    public void saveOilSkimming(final OilSkimming oilSkimming) {
        // A record whose uniqueKey is already stored is dropped with no download; otherwise the
        // work runs on a new thread, so this returns before the record is saved.
        if (oilSkimmingDao.getByUniqueKey(oilSkimming.uniqueKey).isEmpty())
            new Thread(()->processOilSkimming(oilSkimming)).start();
    }

    public void saveSumpCleaning(final SumpCleaning sumpCleaning) {
        // Same uniqueKey check and background thread as saveOilSkimming.
        if (sumpCleaningDao.getByUniqueKey(sumpCleaning.uniqueKey).isEmpty())
            new Thread(()->processSumpCleaning(sumpCleaning)).start();
    }

    public void saveFourTaskResult(final AttachmentItem attachmentItem) {
        // Same uniqueKey check and background thread as saveOilSkimming.
        if (fourTaskResultDao.getByUniqueKey(attachmentItem.uniqueKey).isEmpty())
            new Thread(()->processFourTaskResult(attachmentItem)).start();
    }

    // Downloads both images to local storage, replaces their URLs with local URIs and stores the record.
    public void processOilSkimming(OilSkimming oilSkimming){
        // The outer try catches only what the insert throws; each image has its own try, so one
        // failed download leaves the other image and the insert unaffected.
        try {
            try {
                File dir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                if (!dir.exists()) dir.mkdir();
                // A null or malformed URL, or a network error, throws here, and the inner catch
                // leaves beforeImage1 holding the remote URL that is then stored.
                InputStream inputStream = new java.net.URL(oilSkimming.beforeImage1).openStream();
                // decodeStream returns null for data it can't decode, so the compress call below
                // then throws and the field again keeps its URL.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                // Files are named by the current time in milliseconds plus a random UUID, so
                // downloads in the same millisecond on other threads get files of their own.
                File file = new File(dir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                if (!file.exists()) file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                // The finally closes the output stream even when compress throws.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                // From API 24 on, the stored string is a FileProvider content URI, which requires
                // a provider declared with the authority packageName plus ".provider"; older
                // versions store a file URI.
                oilSkimming.beforeImage1 = "" + ((Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // Same download and conversion for afterImage1, run even if the first image failed.
            try {
                File dir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                if (!dir.exists()) dir.mkdir();
                InputStream inputStream = new java.net.URL(oilSkimming.afterImage1).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                File file = new File(dir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                if (!file.exists()) file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                oilSkimming.afterImage1 = "" + ((Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // The record is inserted with whichever image fields were converted; a field that
            // failed still holds its original URL.
            oilSkimmingDao.insert(oilSkimming);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    // Downloads both images to local storage, replaces their URLs with local URIs and stores the record.
    public void processSumpCleaning(SumpCleaning sumpCleaning) {
        // Follows the same steps and failure handling as processOilSkimming for a SumpCleaning
        // record.
        try {
            try {
                File dir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                if (!dir.exists()) dir.mkdir();
                InputStream inputStream = new java.net.URL(sumpCleaning.beforeImage1).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                File file = new File(dir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                if (!file.exists()) file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                sumpCleaning.beforeImage1 = "" + ((Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                File dir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                if (!dir.exists()) dir.mkdir();
                InputStream inputStream = new java.net.URL(sumpCleaning.afterImage1).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                File file = new File(dir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                if (!file.exists()) file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                sumpCleaning.afterImage1 = "" + ((Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            sumpCleaningDao.insert(sumpCleaning);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
    // Downloads both images to local storage, replaces their URLs with local URIs and stores the record.
    public void processFourTaskResult(AttachmentItem attachmentItem) {
        // Follows the same steps as processOilSkimming, with bacteriaImage and fungalImage as the
        // two images.
        try {
            try {
                File dir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                if (!dir.exists()) dir.mkdir();
                InputStream inputStream = new java.net.URL(attachmentItem.bacteriaImage).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                File file = new File(dir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                if (!file.exists()) file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                attachmentItem.bacteriaImage = "" + ((Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                File dir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
                if (!dir.exists()) dir.mkdir();
                InputStream inputStream = new java.net.URL(attachmentItem.fungalImage).openStream();
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                inputStream.close();
                File file = new File(dir, System.currentTimeMillis() + "-" + UUID.randomUUID() + ".png");
                if (!file.exists()) file.createNewFile();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 60, fileOutputStream);
                } finally {
                    fileOutputStream.close();
                }
                attachmentItem.fungalImage = "" + ((Build.VERSION.SDK_INT >= 24) ? FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file) : Uri.fromFile(file));
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            // As in the other process methods, a failed image leaves its URL in place and the item
            // is still inserted.
            fourTaskResultDao.insert(attachmentItem);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onServerResponse(String url, String response, int code, Type type, Object model, String tag) {
        // The tag "taskdetail" matches the one fetchUserTaskDetails sets, compared ignoring case.
        if (tag.equalsIgnoreCase("taskdetail")) {
            if (model instanceof TaskResponse) {
                // Setting null first, then the task after a 400 ms delay, gives observers two
                // separate updates even when the same task is fetched again.
                taskLiveData.setValue(null);
                currentTask = ((TaskResponse) model);
                // The no-argument Handler posts to the current thread's looper, and the runnable
                // reads currentTask when it runs, so two replies within 400 ms both post the later
                // task.
                new Handler().postDelayed(() -> taskLiveData.setValue(currentTask), 400);
            } else {
                // Any model that is not a TaskResponse is taken to be a JSONObject carrying an
                // error message.
                JSONObject obj = ((JSONObject)model);
                try {
                    Toast.makeText(context, obj.getString("message"), Toast.LENGTH_SHORT).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Observers get null after a failed detail request, including when the reply has
                // no "message" and the toast is skipped.
                taskLiveData.setValue(null);
            }
        } else if (tag.equalsIgnoreCase("complete_task")) {
            if (model != null) {
                // Unlike the task detail branch, the delayed runnable captures this reply's own
                // obj, so each reply is posted in turn; a null model posts nothing.
                completeTaskLiveData.setValue(null);
                JSONObject obj = ((JSONObject) model);
                new Handler().postDelayed(() -> completeTaskLiveData.setValue(obj), 400);
            }
        } else
        if (model != null) {
            throw new NullPointerException();
        }
    }

    /**
     * Holds the last TaskResponse received under the "taskdetail" tag; it is read by the delayed
     * runnable in onServerResponse.
     */
    public TaskResponse currentTask;

    /**
     * This and the following getters query the DAO on the caller's thread and return the result
     * directly.
     */
    public List<OilSkimming> getOilSkimmingTasks(Integer id){
        return oilSkimmingDao.getOilSkimmingTasks(id);
    }

    public List<SumpCleaning> getSumpCleaningTasks(Integer id){
        return sumpCleaningDao.getSumpCleaningTasks(id);
    }

    public List<AttachmentItem> getFourTaskResults(int id){
        return  fourTaskResultDao.getFourTaskResults(id);
    }

    /**
     * Looks up one row by its part, asset and task ids together.
     */
    public SumpCleaning getSumpCleaningTaskByAsset(int partId, int assetId, int taskId) {
        return sumpCleaningDao.getTaskByAsset(partId, assetId, taskId);
    }

    public OilSkimming getOilSkimmingTaskByAsset(int partId, int assetId, int taskId) {
        return oilSkimmingDao.getTaskByAsset(partId, assetId, taskId);
    }

    public AttachmentItem getFourTaskResultByAsset(int partId, int assetId, int taskId) {
        return fourTaskResultDao.getTaskByAsset(partId, assetId, taskId);
    }

    /** The context of the first call is kept, as in StaffTaskRepository.getInstance. */
    public static synchronized TaskRepository getInstance(Context context) {
        // Being synchronized, two threads making the first call at once still end up sharing one
        // instance.
        if (instance == null) {
            instance = new TaskRepository(context);
        }
        return instance;
    }

    /**
     * Posts staffTaskDetail for one task; the reply reaches onServerResponse under the tag
     * "taskdetail". taskLiveData is cleared first, so until then observers get null, not the task
     * fetched before.
     */
    public void fetchUserTaskDetails(int taskId) {
        // LiveData setValue must be called on the main thread, so this method must be as well.
        taskLiveData.setValue(null);
        ApiRequest request = new ApiRequest();
        request.url = "https://api.fieldapp.example/customerApi/" + "staffTaskDetail";
        request.responseType = TaskResponse.class;
        request.tag = "taskdetail";
        request.callback = this;
        request.context = context;
        try {
            // The body is {"taskId": n}; if building it threw, execute would be skipped and no
            // request sent.
            request.body = new JSONObject().put("taskId", taskId);
            request.execute();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * These initializers run before either constructor body, so both fields are non-null in every
     * instance.
     */
    public MutableLiveData<TaskResponse> taskLiveData = new MutableLiveData<>();
    public MutableLiveData<JSONObject> completeTaskLiveData = new MutableLiveData<>();


    /**
     * Builds a repository tied to one task: besides the DAOs it binds that task's details, pending
     * tasks, comments and watchers as LiveData.
     */
    public TaskRepository(Context context, Integer taskId) {
        this.context = context;
        EmployeeRoomDatabase database = EmployeeRoomDatabase.getDatabase(context);
        // The stored user session supplies the staffId used below to select unsynced tasks.
        UserSession userSession = PrefUtils.getObject(context, "user", UserSession.class);
        taskDao = database.taskDao();
        taskWatcherDao = database.taskWatcherDao();
        commentDao = database.commentDao();
        taskDetailsDao = database.staffTaskEntityDao();
        sumpCleaningDao = database.sumpCleaningDao();
        fourTaskResultDao = database.attachmentDao();
        oilSkimmingDao = database.oilSkimmingDao();
        taskDetailsLiveData = taskDetailsDao.getAllTaskDetails(taskId);
        employeeTaskLiveData = taskDao.getPendingTasks(taskId);
        commentsLiveData = commentDao.getCommentsById(taskId);
        taskWatcherLiveData = taskWatcherDao.getWatchers(taskId);
        unsyncedTasks = taskDao.getUnsyncedTasks(userSession.staffId);
        unsyncedComments = commentDao.getUnsyncedComments(taskId);
        imageDownloadDir = new File(context.getExternalFilesDir("mobil"), ".mobilImageDownloads");
        if (!imageDownloadDir.exists()) {
            imageDownloadDir.mkdir();
            Log.e("TAG", "Directory Created.");
        }
    }
}
