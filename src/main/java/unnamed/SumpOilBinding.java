/*
 * Looks up each view of the report screen once by id and keeps it in a final field.
 * StaticViewBinding supplies empty binding hooks, so screens work with these views directly.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.R;

/** Binding of sump_oil_report (the mapper's SumpOilReportBindingImpl): before/after photos and remarks. */
public class SumpOilBinding extends StaticViewBinding {
    public final Toolbar toolbar;
    public final RelativeLayout rltSelectMachine;
    public final TextView tvMachineName, beforePlaceholder, afterPlaceholder;
    public final ImageView imgBefore, imgAfter;
    public final EditText edtRemarks;

    public SumpOilBinding(DataBindingComponent component, View root) {
        // The base constructor runs first and ties this binding to root. Each lookup then searches
        // root's subtree and leaves its field null when the id is absent.
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        rltSelectMachine = root.findViewById(R.id.rltSelectMachine);
        tvMachineName = root.findViewById(R.id.tvMachineName);
        beforePlaceholder = root.findViewById(R.id.beforePlaceholder);
        afterPlaceholder = root.findViewById(R.id.afterPlaceholder);
        imgBefore = root.findViewById(R.id.imgBefore);
        imgAfter = root.findViewById(R.id.imgAfter);
        edtRemarks = root.findViewById(R.id.edtRemarks);
        root.setTag(null);
    }
}
