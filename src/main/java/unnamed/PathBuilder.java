package unnamed;

/** Receives the points that BasePath implementations add. */
public class PathBuilder {
}
