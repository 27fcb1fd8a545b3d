// Stand-in names for androidx.sqlite's open helper and its factory (b creates a helper)
package y2

import androidx.sqlite.db.SupportSQLiteOpenHelper

interface a_2 {
    fun b(data: H.j_2): SupportSQLiteOpenHelper
}
