/*
 * A shared absent value: isPresent is false and get throws, so callers must test isPresent before
 * calling get.
 */
package unnamed;

/** The absent OptionalValue. */
public final class OptionalAbsent extends OptionalValue<Object> {
    public static final OptionalAbsent INSTANCE = new OptionalAbsent();

    @Override
    public boolean isPresent() {
        return false;
    }

    @Override
    public Object get() {
        throw new IllegalStateException("Optional.get() cannot be called on an absent value");
    }
}
