package app.kds.data

/** State of the live-sync websocket, shown in the board's connection banner. */
enum class WsState { Connected, Connecting, AuthFailed, Disconnected }
