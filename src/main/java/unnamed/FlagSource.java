package unnamed;

/** Looks up the raw value of a flag by name; null when the source has none. */
public interface FlagSource {
    Object getFlag(String name);
}
