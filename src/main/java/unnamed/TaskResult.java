package unnamed;

/** The result of a task a ResultCallback2 delivers. */
public interface TaskResult {
}
