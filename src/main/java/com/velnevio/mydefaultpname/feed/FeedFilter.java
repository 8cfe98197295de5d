/*
 * Filters a list of FeedData posts by a case-insensitive substring match on commentText or
 * channel, and returns a new list in input order; kind is stored, but filter does not read it.
 */
package com.velnevio.mydefaultpname.feed;

import com.velnevio.mydefaultpname.base.SearchFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Keeps the activity-feed posts (FeedData) whose text or channel contains the search text,
 * without case (kind 0). An empty text keeps every post.
 */
public final class FeedFilter implements SearchFilter {
    public final int kind;

    public FeedFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public List filter(List rows, String text) {
        final ArrayList<Object> kept = new ArrayList<>();
        if (rows == null) {
            return kept;
        }
        // Trimming makes blank text keep every post; upper-casing both sides in the default locale
        // makes " Keynote " match "KEYNOTE talk".
        final String needle = text == null ? "" : text.trim().toUpperCase(Locale.getDefault());
        for (Object row : rows) {
            // Any row that is not a FeedData throws ClassCastException.
            final FeedData post = (FeedData) row;
            if (needle.isEmpty() || contains(post.getCommentText(), needle) || contains(post.getChannel(), needle)) {
                kept.add(row);
            }
        }
        return kept;
    }

    private static boolean contains(String value, String upperNeedle) {
        return value != null && value.toUpperCase(Locale.getDefault()).contains(upperNeedle);
    }
}
