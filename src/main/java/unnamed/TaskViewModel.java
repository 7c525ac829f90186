package unnamed;

import androidx.lifecycle.ViewModel;

/**
 * The task list's view model; the list keeps its state in the fragment, so it holds nothing.
 */
public class TaskViewModel extends ViewModel {
}
