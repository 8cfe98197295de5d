package com.velnevio.mydefaultpname.reporting;

import android.util.Log;

/** A problem worth reporting that does not stop the app: it is logged when created. */
public class ReportingException extends RuntimeException {
    public ReportingException(String message) {
        super(message);
        Log.w("ReportingException", message, this);
    }
}
