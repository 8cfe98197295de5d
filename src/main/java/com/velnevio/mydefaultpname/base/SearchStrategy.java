package com.velnevio.mydefaultpname.base;

import java.util.List;

/** Filters a list of items by a search query. */
public interface SearchStrategy {
    List<Object> filter(List<Object> list, CharSequence query);
}
