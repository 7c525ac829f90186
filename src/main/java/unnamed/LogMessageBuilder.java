package unnamed;

/** Joins texts for addresses, queries and log lines. */
public class LogMessageBuilder {
    public static String buildUrl(String base, String path) {
        return base + path;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }
}
