package unnamed;

/** The transport callback a ResultDeliverer delivers through. */
public interface TransportCallback {
}
