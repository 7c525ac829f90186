package unnamed;

/** The transport callback a ResultCallback2 delivers through. */
public interface TransportCallback {
}
