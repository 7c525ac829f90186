package unnamed;

public class ApiResponse {
    @JsonKey("status")
    public String status;
    @JsonKey("message")
    public String message;
    @JsonKey("authToken")
    public String authToken;
    @JsonKey("data")
    public StaffProfile data;

    public class StaffProfile {
        @JsonKey("status")
        public Integer statusCode;

        @JsonKey("_id")
        public String objectId;
        @JsonKey("userId")
        public Integer userId;
        @JsonKey("empId")
        public String employeeId;
        @JsonKey(value = "email", alternate = {"contactEmail1","contactEmail2"})
        public String email;
        @JsonKey(value = "name", alternate = {"contactName1", "contactName2"})
        public String name;
        @JsonKey(value = "phone", alternate = {"contactNumber1","contactNumber2"})
        public String phone;
        @JsonKey("department")
        public String department;
        @JsonKey("designation")
        public String designation;
        @JsonKey("createdAt")
        public String createdAt;
        @JsonKey("updatedAt")
        public String updatedAt;
        @JsonKey(value = "staffId", alternate = {"assetId"})
        public Integer staffId;
        @JsonKey("__v")
        public Integer version;
        @JsonKey("password")
        public String password;
        @JsonKey("authToken")
        public String authToken;
        @JsonKey("deviceId")
        public String deviceId;
        @JsonKey("companyName")
        public String companyName;
        @JsonKey("image")
        public String image;
        @JsonKey("rating")
        public Double rating;
        @JsonKey("deviceType")
        public String deviceType;
        @JsonKey("is_new_user")
        public Boolean isNewUser;

    }
}
