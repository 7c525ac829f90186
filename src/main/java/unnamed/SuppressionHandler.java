/*
 * Declares one abstract operation, addSuppressed, taking two throwables; subclasses decide what it
 * does.
 */
package unnamed;

public abstract class SuppressionHandler {
    public abstract void addSuppressed(Throwable throwable, Throwable throwable2);
}
