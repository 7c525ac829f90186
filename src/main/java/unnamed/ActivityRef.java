package unnamed;

/** Wraps an activity so it can be handed to the measurement callbacks. */
public final class ActivityRef<T> {
    public final T value;

    public ActivityRef(T value) {
        this.value = value;
    }
}
