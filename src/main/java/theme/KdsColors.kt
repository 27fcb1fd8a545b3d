package theme

/** The board palette's colours as the lowered Text calls take them: packed Color values. */
object KdsColors {
    val secondaryText: Long get() = app.kds.theme.KdsColors.textSecondary.value.toLong()
}
