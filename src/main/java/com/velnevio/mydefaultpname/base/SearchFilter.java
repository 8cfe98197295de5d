package com.velnevio.mydefaultpname.base;

import java.util.List;

/** Keeps the rows of a list that match a search text; an empty text keeps every row. */
public interface SearchFilter {
    List filter(List rows, String text);
}
