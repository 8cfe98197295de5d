package emoji

/** Marks a run of text as one emoji. */
class EmojiSpan(val metadata: EmojiMetadata)
