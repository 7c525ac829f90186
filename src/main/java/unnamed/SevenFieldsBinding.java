/*
 * Binds the views of a report screen: the constructor looks up each id once and keeps the view in
 * a final field. Screens then read and write the views directly instead of through binding
 * variables. StaticViewBinding supplies empty data-binding hooks, so nothing here reacts to
 * observable data.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.lorrefen.mobilcustomer.R;

/** Binding of seven_feilds_layout (the mapper's SevenFeildsLayoutBindingImpl): rating, report fields and signature. */
public class SevenFieldsBinding extends StaticViewBinding {
    public final Toolbar toolbar;
    /**
     * findViewById searches the whole tree under root, so these ids may sit at any depth. An id
     * that the layout lacks leaves its field null.
     */
    public final LinearLayout llTitle, llRating, llSevenFields, llSignature;
    public final TextView tvTitle, tvReportTitle, tvReportNote, tvMachineName, tvNoSignature;
    public final ImageView imgClose, imgSignature;
    public final RatingBar rbCustomerRating, rbServiceRating;
    /**
     * ratingProgress and signProgress are separate views, so the rating and signature sections can
     * show loading independently.
     */
    public final ProgressBar ratingProgress, signProgress;
    public final Button btnSubmitRating;
    public final RelativeLayout rltSelectMachine;
    /**
     * Nine inputs whose names match RemarkItem's nine text report fields one to one, from
     * concentration before to the second remark.
     */
    public final EditText edtConcentrationBefore, edtConcentrationAfter, edtOilTopUp, edtWaterTopUp,
            edtPhBeforeTopUp, edtTrampOil, edtOtherObservations, edtRemarkOne, edtRemarkTwo;

    public SevenFieldsBinding(DataBindingComponent component, View root) {
        // Runs first: the base constructor attaches this binding to root before any lookup.
        super(component, root);
        toolbar = root.findViewById(R.id.toolbar);
        llTitle = root.findViewById(R.id.llTitle);
        llRating = root.findViewById(R.id.llRating);
        llSevenFields = root.findViewById(R.id.llSevenFields);
        llSignature = root.findViewById(R.id.llSignature);
        tvTitle = root.findViewById(R.id.tvTitle);
        tvReportTitle = root.findViewById(R.id.tvReportTitle);
        tvReportNote = root.findViewById(R.id.tvReportNote);
        tvMachineName = root.findViewById(R.id.tvMachineName);
        tvNoSignature = root.findViewById(R.id.tvNoSignature);
        imgClose = root.findViewById(R.id.imgClose);
        imgSignature = root.findViewById(R.id.imgSignature);
        rbCustomerRating = root.findViewById(R.id.rbCustomerRating);
        rbServiceRating = root.findViewById(R.id.rbServiceRating);
        ratingProgress = root.findViewById(R.id.ratingProgress);
        signProgress = root.findViewById(R.id.signProgress);
        btnSubmitRating = root.findViewById(R.id.btnSubmitRating);
        rltSelectMachine = root.findViewById(R.id.rltSelectMachine);
        edtConcentrationBefore = root.findViewById(R.id.edtConcentrationBefore);
        edtConcentrationAfter = root.findViewById(R.id.edtConcentrationAfter);
        edtOilTopUp = root.findViewById(R.id.edtOilTopUp);
        edtWaterTopUp = root.findViewById(R.id.edtWaterTopUp);
        edtPhBeforeTopUp = root.findViewById(R.id.edtPhBeforeTopUp);
        edtTrampOil = root.findViewById(R.id.edtTrampOil);
        edtOtherObservations = root.findViewById(R.id.edtOtherObservations);
        edtRemarkOne = root.findViewById(R.id.edtRemarkOne);
        edtRemarkTwo = root.findViewById(R.id.edtRemarkTwo);
        root.setTag(null);
    }
}
