package unnamed;

/** The result of a task a ResultDeliverer delivers. */
public interface TaskResult {
}
