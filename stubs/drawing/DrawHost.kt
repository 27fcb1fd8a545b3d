// Stands in for an unidentified library host whose state holds a delay and render settings.
package drawing

import graphics.RenderSettings

class DrawHost(val state: DrawState)

class DrawState(var delay: Long, var settings: RenderSettings)
