/*
 * Wraps text in a new StringBuilder so callers can append to it.
 */
package app.util;

public class StringHelper {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
