package app.audio

import auth.CharBuffer
import concurrent.ExecutorWrapper
import login.LoginFailure
import login.SignInCallback
import android.content.Context
import android.media.AudioManager
import androidx.lifecycle.Observer
import text.StringEscapes
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import config.ActiveFlag
import config.Defaults
import config.WrapExecutorFlag
import format.FormatConfig
import java.util.concurrent.Executor
import logging.Logger
import registry.TypeRegistry

/**
 * Multi-purpose holder whose behaviour depends on [kind]: a text writer over an [CharBuffer] buffer,
 * a sign-in result observer, or a Bluetooth SCO starter over an [AudioManager].
 */
class ScoWriter : Observer<Void?> {
	val kind: Int
	val target: Any
	var active: Boolean = false   // meaning depends on [kind]

	override fun toString(): String = when (kind) {
		2 -> (target as SignInCallback).toString()
		else -> super.toString()
	}

	constructor(context: Context) {
		kind = 3
		val appContext = context.applicationContext
		target = appContext.getSystemService(android.content.Context.AUDIO_SERVICE) as android.media.AudioManager
	}

	constructor(modCtx: LoginFailure, owner: SignInCallback) {
		kind = 2
		target = owner
	}

	constructor(config: FormatConfig) {
		kind = 4
		active = false
		target = CharBuffer(8, 0.toByte())
	}

	constructor(executor: Executor) {
		kind = 0
		val poolRef = Defaults.registry
		if (poolRef.find(WrapExecutorFlag::class.java) != null) {
			ExecutorWrapper(executor)
		}
		target = poolRef
		// active records whether the registry holds ActiveFlag.
		active = (target as TypeRegistry).has(ActiveFlag::class.java)
	}

	constructor(out: CharBuffer) {
		kind = 1
		target = out
		active = true
	}

	fun enable() { active = true }

	fun disable() { active = false }

	fun release() { active = false }

	fun writeByte(value: Byte) {
		// This throws ClassCastException unless the instance was built from an CharBuffer or a
		// FormatConfig.
		val out = target as CharBuffer
		out.write(value.toLong().toString())
	}

	fun appendChar(value: Char) {
		val out = target as CharBuffer
		out.ensureCapacity(out.position, 1)
		out.array[out.position++] = value
	}

	fun writeInt(value: Int) {
		val out = target as CharBuffer
		out.write(value.toLong().toString())
	}

	fun writeLong(value: Long) {
		val out = target as CharBuffer
		out.write(value.toString())
	}

	fun appendRaw(v: String) { (target as CharBuffer).write(v) }

	fun writeShort(value: Short) {
		val out = target as CharBuffer
		out.write(value.toLong().toString())
	}

	// Writes the value in double quotes, escaping characters flagged in StringEscapes
	fun writeQuotedString(value: String) {
		val out = target as CharBuffer
		// This reserves room for the value and both quotes, which is enough only when nothing
		// needs escaping.
		out.ensureCapacity(out.position, value.length + 2)
		val chars = out.array
		val start = out.position
		val contentStart = start + 1
		chars[start] = '"'
		val length = value.length
		value.toCharArray(chars, contentStart, 0, length)
		val contentEnd = length + contentStart
		var i = contentStart
		while (i < contentEnd) {
			val current = chars[i]
			val markers = StringEscapes.markers
			// Characters past the end of the marker table are never escaped.
			if (current.code >= markers.size || markers[current.code].toInt() == 0) {
				i++
				continue
			}
			// An escape is needed: rewrite the rest of the value, escaping as we go
			for (j in i - contentStart until value.length) {
				// Every escape is at least two characters, so room for two is reserved before each
				// character.
				out.ensureCapacity(i, 2)
				val char = value[j]
				if (char.code < StringEscapes.markers.size) {
					val marker = StringEscapes.markers[char.code].toInt()
					// Marker 1 takes its replacement from StringEscapes.strings. Any other
					// non-zero marker is the character written after a backslash.
					if (marker == 1) {
						val escape = StringEscapes.strings[char.code]!!
						out.ensureCapacity(i, escape.length)
						escape.toCharArray(out.array, i, 0, escape.length)
						i += escape.length
						out.position = i
						continue
					}
					if (marker != 0) {
						val buffer = out.array
						buffer[i] = '\\'
						buffer[i + 1] = marker.toChar()
						i += 2
						out.position = i
						continue
					}
				}
				out.array[i++] = char
			}
			out.ensureCapacity(i, 1)
			out.array[i] = '"'
			out.position = i + 1
			return
		}
		// No escape was found, so the closing quote follows the copy directly. For example, "ab"
		// at position 0 gives four characters and position 4.
		chars[contentEnd] = '"'
		out.position = contentEnd + 1
	}

	fun reset() {}

	fun startSco() {
		val audioManager = target as android.media.AudioManager
		if (!active) {
			// Check if SCO is available
			val scoAvailable = runCatching {
				if (audioManager.isBluetoothScoAvailableOffCall) {
					// Check if any Bluetooth devices are available for SCO
					val devices = audioManager.getDevices(android.media.AudioManager.GET_DEVICES_INPUTS)
					devices.any { it.type == android.media.AudioDeviceInfo.TYPE_BLUETOOTH_SCO }
				} else {
					false
				}
			}.getOrDefault(false)
			
			if (scoAvailable) {
				// Attempt to start SCO connection if devices are available
				runCatching { 
					audioManager.startBluetoothSco()
					audioManager.setBluetoothScoOn(true)
					// This is set only after both calls succeed, so a failed start is tried again
					// on the next call.
					active = true
				}.onFailure {
					Logger.debug()
				}
			}
		}
	}

	fun close() {}

	override fun onChanged(value: Void?) {
		val owner = target as SignInCallback
		val activity = owner.host as SignInHubActivity
		activity.setResult(activity.Z, activity.a0)
		activity.finish()
		active = true
	}
}
