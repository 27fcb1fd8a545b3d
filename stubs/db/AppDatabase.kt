// Stands in for WorkManager's Room database and query under R8 names; hands on to Room.
package db

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

class AppDatabase(val room: RoomDatabase) {
    fun checkThread() = room.assertNotSuspendingTransaction()
    fun query(query: SqlQuery): Cursor = room.query(query.query)
    fun beginTransaction() = room.beginTransaction()
    fun markTransactionSuccessful() = room.setTransactionSuccessful()
    fun endTransaction() = room.endTransaction()
}

class SqlQuery private constructor(val query: RoomSQLiteQuery) {
    fun bindNull(index: Int) = query.bindNull(index)
    fun bindString(index: Int, value: String?) = if (value == null) query.bindNull(index) else query.bindString(index, value)
    fun release() = query.release()

    companion object {
        // Takes the argument count first, the reverse of RoomSQLiteQuery.acquire(sql, argCount).
        fun acquire(argCount: Int, sql: String) = SqlQuery(RoomSQLiteQuery.acquire(sql, argCount))
    }
}
