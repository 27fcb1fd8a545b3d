// Stand-in for androidx.sqlite's framework open helper, handing on to the real framework factory
package z2

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class e_2(context: Context, name: String, callback: SupportSQLiteOpenHelper.Callback, useNoBackupDirectory: Boolean) :
    SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(
        SupportSQLiteOpenHelper.Configuration.builder(context)
            .name(name)
            .callback(callback)
            .noBackupDirectory(useNoBackupDirectory)
            .build()
    )
