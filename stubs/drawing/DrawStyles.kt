// Stand-in names for Compose's DrawStyle family, joined to the one that app.paint uses
package drawing

typealias DrawStyle = app.paint.DrawStyle
typealias FillStyle = app.paint.FillStyle
typealias StrokeStyle = app.paint.StrokeStyle
