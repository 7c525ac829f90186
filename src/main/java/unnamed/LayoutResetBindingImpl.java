/*
 * Gives the reset-password layout's five views as typed fields. Each is looked up once by id in
 * the constructor from the inflated root and kept final, so callers read the fields without
 * searching the tree again.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.R;

/** Binding of layout_reset: the password fields, the submit button and the progress bar. */
public class LayoutResetBindingImpl extends StaticViewBinding {
    public final EditText oldPassword;
    public final EditText newPassword;
    public final EditText confirmPassword;
    public final Button submitButton;
    public final ProgressBar progressBar;

    public LayoutResetBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // Each lookup searches the root's view tree; an id that is not in that tree leaves its
        // field null.
        oldPassword = root.findViewById(R.id.oldPassword);
        newPassword = root.findViewById(R.id.newPassword);
        confirmPassword = root.findViewById(R.id.confirmPassword);
        submitButton = root.findViewById(R.id.submitButton);
        progressBar = root.findViewById(R.id.progressBar);
    }
}
