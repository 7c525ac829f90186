/*
 * Maps layout resource ids to generated ViewDataBinding classes for eight layouts. layoutIdMap
 * translates each resource id to a small local constant. getDataBinder then checks the root view's
 * tag against the expected "layout/<name>_0" string before building the matching binding.
 * getLayoutId runs the mapping in reverse, from tag to resource id, through LAYOUT_NAMES. The base
 * adapters mapper is declared as the single dependency.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lorrefen.mobilcustomer.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the callers
     * below read 0 as an unknown layout.
     */
    private static final int LAYOUT_FEEDBACKLAYOUT = 1;

    private static final int LAYOUT_LAYOUTFORGOTPASSWORD = 2;

    private static final int LAYOUT_LAYOUTLOGIN = 3;

    private static final int LAYOUT_LAYOUTPROFILE = 4;

    private static final int LAYOUT_LAYOUTRESET = 5;

    private static final int LAYOUT_SEVENFEILDSLAYOUT = 6;

    private static final int LAYOUT_SUMPOILREPORT = 7;

    private static final int LAYOUT_TASKFOURINPUTFEILDS = 8;

    /**
     * Keys are R.layout resource ids and values are the LAYOUT_* constants, filled once in the
     * static block below.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

    static {
        layoutIdMap.put(R.layout.feedback_layout, LAYOUT_FEEDBACKLAYOUT);
        layoutIdMap.put(R.layout.layout_forgot_password, LAYOUT_LAYOUTFORGOTPASSWORD);
        layoutIdMap.put(R.layout.layout_login, LAYOUT_LAYOUTLOGIN);
        layoutIdMap.put(R.layout.layout_profile, LAYOUT_LAYOUTPROFILE);
        layoutIdMap.put(R.layout.layout_reset, LAYOUT_LAYOUTRESET);
        layoutIdMap.put(R.layout.seven_feilds_layout, LAYOUT_SEVENFEILDSLAYOUT);
        layoutIdMap.put(R.layout.sump_oil_report, LAYOUT_SUMPOILREPORT);
        layoutIdMap.put(R.layout.task_four_input_feilds, LAYOUT_TASKFOURINPUTFEILDS);
    }

    // Layout names in the order of the LAYOUT_* constants; the root of each carries "layout/<name>_0".
    private static final String[] LAYOUT_NAMES = {"feedback_layout", "layout_forgot_password", "layout_login",
            "layout_profile", "layout_reset", "seven_feilds_layout", "sump_oil_report", "task_four_input_feilds"};

    @Override
    public int getLayoutId(String tag) {
        // SparseIntArray iterates in ascending key order, not constant order, so each entry's
        // value minus one picks its name. Example: the entry with value 3 builds
        // "layout/layout_login_0", and a matching tag returns R.layout.layout_login. Unknown tags
        // and a null tag return 0.
        for (int i = 0; i < layoutIdMap.size(); i++) {
            if (("layout/" + LAYOUT_NAMES[layoutIdMap.valueAt(i) - 1] + "_0").equals(tag)) {
                return layoutIdMap.keyAt(i);
            }
        }
        return 0;
    }

    // The layouts declare no variable ids of their own; the base adapters' mapper names "_all".
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layout id maps to 0 and falls through to the null return at the end.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // For a known layout, a root view without a tag throws instead of returning null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its exact "_0" tag. Any other tag, including another layout's
            // name, throws IllegalArgumentException naming the expected layout.
            switch (localizedLayoutId) {
                case  LAYOUT_FEEDBACKLAYOUT: {
                    if ("layout/feedback_layout_0".equals(tag)) {
                        return new FeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for feedback_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTFORGOTPASSWORD: {
                    if ("layout/layout_forgot_password_0".equals(tag)) {
                        return new ForgotPasswordBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_forgot_password is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTLOGIN: {
                    if ("layout/layout_login_0".equals(tag)) {
                        return new ActivityLoginBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTPROFILE: {
                    if ("layout/layout_profile_0".equals(tag)) {
                        return new LayoutProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTRESET: {
                    if ("layout/layout_reset_0".equals(tag)) {
                        return new LayoutResetBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_reset is invalid. Received: " + tag);
                }
                case  LAYOUT_SEVENFEILDSLAYOUT: {
                    if ("layout/seven_feilds_layout_0".equals(tag)) {
                        return new SevenFieldsBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for seven_feilds_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_SUMPOILREPORT: {
                    if ("layout/sump_oil_report_0".equals(tag)) {
                        return new SumpOilBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sump_oil_report is invalid. Received: " + tag);
                }
                case  LAYOUT_TASKFOURINPUTFEILDS: {
                    if ("layout/task_four_input_feilds_0".equals(tag)) {
                        return new FourInputBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for task_four_input_feilds is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null. For a known layout, only the first view's tag is
        // checked, and a missing tag throws. No binding is built on any path.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
