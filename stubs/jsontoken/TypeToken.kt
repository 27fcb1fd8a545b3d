// Gson's TypeToken under its renamed name.
package jsontoken

typealias TypeToken = com.google.gson.reflect.TypeToken<*>
