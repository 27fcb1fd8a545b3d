// OkHttp's Request, made from its builder.
package support

import okhttp3.Request

typealias OutgoingRequest = Request

fun OutgoingRequest(builder: Request.Builder): Request = builder.build()
