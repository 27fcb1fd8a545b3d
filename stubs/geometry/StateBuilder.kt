// Stands in for the builder kind 29 of TypedHolder stores; nothing reads it.
package geometry

class StateBuilder
