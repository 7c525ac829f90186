/*
 * Carries one report both as a Gson model and as a table row. Its SerializedName values match the
 * snake_case JSON keys and the column names the DAO uses.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** A bacteria/fungal count report of a machine (type_four_task_result), keyed by uniqu_key. */
public class AttachmentItem {
    @SerializedName("other_observation")
    public String otherObservation;
    @SerializedName("bacteria_count")
    public String bacteriaCount;
    @SerializedName("bacteria_image")
    public String bacteriaImage;
    @SerializedName("fungal_count")
    public String fungalCount;
    @SerializedName("fungal_image")
    public String fungalImage;
    /**
     * Boxed so that an absent task id stays null through Gson and through the DAO.
     */
    public Integer taskId;
    @SerializedName("uniqu_key")
    public String uniqueKey;
    /**
     * Primitive fields default to 0 when the JSON lacks them.
     */
    public int partId;
    @SerializedName("machine_unique_Code")
    public String machineUniqueCode;
    @SerializedName("machine_name")
    public String machineName;
    public int assetId;
    public String syncStatus;
    @SerializedName("observation_date")
    public String observationDate;
}
