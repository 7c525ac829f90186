package unnamed;

import java.util.Date;

/** Stores a Date as its milliseconds since the epoch. */
public class DateConverter {
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
