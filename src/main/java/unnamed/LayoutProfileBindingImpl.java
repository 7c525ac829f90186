package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of layout_profile, which binds no views or variables. */
public class LayoutProfileBindingImpl extends StaticViewBinding {

    public LayoutProfileBindingImpl(DataBindingComponent component, View root) {
        super(component, root);
    }
}
