package app.spans;

/** Marks the text of a user mention in the message composer, so the mention is deleted whole. */
public class MentionSpan {
}
