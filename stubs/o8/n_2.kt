// Stand-in for OkHttp's Platform.log (obfuscated); hands on to OkHttp's Platform.
package o8

object n_2 {
    @JvmStatic
    fun i(level: Int, message: String, t: Throwable?) = okhttp3.internal.platform.Platform.get().log(message, level, t)
}
