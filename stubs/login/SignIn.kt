// Stand-ins for androidx.loader's Loader and the Play services sign-in activity's loader callbacks (renamed); only the callbacks' activity is read.
package login

open class LoginFailure

class SignInCallback(@JvmField val host: Any)
