/*
 * Builds the root composable, which picks a screen from the view model's auth state: nothing for
 * ordinal 0, sign-in screens for 1, and the kitchen board with a status overlay for 2. The auth,
 * board and socket status flows are collected into state, so each emission recomposes the tree. A
 * remembered flag switches between password and QR sign-in. An effect keyed on the auth stage
 * clears that flag whenever the stage leaves ordinal 1, so a later sign-out opens the password
 * screen again.
 */
package app.kitchen.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.i18n.LocaleMatcher
import app.kds.MainActivity
import app.kds.RecallEntry
import app.kds.Ticket
import app.kds.qr.QrSignInStrings
import app.kds.theme.KdsColors
import app.kds.theme.KdsTheme
import app.kds.ticket.KitchenScreen
import app.kds.ticket.QrSignInScreen
import app.kds.ticket.SignInScreen
import app.kds.ticket.StatusOverlay
import app.kds.ticket.collectState
import app.region.CallbackAdapter
import app.vallenor.OrderBoardViewModel
import java.util.Locale

internal fun KitchenAppContent(activity: MainActivity): @Composable () -> Unit = {
  KdsTheme {
    // remember has no keys, so the language is read once while this tree stays composed, and a
    // later locale change is not seen here.
    val lang = remember { Locale.getDefault().language }
    // This string table goes to the sign-in and board screens, while StatusOverlay gets the raw
    // language code instead.
    val appLang = remember { LocaleMatcher.forTag(lang) }
    val authState = collectState(activity.viewModel.loadStateFlow)
    val boardState = collectState(activity.viewModel.uiStateFlow)
    val wsState = collectState(activity.viewModel.syncer.status)
    // The flag starts false, so a signed-out user sees the password screen first; the QR screen's
    // close callback and the sign-in screen's third argument flip it.
    val showQrFallback = remember { mutableStateOf(false) }
    val stage = authState.value
    // Runs again on each stage change; clearing the flag outside stage 1 means a return to
    // signed-out shows the password screen, not a leftover QR screen.
    LaunchedEffect(stage) {
      if (authState.value.ordinal != 1) showQrFallback.value = false
    }
    Surface(
      modifier = Modifier.fillMaxSize().semantics(mergeDescendants = false, properties = SemanticsFlagSetter),
      color = KdsColors.background,
    ) {
      // Branches on the enum ordinal, so reordering the state's constants would change which
      // screen each state shows.
      when (authState.value.ordinal) {
        0 -> {}
        // Signed out: password sign-in, or the QR code fallback.
        1 -> if (showQrFallback.value) {
          // The QR screen gets its strings, a callback that returns to password sign-in, the view
          // model's authenticate reference, and a false flag.
          QrSignInScreen(
            remember {
              // remember has no keys, so these strings are built once from the first appLang.
              QrSignInStrings(
                appLang.signInWithQr,
                appLang.qrTitle,
                appLang.cameraPermission,
                appLang.grantPermission,
                appLang.enterManually,
                appLang.useCamera,
                appLang.enterCode,
                appLang.codeLabel,
                appLang.pointCamera,
                appLang.pinRequired,
                appLang.invalidPin,
                appLang.codeExpired,
                appLang.invalidCode,
                appLang.notConnected,
                appLang.signInFailed,
              )
            },
            { showQrFallback.value = false },
            activity.viewModel::authenticate,
            false,
          )
        } else {
          // The third argument switches to the QR screen by setting the flag.
          SignInScreen(appLang, activity.viewModel::signIn, { showQrFallback.value = true })
        }
        // Signed in: the kitchen board.
        2 -> Box(modifier = Modifier.fillMaxSize()) {
          // Most callbacks go in as bound references; the three ticket actions pass through
          // CallbackAdapter casts, and settings go through KitchenFunctionAdapter kind 0, which
          // calls updateSettings on the same view model.
          KitchenScreen(
            appLang,
            boardState.value,
            wsState.value,
            activity.viewModel::advanceItem,
            CallbackAdapter(1, activity.viewModel, OrderBoardViewModel::class.java, "markPreparing", "markPreparing(Lapp/kds/Ticket;)V", 0, 25) as (Ticket) -> Unit,
            CallbackAdapter(1, activity.viewModel, OrderBoardViewModel::class.java, "markTicketReady", "markTicketReady(Lapp/kds/Ticket;)V", 0, 26) as (Ticket) -> Unit,
            CallbackAdapter(1, activity.viewModel, OrderBoardViewModel::class.java, "recallTicket", "recallTicket(Lapp/kds/RecallEntry;)V", 0, 27) as (RecallEntry) -> Unit,
            activity.viewModel::setLocationFilter,
            activity.viewModel::toggleStation,
            activity.viewModel::clearStations,
            KitchenFunctionAdapter(1, activity.viewModel, OrderBoardViewModel::class.java, "updateSettings", "updateSettings(Lapp/kds/KdsAction\$Settings;)V", 0, 0),
            activity.viewModel::toggleSound,
            activity.viewModel::signOut,
          )
          // Placed after KitchenScreen inside the Box, so it draws over the board; it reads the
          // voice controller's current value on each recomposition.
          StatusOverlay(activity.viewModel.voiceController.value, lang, null)
        }
        else -> {}
      }
    }
  }
}
