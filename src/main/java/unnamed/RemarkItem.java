/*
 * Holds one task's report as Gson-mapped fields. Each @SerializedName gives the JSON key, so a
 * Java field can be renamed without changing the wire format. taskId and syncStatus keep their own
 * names. Every report value is kept as a string.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The report values of a finished task (table_solcare), one row per task. */
public class RemarkItem {
    public int taskId;
    @SerializedName("concentration_before")
    public String concentrationBefore;
    @SerializedName("concentration_after")
    public String concentrationAfter;
    @SerializedName("oil_top_up_quantity")
    public String oilTopUpQuantity;
    @SerializedName("water_top_up_quantity")
    public String waterTopUpQuantity;
    @SerializedName("ph_before_top_up")
    public String phBeforeTopUp;
    @SerializedName("tramp_oil")
    public String trampOil;
    @SerializedName("other_observations")
    public String otherObservations;
    @SerializedName("remarks_one")
    public String remarkOne;
    @SerializedName("remarks_two")
    public String remarkTwo;
    public String syncStatus;
}
