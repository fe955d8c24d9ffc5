/*
 * Extends the shared event log data with an exception's message and stack trace, both null until
 * set through the setters.
 */
package com.galsario.afarinak.tv.data.models.events

import com.google.gson.annotations.Expose
import com.galsario.afarinak.tv.data.models.EventLogData

class ExceptionLogData : EventLogData() {

    @Expose
    private var message: String? = null

    @Expose
    private var stackTrace: String? = null

    fun getMessage(): String? {
        return message
    }

    fun getStackTrace(): String? {
        return stackTrace
    }

    /**
     * Setters return this object so calls can be chained.
     */
    fun setMessage(message: String?): ExceptionLogData {
        this.message = message
        return this
    }

    fun setStackTrace(stackTrace: String?): EventLogData {
        this.stackTrace = stackTrace
        return this
    }
}
