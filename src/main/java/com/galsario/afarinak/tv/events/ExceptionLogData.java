/*
 * Adds an exception message and stack trace to the log-package EventLogData, with setters that
 * return the object for chaining.
 */
package com.galsario.afarinak.tv.events;

@SuppressWarnings("unused")
public class ExceptionLogData extends com.galsario.afarinak.tv.log.EventLogData {

    public String message;
    public String stackTrace;

    public String getMessage() {
        return message;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public ExceptionLogData setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Returns the parent type, so a call chained after this one sees only the parent's members,
     * whereas setMessage returns this class.
     */
    public com.galsario.afarinak.tv.log.EventLogData setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
        return this;
    }
}
