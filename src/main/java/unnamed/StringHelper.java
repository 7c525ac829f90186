/*
 * Joins two strings with +, so a null part appears as the text null.
 */
package unnamed;

public class StringHelper {
    public static String concat(String first, String second) {
        return first + second;
    }
}
