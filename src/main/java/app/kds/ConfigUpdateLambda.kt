package app.kds

/**
 * Mode 0 sets warnMinutes, 1 sets lateMinutes, others set hideReady; a value of the wrong type fails
 * the cast.
 */
internal class ConfigUpdateLambda(private val onChange: (KdsSettings) -> Any?, private val current: KdsSettings, private val mode: Int) : Function1<Any?, Unit> {
  override operator fun invoke(value: Any?) {
    when(this.mode) {
      0 -> this.onChange.invoke(this.current.copy(warnMinutes = (value as Number).toInt()))
      1 -> this.onChange.invoke(this.current.copy(lateMinutes = (value as Number).toInt()))
      else -> this.onChange.invoke(this.current.copy(hideReady = value as Boolean))
    }
  }
}
