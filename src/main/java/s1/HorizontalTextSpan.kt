package s1

/** Marks text laid out horizontally inside vertical text. */
class HorizontalTextSpan
