/*
 * Finds the toolbar, action row, machine picker row and its name label, the bacteria, fungal and
 * other-observation inputs, and the two photo views in the inflated root. Each field is final and
 * is looked up once in the constructor, so the binding holds only view references and no logic.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.R;

/** Binding of task_four_input_feilds (the mapper's TaskFourInputFeildsBindingImpl): bacteria/fungal counts and photos. */
public class FourInputBinding extends StaticViewBinding {
    public final Toolbar toolbar;
    public final LinearLayout actionLayout;
    public final RelativeLayout rltSelectMachine;
    public final TextView tvMachineName;
    /**
     * The three inputs are declared together, but each one is still found by its own id below.
     */
    public final EditText edtBacteriaCount, edtFungalCount, edtOtherObservation;
    public final ImageView imgBacteria, imgFungal;

    public FourInputBinding(DataBindingComponent component, View root) {
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        actionLayout = root.findViewById(R.id.actionLayout);
        rltSelectMachine = root.findViewById(R.id.rltSelectMachine);
        tvMachineName = root.findViewById(R.id.tvMachineName);
        edtBacteriaCount = root.findViewById(R.id.edtBacteriaCount);
        edtFungalCount = root.findViewById(R.id.edtFungalCount);
        edtOtherObservation = root.findViewById(R.id.edtOtherObservation);
        imgBacteria = root.findViewById(R.id.imgBacteria);
        imgFungal = root.findViewById(R.id.imgFungal);
        // The root's tag is cleared after the lookups, so a tag the inflated layout set on the
        // root is gone from then on.
        root.setTag(null);
    }
}
