/*
 * Fragment that shows a feedback form inside HomeScreen. On creation it marks the activity as
 * showing a secondary screen titled "Feedback" and wires a FeedbackViewModel with the stored
 * user's id. It also shows the progress bar while loading, and clears the subject and message
 * inputs and hides the keyboard once a result arrives.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.lorrefen.mobilcustomer.view.ui.HomeScreen;

public class FeedbackFragment extends Fragment {


    public FeedbackBinding binding;
    public Context context;
    public HomeScreen activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The cast requires the host to be a HomeScreen; any other host throws ClassCastException
        // here.
        activity = (HomeScreen) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the root is handed back to the framework from
        // onCreateView.
        binding = DataBindingUtil.inflate(getLayoutInflater(), com.lorrefen.mobilcustomer.R.layout.feedback_layout, null, false);
        activity.isSecondaryScreen = true;
        activity.invalidateOptionsMenu();
        activity.txt_title.setText("Feedback");
        final FeedbackViewModel feedbackViewModel = new ViewModelProvider(this).get(FeedbackViewModel.class);

        // Make this fragment the lifecycle owner of the binding
        binding.setLifecycleOwner(this);

        // The "user" session must already be stored; a null entity fails at entity.userId below.
        UserSession entity = PrefUtils.getObject(context, "user", UserSession.class);
        feedbackViewModel.context = requireContext();
        feedbackViewModel.userId = entity.userId;
        binding.setViewModel(feedbackViewModel);
        binding.toolbar.setVisibility(View.GONE);
        binding.toolbar.setNavigationOnClickListener(v -> getActivity().finish());
        feedbackViewModel.loading.observe(getViewLifecycleOwner(), isLoading -> {
            if (isLoading != null) {
                binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
        feedbackViewModel.result.observe(getViewLifecycleOwner(), result -> {
            // A null result is ignored, so only a delivered result clears the form.
            if (result != null) {
                binding.subjectInput.setText("");
                binding.messageInput.setText("");
                AppUtils.hideKeyboard(activity);
            }

        });
        return binding.getRoot();
    }

}
