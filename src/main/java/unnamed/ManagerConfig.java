package unnamed;

/** Settings a KeepAliveManager hands to the callbacks of its requests. */
public final class ManagerConfig {
}
