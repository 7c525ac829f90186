package unnamed;

import androidx.lifecycle.MutableLiveData;

public class LiveDataHolder<T> extends MutableLiveData<T> {
}
