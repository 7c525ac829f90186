package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import com.lorrefen.mobilcustomer.view.ui.HomeScreen;

public class FeedbackFragment extends Fragment {


    public FeedbackBinding binding;
    public Context context;
    public HomeScreen activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = (HomeScreen) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (FeedbackBinding) BindingUtil.inflate(o(), com.lorrefen.mobilcustomer.R.layout.feedback_layout, null, false);
        activity.isSecondaryScreen = true;
        activity.invalidateOptionsMenu();
        activity.txt_title.setText("Feedback");
        ViewModelFactory factory = new ViewModelFactory(this);
        final FeedbackViewModel feedbackViewModel = factory.get(FeedbackViewModel.class);

        // Make this fragment the lifecycle owner of the binding
        ViewDataBinding viewDataBinding = binding;
        LifecycleProvider previousOwner = viewDataBinding.l;
        if (previousOwner != this) {
            if (previousOwner != null) {
                LifecycleHandle previousLifecycle = previousOwner.getLifecycle();
                ((LifecycleTracker) previousLifecycle).observerMap.remove(viewDataBinding.m);
            }
            viewDataBinding.l = this;
            if (viewDataBinding.m == null) {
                viewDataBinding.m = new ViewDataBinding.OnStartListener(viewDataBinding, null);
            }
            getLifecycle().addObserver(viewDataBinding.m);
            for (ViewDataBinding.f listener : viewDataBinding.f) {
                if (listener != null) {
                    listener.a.setLifecycleOwner(this);
                }
            }
        }

        UserEntity entity = PreferenceHelper.getObject(context, "user", UserEntity.class);
        feedbackViewModel.context = k();
        feedbackViewModel.userId = entity.userId;
        binding.setViewModel(feedbackViewModel);
        binding.toolbar.setVisibility(View.GONE);
        binding.toolbar.setNavigationOnClickListener(v -> g().finish());
        feedbackViewModel.loading.observe(v(), isLoading -> {
            if (isLoading != null) {
                binding.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }
        });
        feedbackViewModel.result.observe(v(), result -> {
            if (result != null) {
                binding.subjectInput.setText("");
                binding.messageInput.setText("");
                AppUtils.hideKeyboard(activity);
            }

        });
        return binding.g;
    }

}
