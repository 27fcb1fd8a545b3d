// Stands in for WorkManager's Room insertion adapters, merged: the kind picks the table.
package dao

import androidx.room.EntityInsertionAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import db.AppDatabase

/** One row of a two-column WorkManager table, in the column order of the adapter's insert. */
class DependencyRecord(val first: String, val second: Any?)

class InsertAdapter(database: AppDatabase, private val kind: Int) : EntityInsertionAdapter<DependencyRecord>(database.room) {
    override fun createQuery(): String = when (kind) {
        1 -> "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
        3 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        6 -> "INSERT OR REPLACE INTO `Preference` (`key`,`long_value`) VALUES (?,?)"
        else -> "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: DependencyRecord) {
        statement.bindString(1, entity.first)
        when (val value = entity.second) {
            null -> statement.bindNull(2)
            is Long -> statement.bindLong(2, value)
            else -> statement.bindString(2, value.toString())
        }
    }
}
