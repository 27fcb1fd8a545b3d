// Stands in for the unidentified settings type a DrawHost state holds.
package graphics

class RenderSettings
