package app.source

import okio.Path
import androidx.sqlite.db.SupportSQLiteOpenHelper
import android.content.Context

import java.io.File

class FileSourceFactory : y2.a_2 {
    /**
     * Each field of data is cast to a fixed type. A field of any other type throws
     * ClassCastException.
     */
    override fun b(data: H.j_2): SupportSQLiteOpenHelper {
        val bufferSize = data.a
        val description = data.c as String
        val serviceKey = data.b as Context
        val encoder = data.d as SupportSQLiteOpenHelper.Callback
        return z2.e_2(serviceKey, description, encoder, bufferSize)
    }

    companion object {
        /**
         * Builds a path from the given string.
         *
         * @param path string to parse
         * @param isAppend flag handed to the path parser
         * @return path for [path]
         */
        @JvmStatic
        fun fromPath(path: String, isAppend: Boolean): Path {
            return v8.c_2.d(u8.i_2().apply { r0(path) }, isAppend)
        }

        /**
         * Builds a path from the string form of a file.
         *
         * @param file file whose string form is parsed
         * @return path for [file]
         */
        @JvmStatic
        fun fromFile(file: File): Path {
            // Always parses with isAppend false. Use fromPath to pass true.
            return fromPath(file.toString(), false)
        }
    }
}
