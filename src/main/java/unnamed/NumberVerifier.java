package unnamed;

/** Tells whether a number is one a field accepts. */
public interface NumberVerifier {
    boolean accepts(int number);
}
