// OkHttp's Authenticator, Route, Response, Headers, HttpUrl and Challenge under the names the proxy authenticator uses.
package http

typealias ChallengeResponder = okhttp3.Authenticator
typealias ConnectionRoute = okhttp3.Route
typealias HttpResponse = okhttp3.Response
typealias HeaderList = okhttp3.Headers
typealias RequestUrl = okhttp3.HttpUrl
typealias AuthChallenge = okhttp3.Challenge
