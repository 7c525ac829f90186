package unnamed;

/** Joins texts for addresses. */
public class UrlBuilder {
    public static String buildUrl(String base, String path) {
        return base + path;
    }
}
