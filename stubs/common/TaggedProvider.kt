// Stands in for Firebase components' registrar provider (kind 4: the registrar class of that name).
package common

class TaggedProvider(val kind: Int, val name: String)
