/*
 * Gson-mapped record of an event name with start and end integers.
 */
package com.galsario.afarinak.tv.data.models

import com.google.gson.annotations.Expose

data class EventRange(@Expose var start: Int, @Expose var end: Int, @Expose var event: String){
}
