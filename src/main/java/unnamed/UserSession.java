package unnamed;

/** The logged-in staff member, stored by PrefUtils under "user"; a null phone means nobody is logged in. */
public class UserSession {
    public String objectId;
    public String authToken;
    public Integer userId;
    public Integer staffId;
    public String name;
    public String phone;
    public String email;
    public String image;
    public String rating;
    public String companyName;
    public String department;
    public String designation;
    public Boolean isNewUser;
}
