package unnamed;

/** The server's answer to a sent comment: status, message and the stored comment. */
public class CommentResponse {
    public String status;
    public String message;
    public TaskComment comment;
}
