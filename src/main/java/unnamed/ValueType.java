package unnamed;

/** The kinds of value a field can hold, by number. */
public enum ValueType {
    UNKNOWN(0), BOOL(1), LONG(2), DOUBLE(3), STRING(4), BYTES(5);

    public static final Lookup valueMap = new Lookup();

    public final int number;

    ValueType(int number) {
        this.number = number;
    }

    /** Finds the ValueType of a number; null for a number no ValueType has. */
    public static final class Lookup {
        public ValueType findValue(int number) {
            for (ValueType type : values()) {
                if (type.number == number) {
                    return type;
                }
            }
            return null;
        }
    }
}
