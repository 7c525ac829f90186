/*
 * Holds the staff profile as Gson reads it from JSON; two fields take JSON names that differ from
 * their field names.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** The logged-in staff member's profile (user_profile); syncStatus "0" marks it unsynced. */
public class ProfileData {
    /**
     * Gson fills id from the _id key; the empty-string default stays when that key is absent.
     */
    @SerializedName("_id")
    public String id = "";
    public Integer userId;
    public String empId;
    public String email;
    public String name;
    public String phone;
    public String department;
    public String designation;
    public String createdAt;
    public String updatedAt;
    public Integer staffId;
    /**
     * Filled from the __v key.
     */
    @SerializedName("__v")
    public Integer v;
    public String authToken;
    public String deviceId;
    public String companyName;
    public String image;
    public String imageBase;
    public String syncStatus;
    public String updateImage;
    public float rating;
    public String imageUpadte;
}
