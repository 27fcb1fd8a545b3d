// Stands in for an SDK client config's auth options: lists by key and the defaults.
package config

class ClientConfig(val authOptions: AuthOptions)

class AuthOptions(val byKey: Map<String, List<Any>>, val defaults: List<Any>)
