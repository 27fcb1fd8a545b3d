// androidx.collection's ArraySet under its renamed name.
package S

typealias CompactSet<T> = androidx.collection.ArraySet<T>
