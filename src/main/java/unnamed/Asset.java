package unnamed;

import com.google.gson.annotations.SerializedName;

/** An asset assigned to the staff member (tbl_assets). */
public class Asset {
    public int id;
    @SerializedName("assetName")
    public String name;
    public int serialNumber;
    public int staffId;
    public String syncStatus;
}
