// Stand-in for Compose's typeface cache lock (obfuscated).
package f7

class a_2
