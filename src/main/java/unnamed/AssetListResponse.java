/*
 * Gson target for a response with a status, a message and a list of Asset entries; data stays null
 * when the JSON has no such field.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AssetListResponse {

    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public ArrayList<Asset> data = null;
}
