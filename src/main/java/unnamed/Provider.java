package unnamed;

/** Supplies an instance of T. */
public interface Provider<T> {
    T get();
}
