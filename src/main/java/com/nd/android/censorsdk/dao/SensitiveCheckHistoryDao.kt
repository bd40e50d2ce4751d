/*
 * Stores, reads and prunes sensitive-word check history records per user in a local ORM table.
 * Inserts use the inherited insert method. Reads find the entity class by reflection, register it
 * with the shared database helper and filter rows by uid. Deletes run raw SQL limited by uid and
 * check time. Errors in reads and deletes are logged and not thrown, so callers see a null result
 * or no change.
 */
package com.nd.android.censorsdk.dao

import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.stmt.QueryBuilder
import com.j256.ormlite.stmt.Where
import com.nd.android.censorsdk.bean.SensitiveCheckHistoryItem
import com.nd.smartcan.commons.util.language.ReflectHelper
import com.nd.smartcan.commons.util.logger.Logger
import com.nd.smartcan.frame.dao.OrmDao
import com.nd.smartcan.frame.orm.OrmHandler

class SensitiveCheckHistoryDao : OrmDao<SensitiveCheckHistoryItem, String>() {
    companion object {
        private val TAG = "SensitiveCheckHistoryDao"
        private val TABLE_NAME = "tb_censor_sensitive_check_history"
        private val UID = "uid"
        private val CHECK_TIME = "check_time"
    }

    fun insertObjectExt(objectExt: SensitiveCheckHistoryItem) {
        insert(objectExt)
    }

    fun queryAllObjectExtList(uid: Long?): List<SensitiveCheckHistoryItem>? {
        var exts: List<SensitiveCheckHistoryItem>? = null
        try {
            // Gets the entity class from the superclass's first generic argument, which is needed
            // to register the table with the database helper.
            val wantClass = ReflectHelper.getSuperClassGenericType<SensitiveCheckHistoryItem>(this::class.java as Class<*>, 0)
            val dbHelper = OrmHandler.getOrmDatabaseHelper()
            // Without a database helper the method returns null, not an empty list.
            if (dbHelper != null) {
                val dbTableHandler = dbHelper.registerOrmClass<RuntimeExceptionDao<SensitiveCheckHistoryItem, String>, SensitiveCheckHistoryItem>(wantClass)
                val builder = dbTableHandler.queryBuilder() as QueryBuilder<SensitiveCheckHistoryItem, String>
                val where = builder.where() as Where<SensitiveCheckHistoryItem, String>
                where.eq(UID, uid)
                exts = builder.query()
            }
        } catch (e: Exception) {
            // The result is assigned only after the query succeeds, so any exception leaves the
            // return value null.
            Logger.e(TAG, "queryAllObjectExtList" + e.message)
        }
        return exts

    }

    /**
     * Removes rows for this uid whose check_time is at or below maxCheckTime. For example, 1000
     * deletes rows at 999 and 1000 but keeps 1001.
     */
    fun deleteAllObjectExtList(uid: Long?, maxCheckTime: Long) {
        val sqlStatement = StringBuilder()
        sqlStatement.append("delete from ").append(TABLE_NAME)
                .append(" where " + UID + " = ? and " + CHECK_TIME + " <= ?")
        try {
            // Both values are bound as strings. A null uid becomes the text "null".
            executeRaw(sqlStatement.toString(), uid.toString(), maxCheckTime.toString())
        } catch (e: Exception) {
            Logger.e(TAG, "deleteAllObjectExtList" + e.message)
        }
    }
}
