/*
 * Draws the voice session screen in Jetpack Compose and sends taps back to a VoiceController.
 * SessionScreen collects the controller's UI state, attaches and prepares the session while it
 * stays in composition, and asks for microphone permission when the state flags it or a tap needs
 * it. While the session is idle with no message, only a floating toggle shows; otherwise
 * VoicePanel slides up from the bottom. ResultContent builds item choices, location choices or
 * confirm and retry buttons from the current command, and InputCard wraps it with an optional text
 * field and a close button. ScreenComponents exposes these composables under other names.
 */
package app.kds.ticket

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import app.kds.CallbackAdapter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.ui.recording.VoicePanel
import app.ui.recording.VoiceSessionCollector
import o0.lowered
import voice.SessionState
import voice.VoiceController
import voice.VoiceUiState
import voicestrings.VoiceLocales
import voicestrings.VoiceResources

/**
 * The container uses the theme's error color only while the state is Listening and the primary
 * color in every other state.
 */
@Composable
fun StateIndicator(state: SessionState, onToggle: () -> Unit, label: String, modifier: Modifier) {
    val bg = if (state == SessionState.Listening)
        MaterialTheme.colorScheme.error
    else
        MaterialTheme.colorScheme.primary

    FloatingActionButton(
        onClick = onToggle,
        modifier = modifier,
        containerColor = bg
    ) { Text(label) }
}



@Composable
fun SessionScreen(session: VoiceController, locale: String, modifier: Modifier = Modifier) {
    val uiState by session.uiStateFlow.collectAsState()
    // remember(locale) resolves the strings again only when the locale tag changes, not on every
    // recomposition.
    val res: VoiceResources = remember(locale) { VoiceLocales.forTag(locale) }
    val appCtx = LocalContext.current
    // The callback starts listening only if RECORD_AUDIO is granted; a denial leaves the session
    // unchanged. The same launcher goes to VoicePanel and to the toggle below.
    val handle = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) session.startListening()
    }

    // Keyed on the flag, so the request fires when needMicPermission becomes true, not on every
    // recomposition; null or false does nothing.
    LaunchedEffect(uiState.needMicPermission) {
        if (uiState.needMicPermission == true) handle.launch(Manifest.permission.RECORD_AUDIO)
    }

    // attach and detach are paired: detach runs when the screen leaves composition, or when a new
    // session instance replaces this one, before the new one attaches.
    DisposableEffect(session) {
        session.attach(appCtx)
        onDispose { session.detach() }
    }

    // prepare runs once per session instance in a coroutine and is relaunched only if a different
    // session object is passed.
    LaunchedEffect(session) { session.prepare(appCtx) }

    // Voice events from outside the screen reach the session while it is shown.
    LaunchedEffect(session) { VoiceSessionCollector(appCtx, session) }

    // The headset button runs the assistant while this screen is shown.
    DisposableEffect(session) { CallbackAdapter(appCtx, 7, session).invoke(this) as DisposableEffectResult }

    Box(modifier.fillMaxSize()) {
        // Карточка видна, пока сессия не в покое или есть непустое сообщение
        val showContent = uiState.phase != SessionState.Idle || !uiState.message.isNullOrBlank()
        // Each offset lambda returns the panel's own height, so the panel enters from fully below
        // the bottom edge and leaves to the same place.
        AnimatedVisibility(
            visible = showContent,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = { it }),
            exit = slideOutVertically(targetOffsetY = { it })
        ) {
            VoicePanel(session, res, handle)
        }
        // The toggle is drawn only while the panel is hidden, so the two never show at the same
        // time.
        if (!showContent) {
            // The lambda reads uiState.phase at tap time. When the phase is not Listening and
            // RECORD_AUDIO is already granted, listening starts at once. Otherwise the permission
            // is requested, and the launcher callback starts listening if it is granted.
            StateIndicator(
                uiState.phase,
                onToggle = {
                    if (uiState.phase == SessionState.Listening) {
                        session.stopListening()
                    } else if (ContextCompat.checkSelfPermission(appCtx, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                        session.startListening()
                    } else {
                        handle.launch(Manifest.permission.RECORD_AUDIO)
                    }
                },
                res.transcript,
                Modifier.align(Alignment.BottomEnd).padding(16.dp)
            )
        }
    }
}

/**
 * Precedence is items, then locations, then the confirm row. For example, a command with two items
 * and three locations shows only the two item buttons. Confirm and retry appear only when both
 * lists are null or empty.
 */
