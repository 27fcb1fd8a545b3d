// Gson's ObjectConstructor under its renamed name.
package jsonreflect

typealias ObjectConstructor = com.google.gson.internal.ObjectConstructor<Any?>
