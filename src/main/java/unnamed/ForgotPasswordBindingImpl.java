/*
 * setHandler stores the handler and marks the binding dirty; requestRebind then leads to
 * executeBindings, which clears the flag and sets the save button's click to the handler's
 * onSaveClick.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.view.ui.ForgortActivity;

/** The layout's `android:onClick="@{handler::onSaveClick}"` on the save button, bound by hand. */
public class ForgotPasswordBindingImpl extends ForgotPasswordBinding {

    private boolean dirty;

    public ForgotPasswordBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
        // Marked dirty at construction, so the first binding pass runs even before a handler is
        // set and leaves the button without a listener.
        invalidateAll();
    }

    @Override
    public void setHandler(ForgortActivity handler) {
        this.handler = handler;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        ForgortActivity h = handler;
        // A null handler removes the listener. h is read once, so the method reference is built on
        // the handler present at this moment.
        saveButton.setOnClickListener(h == null ? null : h::onSaveClick);
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }
}
