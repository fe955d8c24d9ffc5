/*
 * Appends subtitle entries to one list shared by all instances.
 */
package com.galsario.afarinak.tv.data.models

class SubtitleList {
    companion object {
        lateinit var subtitles: MutableList<SecondSubtitleData>
    }

    init {
        // Each construction empties the shared list for every holder.
        subtitles = mutableListOf()
    }

    fun addSubtitle(url: String?, id: String?, language: String?) {
        // Any null argument throws a NullPointerException here.
        val newSubtitle = SecondSubtitleData(url!!, id!!, language!!)
        subtitles.add(newSubtitle)
    }
}
