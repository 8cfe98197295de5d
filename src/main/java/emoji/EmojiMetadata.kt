package emoji

/** What is known of one emoji: its flags (4 = the text already shows it, no span is needed). */
class EmojiMetadata(@JvmField val flags: Int)
