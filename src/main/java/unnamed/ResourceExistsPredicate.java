/*
 * Accepts a number only when ValueType.valueMap finds a value for it; INSTANCE is a shared
 * stateless instance.
 */
package unnamed;

public final class ResourceExistsPredicate implements NumberVerifier {
    public static final NumberVerifier INSTANCE = new ResourceExistsPredicate();

    @Override
    public final boolean accepts(int number) {
        return ValueType.valueMap.findValue(number) != null;
    }
}
