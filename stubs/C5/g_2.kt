// Stand-in name for androidx.sqlite's open helper callback
package C5

typealias g_2 = androidx.sqlite.db.SupportSQLiteOpenHelper.Callback
