package unnamed;

import com.google.gson.annotations.SerializedName;

/** A plain status/message answer (forgot password, rating, logout). */
public class ForgotPasswordResponse {
    @SerializedName("status")
    public String status;
    @SerializedName("message")
    public String message;
}
