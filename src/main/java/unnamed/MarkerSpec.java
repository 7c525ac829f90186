package unnamed;

/** A marker a MarkerRenderer draws. */
public interface MarkerSpec {
}
