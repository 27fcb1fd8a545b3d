package data

/** The board's live-sync repository, as the lowered board (ListScreenContent) names it. */
typealias KdsRepository = app.kds.data.WsClient
