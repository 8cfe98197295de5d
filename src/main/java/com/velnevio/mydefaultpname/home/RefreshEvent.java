package com.velnevio.mydefaultpname.home;

/** Posted on the event bus when the home grid data changed: the brick wall rebuilds itself. */
public final class RefreshEvent {
}
