/*
 * Holds the views of the login layout, each looked up once by id from the root view, together with
 * the two view models the screen stores on it.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.R;

/** Binding of layout_login (what the data-binding compiler would generate; no bound expressions). */
public class ActivityLoginBinding extends StaticViewBinding {

    public final EditText phoneEditText;
    public final EditText passwordEditText;
    public final CheckBox acceptCheckBox;
    public final ProgressBar progressBar;
    public final Button loginButton;
    public final TextView forgotPasswordText;
    public final TextView linkTextView;
    /**
     * Neither view model is read anywhere in this class; they are only stored for callers, and
     * loginViewModel has a setter but no getter here.
     */
    public LoginViewModel loginViewModel;
    public ForgotPasswordViewModel forgotPasswordViewModel;

    /**
     * findViewById returns null for an id the inflated layout lacks, so a field is only as present
     * as its view in that layout.
     */
    public ActivityLoginBinding(DataBindingComponent component, View root) {
        super(component, root);
        phoneEditText = root.findViewById(R.id.phoneEditText);
        passwordEditText = root.findViewById(R.id.passwordEditText);
        acceptCheckBox = root.findViewById(R.id.acceptCheckBox);
        progressBar = root.findViewById(R.id.progressBar);
        loginButton = root.findViewById(R.id.loginButton);
        forgotPasswordText = root.findViewById(R.id.forgotPasswordText);
        linkTextView = root.findViewById(R.id.linkTextView);
    }

    /**
     * A plain assignment: no view is refreshed when a view model is set, because the binding has
     * no bound expressions to re-evaluate.
     */
    public void setLoginViewModel(LoginViewModel loginViewModel) {
        this.loginViewModel = loginViewModel;
    }

    public ForgotPasswordViewModel getForgotPasswordViewModel() {
        return forgotPasswordViewModel;
    }

    public void setForgotPasswordViewModel(ForgotPasswordViewModel forgotPasswordViewModel) {
        this.forgotPasswordViewModel = forgotPasswordViewModel;
    }
}
