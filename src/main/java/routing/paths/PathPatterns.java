/*
 * Holds one precompiled path pattern shared as a constant.
 */
package routing.paths;

import java.util.regex.Pattern;

public abstract class PathPatterns {
    /**
     * Matches "/" and "/chat", but not "/Chat" or "/a/b".
     */
    public static final Pattern PATH_PATTERN = Pattern.compile("^/[a-z]*$");
}
