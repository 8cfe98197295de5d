package okhttp3

/**
 * An HTTP result passed through the chat selectors. Selector mode 0 only checks that a value is one
 * (and returns it unchanged); no member of it is read there.
 */
open class g0_2
