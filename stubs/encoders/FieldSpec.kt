// Stands in for Firebase encoders' FieldDescriptor: a field name and its annotations by type.
package encoders

class FieldSpec(val name: String?, val properties: Map<*, *>)
