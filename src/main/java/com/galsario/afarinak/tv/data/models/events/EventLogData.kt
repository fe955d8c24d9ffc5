/*
 * Open, empty and Serializable, so subclasses inherit serializability and no fields.
 */
package com.galsario.afarinak.tv.data.models.events

import java.io.Serializable

open class EventLogData : Serializable
