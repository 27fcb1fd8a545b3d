package app.kds.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** The board's dark palette. */
object KdsColors {
    val background = Color(0xFF0F1115)
    val surface = Color(0xFF1B1F27)
    val cardBackground = Color(0xFF1E232C)
    val noteBackground = Color(0xFF2A2F3A)
    val border = Color(0xFF2E3440)
    val textPrimary = Color(0xFFF1F5F9)
    val textSecondary = Color(0xFFB4BCC8)
    val textMuted = Color(0xFF7C8594)
    val label = Color(0xFFE2E8F0)
    val accent = Color(0xFF3B82F6)
    val success = Color(0xFF22C55E)
    val warning = Color(0xFFF59E0B)
    val danger = Color(0xFFEF4444)
    val fresh = Color(0xFF15803D)
    val warn = Color(0xFFD97706)
    val late = Color(0xFFDC2626)
    val queued = Color(0x22FACC15)
    val queuedAccent = Color(0xFFFACC15)
    val badge = Color(0xFF475569)
    val itemText = Color(0xFFF1F5F9)
    val itemTextDone = Color(0xFF64748B)
    val cancelled = Color(0xFFF87171)
    val notes = Color(0xFFFDE68A)
    val modifiers = Color(0xFF93C5FD)
    val loading = Color(0xFF94A3B8)
    val toast = Color(0xFF334155)
}

@Composable
fun KdsTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = darkColorScheme(
            primary = KdsColors.accent,
            onPrimary = Color.White,
            background = KdsColors.background,
            surface = KdsColors.surface,
            onSurface = KdsColors.textPrimary,
            error = KdsColors.danger,
        ),
        content = content,
    )
}
