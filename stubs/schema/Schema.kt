// Stand-in for a schema parser's definition, section and source position types
package schema

class Definition(val name: String)

class Section(val name: String, val kind: String)

class Position(val value: Any?)
