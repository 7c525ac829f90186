/*
 * Supplies a ViewDataBinding base with zero observable fields. Its hooks report no change, accept
 * no variable and do no binding work, so subclasses act as plain holders of the views they look up
 * themselves.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Base of the hand-written bindings: no observed fields, no variables, nothing to rebind. */
public abstract class StaticViewBinding extends ViewDataBinding {

    protected StaticViewBinding(DataBindingComponent component, View root) {
        super(component, root, 0);
        // setRootTag attaches this binding to the root view.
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
