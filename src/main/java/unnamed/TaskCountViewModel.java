package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * Holds the id of the user whose tasks the home screen counts.
 */
public class TaskCountViewModel extends ViewModel {
    public final MutableLiveData<Integer> userId = new MutableLiveData<>();

    public void setUserId(int userId) {
        this.userId.setValue(userId);
    }
}
