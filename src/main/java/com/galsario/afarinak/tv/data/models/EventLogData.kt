/*
 * Empty open base type that payloads must extend to be stored in EventLog.data.
 */
package com.galsario.afarinak.tv.data.models

import java.io.Serializable

open class EventLogData : Serializable {
}
