/*
 * Reports text as empty when it is null or holds only whitespace, by trimming before the check.
 */
package app.client.common.lib.util;

/**
 * String checks.
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
