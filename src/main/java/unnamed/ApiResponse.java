/*
 * Gson model of a server reply: a string status and message, an auth token, and a nested staff
 * profile under "data". Gson fills each public field from the JSON key named in its annotation.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
    @SerializedName("authToken")
    public String authToken;
    @SerializedName("data")
    public StaffProfile data;

    public class StaffProfile {
        /**
         * In the profile, "status" is numeric, unlike the outer string status; the Integer stays
         * null when the key is absent.
         */
        @SerializedName("status")
        public Integer statusCode;

        @SerializedName("_id")
        public String objectId;
        @SerializedName("userId")
        public Integer userId;
        @SerializedName("empId")
        public String employeeId;
        /**
         * Gson fills this field from "email" or either alternate key; when more than one is
         * present in the same object, the last one read wins.
         */
        @SerializedName(value = "email", alternate = {"contactEmail1","contactEmail2"})
        public String email;
        @SerializedName(value = "name", alternate = {"contactName1", "contactName2"})
        public String name;
        @SerializedName(value = "phone", alternate = {"contactNumber1","contactNumber2"})
        public String phone;
        @SerializedName("department")
        public String department;
        @SerializedName("designation")
        public String designation;
        @SerializedName("createdAt")
        public String createdAt;
        @SerializedName("updatedAt")
        public String updatedAt;
        /**
         * Also filled from an "assetId" key, so replies using either name map to the same field.
         */
        @SerializedName(value = "staffId", alternate = {"assetId"})
        public Integer staffId;
        @SerializedName("__v")
        public Integer version;
        @SerializedName("password")
        public String password;
        @SerializedName("authToken")
        public String authToken;
        @SerializedName("deviceId")
        public String deviceId;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("image")
        public String image;
        @SerializedName("rating")
        public Double rating;
        @SerializedName("deviceType")
        public String deviceType;
        @SerializedName("is_new_user")
        public Boolean isNewUser;

    }
}
