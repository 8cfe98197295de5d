package com.velnevio.mydefaultpname.base;

import java.util.List;

/** Filters a list of items by a search query. */
@SuppressWarnings("rawtypes")
public interface SearchStrategy {
    List filter(List list, CharSequence query);
}
