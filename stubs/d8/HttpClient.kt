// OkHttp's OkHttpClient and its Builder under their renamed names.
package d8

typealias HttpClient = okhttp3.OkHttpClient

typealias HttpClientBuilder = okhttp3.OkHttpClient.Builder