@Composable
fun ResultContent(state: VoiceUiState, res: VoiceResources, session: VoiceController) {
    Column(Modifier.fillMaxWidth()) {
        // A blank or whitespace-only message counts as missing, so no empty Text and spacer are
        // drawn.
        val message = state.message?.takeIf { it.isNotBlank() }
        if (message != null) {
            Text(message, style = MaterialTheme.typography.bodyLarge)
            Spacer(Modifier.height(10.dp))
        }
        // Without a command only the message is drawn here; the card's text input and close
        // buttons follow it.
        val command = state.command ?: return@Column
        val items = command.items
        if (!items.isNullOrEmpty()) {
            Text(res.chooseItem, style = MaterialTheme.typography.labelMedium)
            Spacer(Modifier.height(6.dp))
            // Each candidate gets its own full-width button, and a tap passes that same object to
            // selectItem.
            for (product in items) {
                OutlinedButton(
                    onClick = { session.selectItem(product) },
                    modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)
                ) { Text(product.name) }
            }
            Spacer(Modifier.height(6.dp))
            // Cancel is offered under either choice list, but not with the confirm and retry row.
            TextButton(onClick = { session.cancel() }) { Text(res.cancel) }
        } else {
            val locations = command.locations
            if (!locations.isNullOrEmpty()) {
                Text(res.chooseLocation, style = MaterialTheme.typography.labelMedium)
                Spacer(Modifier.height(6.dp))
                for (location in locations) {
                    OutlinedButton(
                        onClick = { session.selectLocation(location) },
                        modifier = Modifier.fillMaxWidth().padding(vertical = 2.dp)
                    ) { Text(location.name) }
                }
                Spacer(Modifier.height(6.dp))
                TextButton(onClick = { session.cancel() }) { Text(res.cancel) }
            } else {
                // weight(1f) on both buttons splits the width left after the 10dp gap into two
                // equal halves.
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                    Button(onClick = { session.confirm() }, modifier = Modifier.weight(1f)) { Text(res.confirm) }
                    OutlinedButton(onClick = { session.retry() }, modifier = Modifier.weight(1f)) { Text(res.retry) }
                }
            }
        }
    }
}

/**
 * Only the top corners are rounded. idx tells whether the text field is open, and nothing here
 * sets it back to false. idx and the typed text survive recomposition through remember, but reset
 * when the card leaves composition.
 */
@Composable
fun InputCard(
    state: VoiceUiState,
    res: VoiceResources,
    session: VoiceController,
    onTap: () -> Unit
) {
    val idx: MutableState<Boolean> = remember { mutableStateOf(false) }
    val text: MutableState<String> = remember { mutableStateOf("") }
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
        color = MaterialTheme.colorScheme.surface,
        tonalElevation = 3.dp,
        shadowElevation = 8.dp
    ) {
        Column(Modifier.padding(16.dp)) {
            ResultContent(state, res, session)
            if (idx.value) {
                // The send button passes the current text to submitText and then clears the field,
                // even when the text is empty.
                TextField(
                    value = text.value,
                    onValueChange = { text.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    trailingIcon = {
                        TextButton(onClick = {
                            session.submitText(text.value)
                            text.value = ""
                        }) { Text(res.send) }
                    },
                    minLines = 3,
                    maxLines = 4
                )
            } else {
                TextButton(onClick = { idx.value = true }) { Text(res.typeText) }
            }
            // Close only calls onTap; what closing does is up to the caller.
            TextButton(onClick = onTap) { Text(res.close) }
        }
    }
}

/**
 * The level is clamped to 0..10 and animated, then drawn as 16 bars whose heights follow a
 * repeating multiplier.
 */
@Composable
fun VolumeMeter(level: Float) {
    val clamped = level.coerceIn(0f, 10f)
    val animRms by animateFloatAsState(targetValue = clamped, label = "rms")
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        modifier = Modifier.fillMaxWidth().height(28.dp)
    ) {
        val bars = 16
        for (i in 0 until bars) {
            // f cycles 1, 2, 3, 4 across the bars. At animRms 2, the four heights are 4+2·1·2.2 =
            // 8.4, then 12.8, 17.2 and 21.6 dp. At 10, the f=1 bars reach 26 dp and the rest are
            // capped at 28.
            val f = (i % 4).toFloat() + 1f
            val barHeight = (4f + animRms * f * 2.2f).coerceIn(4f, 28f)
            // Alpha rises from 0.6 at silence to 1.0 at the clamped maximum of 10.
            Box(
                Modifier.width(4.dp).height(barHeight.dp).clip(CircleShape)
                    .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.6f + (animRms / 25f)))
            )
        }
    }
}

/** The voice screen's parts under the names the panel and the lowered lambdas call. */
object ScreenComponents {
    /**
     * Draws VolumeMeter from a level value; unlike the top-level StateIndicator, it takes no
     * SessionState and no toggle.
     */
    @Composable
    fun StateIndicator(level: Float) = VolumeMeter(level)

    /**
     * The package-qualified call is needed because an unqualified ResultContent inside this object
     * resolves to this member and would call itself.
     */
    @Composable
    fun ResultContent(state: VoiceUiState, res: VoiceResources, session: VoiceController) = app.kds.ticket.ResultContent(state, res, session)

    /** The candidate and confirm buttons in lowered form, as RecordButtonLambda restarts them. */
    fun RecordButton(state: VoiceUiState, res: VoiceResources, session: VoiceController, composer: androidx.compose.runtime.Composer, changed: Int) =
        lowered(composer, changed) { app.kds.ticket.ResultContent(state, res, session) }

    /**
     * Qualified for the same reason as ResultContent, so the call reaches the top-level card
     * rather than this member.
     */
    @Composable
    fun InputCard(state: VoiceUiState, res: VoiceResources, session: VoiceController, onTap: () -> Unit) =
        app.kds.ticket.InputCard(state, res, session, onTap)
}
