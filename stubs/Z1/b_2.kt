// Stand-in for DataStore's preferencesDataStore delegate (obfuscated): its name.
package Z1

class b_2(@JvmField val a: String)
