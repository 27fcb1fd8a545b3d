// Stand-in for the options type that ElementQueue's four-argument constructor takes; nothing reads it
package options

class Options
