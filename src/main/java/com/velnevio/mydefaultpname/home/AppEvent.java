package com.velnevio.mydefaultpname.home;

/** Posted on the event bus when the app's menu data changed: the home screen rebuilds its header menu. */
public final class AppEvent {
}
