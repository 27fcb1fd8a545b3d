// Stand-in for kotlinx-serialization's JSON configuration (renamed); the string writer takes it without reading it.
package format

class FormatConfig
