// Stand-in for the AdapterHelper callback that also names itself in a voice report.
package e7

interface Source {
    fun describe(): String
}
