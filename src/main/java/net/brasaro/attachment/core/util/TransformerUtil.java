/*
 * Removes every occurrence of the three Unicode directional formatting characters defined in
 * Constants. replaceAll treats each as a regex, which matches it literally because none is a regex
 * metacharacter.
 */
package net.brasaro.attachment.core.util;

import static net.brasaro.attachment.core.Constants.LEFT_TO_RIGHT_END;
import static net.brasaro.attachment.core.Constants.LEFT_TO_RIGHT_FULL_END;
import static net.brasaro.attachment.core.Constants.LEFT_TO_RIGHT_START;

public class TransformerUtil {
    public static String removeSpecialChars(String input) {
        return input.replaceAll(LEFT_TO_RIGHT_START, "")
                .replaceAll(LEFT_TO_RIGHT_END, "")
                .replaceAll(LEFT_TO_RIGHT_FULL_END, "");
    }
}
