// Stands in for an unidentified source handle type (only named).
package sources

class SourceHandle
