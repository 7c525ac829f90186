/*
 * Finds the phone input, progress bar and save button in the root. viewModel and handler are held
 * for the layout's bindings, and setHandler is left abstract so the subclass can schedule the
 * rebind that attaches the save click.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.R;
import com.lorrefen.mobilcustomer.view.ui.ForgortActivity;

/** Binding of layout_forgot_password; ForgotPasswordBindingImpl binds the save button to the handler. */
public abstract class ForgotPasswordBinding extends StaticViewBinding {

    public final EditText phoneInput;
    public final ProgressBar progressBar;
    public final Button saveButton;
    public ForgotPasswordViewModel viewModel;
    /**
     * The save button calls onSaveClick on this activity once the subclass has bound it.
     */
    public ForgortActivity handler;

    protected ForgotPasswordBinding(DataBindingComponent component, View root) {
        super(component, root);
        phoneInput = root.findViewById(R.id.phoneInput);
        progressBar = root.findViewById(R.id.progressBar);
        saveButton = root.findViewById(R.id.saveButton);
    }

    public abstract void setHandler(ForgortActivity handler);
}
