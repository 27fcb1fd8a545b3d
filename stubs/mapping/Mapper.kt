// Stands in for an unidentified mapper type (only named).
package mapping

class Mapper
