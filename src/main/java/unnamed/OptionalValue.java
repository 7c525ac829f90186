/*
 * of wraps a non-null value in an anonymous subclass whose isPresent is true and whose get returns
 * that value.
 */
package unnamed;

/** A value that may be absent (see OptionalAbsent). */
public abstract class OptionalValue<T> {
    public abstract boolean isPresent();

    public abstract T get();

    public static <T> OptionalValue<T> of(final T value) {
        // A null value is refused here, so a present value never yields null from get.
        if (value == null) {
            throw new NullPointerException();
        }
        return new OptionalValue<T>() {
            @Override
            public boolean isPresent() {
                return true;
            }

            @Override
            public T get() {
                return value;
            }
        };
    }
}
