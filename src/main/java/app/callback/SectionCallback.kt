package app.callback

import app.kds.RecallEntry

/** What a tap on a recall button calls: the board's recall action. */
typealias SectionCallback = (RecallEntry) -> Unit
