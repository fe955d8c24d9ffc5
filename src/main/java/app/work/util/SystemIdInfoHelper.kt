/*
 * Looks up and deletes system id records for a work item by passing the two parts of its
 * generational id, the work spec id and the generation, to the DAO.
 */
package app.work.util

import androidx.work.impl.model.SystemIdInfo
import androidx.work.impl.model.SystemIdInfoDao
import androidx.work.impl.model.WorkGenerationalId

object SystemIdInfoHelper {
    fun getSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
        return dao.getSystemIdInfo(id.workSpecId, id.generation)
    }

    fun removeSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId) {
        dao.removeSystemIdInfo(id.workSpecId, id.generation)
    }
    
    /**
     * Gives the same result as getSystemIdInfo, including null when no record matches.
     */
    fun findSystemIdInfo(dao: SystemIdInfoDao, id: WorkGenerationalId): SystemIdInfo? {
        return getSystemIdInfo(dao, id)
    }
    
    fun removeSystemIdInfoById(dao: SystemIdInfoDao, id: WorkGenerationalId) {
        removeSystemIdInfo(dao, id)
    }
}
