/*
 * Finds the feedback screen's toolbar, two inputs, send button and progress bar in the inflated
 * root, and wires the send button only once a view model is set.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.R;

/** Binding of feedback_layout: the send button hands both fields to the view model. */
public class FeedbackBinding extends StaticViewBinding {
    public final Toolbar toolbar;
    public final EditText subjectInput;
    public final EditText messageInput;
    public final Button sendButton;
    public final ProgressBar progressBar;
    public FeedbackViewModel viewModel;

    public FeedbackBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        subjectInput = root.findViewById(R.id.subjectInput);
        messageInput = root.findViewById(R.id.messageInput);
        sendButton = root.findViewById(R.id.sendButton);
        progressBar = root.findViewById(R.id.progressBar);
    }

    public void setViewModel(FeedbackViewModel viewModel) {
        this.viewModel = viewModel;
        // Both fields are read when the button is tapped, so send gets the current text; until
        // setViewModel runs, this class puts no listener on the button.
        sendButton.setOnClickListener(v -> viewModel.send(subjectInput.getText().toString(), messageInput.getText().toString()));
    }
}
