package unnamed;

import com.google.gson.annotations.SerializedName;

/** A machine report with before/after photos (table_oil_skimming), keyed by uniqu_key. */
public class OilSkimming {
    public Integer taskId;
    @SerializedName("uniqu_key")
    public String uniqueKey;
    @SerializedName("before_image1")
    public String beforeImage1;
    @SerializedName("before_image2")
    public String beforeImage2;
    @SerializedName("after_image1")
    public String afterImage1;
    @SerializedName("after_image2")
    public String afterImage2;
    public String remarks;
    public int partId;
    @SerializedName("machine_unique_Code")
    public String machineUniqueCode;
    @SerializedName("machine_name")
    public String machineName;
    public int assetId;
    @SerializedName("observation_date")
    public String observationDate;
    public String syncStatus;
}
