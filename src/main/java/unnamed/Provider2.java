package unnamed;

/** Supplies an instance of T to a factory. */
public interface Provider2<T> {
    T get();
}
