package com.velnevio.mydefaultpname.exceptions;

/** A queued change that could not be pushed, with what it held. */
public class SyncException extends Exception {

    public SyncException(String message) {
        super(message);
    }
}
