package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrefen.mobilcustomer.R;

/** Binding of layout_reset: the password fields, the submit button and the progress bar. */
public class LayoutResetBindingImpl extends ViewDataBinding {
    public final EditText oldPassword;
    public final EditText newPassword;
    public final EditText confirmPassword;
    public final Button submitButton;
    public final ProgressBar progressBar;

    public LayoutResetBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        oldPassword = root.findViewById(R.id.oldPassword);
        newPassword = root.findViewById(R.id.newPassword);
        confirmPassword = root.findViewById(R.id.confirmPassword);
        submitButton = root.findViewById(R.id.submitButton);
        progressBar = root.findViewById(R.id.progressBar);
        setRootTag(root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
