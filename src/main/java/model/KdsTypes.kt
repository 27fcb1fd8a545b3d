package model

/** An all-day panel entry, as handed to its click callback. */
typealias KdsEntry = app.kds.AllDayEntry

/** An item status change, as handed to its callback. */
typealias KdsUpdate = app.kds.data.ItemChange
