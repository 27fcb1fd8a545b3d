package intents

/** An action for the app: kind "app_intent" carries a board command and the orders it targets. */
data class AppAction(val kind: String, val command: String?, val target: String?)

sealed interface ActionResult

class Handled : ActionResult

object Ignored : ActionResult

data class Rejected(val reason: String) : ActionResult
