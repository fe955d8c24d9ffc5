/*
 * Inserts one WorkTag row per tag, each pairing that tag with the given work id; an empty set
 * inserts nothing.
 */
package app.work.util

import androidx.work.impl.model.WorkTag
import androidx.work.impl.model.WorkTagDao

object WorkTagInserter {
    fun insertWorkTags(dao: WorkTagDao, id: String, tags: Set<String>) {
        tags.forEach { tag ->
            dao.insert(WorkTag(tag, id))
        }
    }
    
    fun insertWorkTagsForId(dao: WorkTagDao, id: String, tags: Set<String>) {
        insertWorkTags(dao, id, tags)
    }
}
