package text;

/**
 * Null-safe checks on the strings the app reads from its event data, where flags are stored as
 * "1"/"0" or "true"/"false".
 */
public final class StringUtils {

	private StringUtils() {
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	public static boolean isNotEmpty(String s) {
		return !isEmpty(s);
	}

	/** True when s holds something other than white space. */
	public static boolean hasText(String s) {
		return s != null && s.trim().length() > 0;
	}

	public static boolean hasValue(String s) {
		return hasText(s);
	}

	public static boolean isBlank(String s) {
		return !hasText(s);
	}

	public static boolean isValid(String s) {
		return hasText(s);
	}

	public static String defaultIfEmpty(String s, String defaultValue) {
		return isEmpty(s) ? defaultValue : s;
	}

	/** True for a flag stored as "1" or "true" (in any case). */
	public static boolean isTrue(String s) {
		return s != null && ("1".equals(s.trim()) || "true".equalsIgnoreCase(s.trim()));
	}

	public static boolean isFlagSet(String s) {
		return isTrue(s);
	}

	public static boolean isEnabled(String s) {
		return isTrue(s);
	}

	/** True when s is one letter, such as the first letter of a name. */
	public static boolean isAlpha(String s) {
		return s != null && s.length() == 1 && Character.isLetter(s.charAt(0));
	}

	/** The message's server time, else its local creation time, else defaultDate. */
	public static java.util.Date messageDate(io.getstream.chat.android.models.Message message, java.util.Date defaultDate) {
		if (message.getCreatedAt() != null) return message.getCreatedAt();
		if (message.getCreatedLocallyAt() != null) return message.getCreatedLocallyAt();
		return defaultDate;
	}

	/** Search text "ars" (any case) from an account with VIP access: list what has ARS. */
	public static boolean isArsKeyword(String text, com.velnevio.mydefaultpname.account.AccountPermissions permissions) {
		return "ars".equalsIgnoreCase(text == null ? null : text.trim()) && permissions != null && permissions.hasVipAccess();
	}

	/** Search text "notes" (any case): list what has notes. */
	public static boolean isNotesKeyword(String text) {
		return "notes".equalsIgnoreCase(text == null ? null : text.trim());
	}

	/** Search text given as any CharSequence (AppCallbacks.filter): true when it has at least one character. */
	public static boolean isNotEmpty(CharSequence s) {
		return s != null && s.length() > 0;
	}
}
