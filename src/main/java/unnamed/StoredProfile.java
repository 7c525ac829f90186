package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.lorrefen.mobilcustomer.service.utils.EmployeeRoomDatabase;

import java.util.List;

/** The stored profile (user_profile) of one user: the row itself, its unsynced form, and the tasks that store a profile. */
public class StoredProfile {
    public Context context;
    public ProfileData profileData;
    public List<ProfileData> unsyncedProfile;

    public StoredProfile(Context context, Integer userId) {
        this.context = context;
        UserProfileDao dao = EmployeeRoomDatabase.getDatabase(context).userProfileDao();
        profileData = dao.getProfile(userId);
        unsyncedProfile = dao.getUnsyncedProfile(userId);
    }

    /** Stores (replaces) the profile row on the serial executor. */
    public static class LoginTask extends AsyncTask<ProfileData, Void, Void> {
        public Context context;

        public LoginTask(Context context) {
            this.context = context;
        }

        @Override
        public Void doInBackground(ProfileData... params) {
            EmployeeRoomDatabase.getDatabase(context).userProfileDao().insert(params[0]);
            return null;
        }
    }

    public static class ProfileTask extends LoginTask {
        public ProfileTask(Context context) {
            super(context);
        }
    }

    public static class UserRequestTask extends LoginTask {
        public UserRequestTask(Context context) {
            super(context);
        }
    }
}
