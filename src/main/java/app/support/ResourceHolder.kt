/*
 * Holds three untyped slots, primary, secondary and tertiary, whose contents depend on which
 * constructor built the instance, and serves several unrelated jobs by casting those slots. The
 * jobs are reading styled attributes, fonts and drawables from a TypedArray; audio focus, tones
 * and vibration; per-thread values; proxy choice with bypass rules; merging headers into outgoing
 * requests; message encoding; building a platform notification; view-model lookup; and mapping
 * hidden children of a view group. A method works only on an instance whose constructor stored the
 * types it casts to; on any other instance it fails with a ClassCastException or
 * NullPointerException. Some jobs need a call order, such as requestAudioFocus before
 * releaseAudioFocus and every TypedArray read before recycleArray.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.support

import okhttp3.OkHttpClient
import android.view.ViewGroup
import A1.TypefaceCompat
import A4.CallContext
import A4.EngineReference
import A4.InstallOperation
import A4.Interceptor
import A4.PipelineStage
import B1.IconConverter
import B4.RequestBuilder
import C.CallbackTask
import C7.Producer
import D5.Bucket
import E1.ObjectPool
import G4.Order
import G4.StepContext
import H4.Scheme
import I4.Endpoint
import I7.ModelClass
import M6.Encoder
import M6.EncodingException
import M6.ValueEncoder
import N6.EncoderRegistry
import S.CompactSet
import Y5.ClassBridge
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaRecorder
import android.media.ToneGenerator
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import android.os.Vibrator
import android.os.VibratorManager
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.`WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0`
import androidx.core.graphics.drawable.IconCompat
import androidx.lifecycle.a0_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2
import androidx.lifecycle.i0_2
import androidx.lifecycle.k0
import c5.ProxySources
import c7.HelperCallback
import d4.Wrapper
import e1.FontCallback
import e7.Source
import app.auth.QrSessionRepository
import app.kds.data.HttpClientFactory
import f7.Monitor
import okhttp3.internal.checkDuration
import h1.ObservedState
import kotlinx.serialization.json.Json
import j.TwilightState
import j1.LocaleItem
import j1.LocaleListHolder
import j1.LocaleWrapper
import j2.ExtrasKeys
import app.kds.ticket.AppResources
import app.kds.ticket.EncoderContext
import app.kds.ticket.Encoders
import app.kds.ticket.Message
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import o.DrawableManager
import o0.StateValue
import o0.Threads
import org.xmlpull.v1.XmlPullParserException
import voice.ConversationTurn
import voice.FocusListener
import voice.DEFAULT
import voice.MediaCompat
import voice.VoiceRequest
import q7.CollectionUtils
import app.source.UpdateOp
import net.jalvovia.HeadersBuilder
import u5.Encoding
import u5.Priority
import u5.Transformer
import v4.BypassRule
import v4.Engine
import v4.EngineSupplier
import v4.InitState
import v4.LazyEngineSource
import v4.NoEngineSource
import v4.ProxyConfig
import v4.ProxyDefaults
import v4.ProxyLoader
import v4.ProxyResolver
import w0.ThreadMap
import w0.ThreadMaps
import x0.RegistryEntry
import x0.ValueRegistry
import x1.NotificationAction
import x1.NotificationApi20
import x1.NotificationApi21
import x1.NotificationApi23
import x1.NotificationApi24
import x1.NotificationApi26
import x1.NotificationApi28
import x1.NotificationApi29
import x1.NotificationApi31
import x1.NotificationBuilder
import x5.DeliveryContext
import x5.DeliveryRuntime
import x5.Transport
import z1.FontFamilyParser
import z8.Logs

/**
 * kind is the only value set by the primary constructor. The kind-only constructor branches on it
 * to fill the slots, toString branches on it to pick a format, and every other secondary
 * constructor passes its own fixed kind.
 */
class ResourceHolder(
    val kind: Int,
    flag: Boolean
) : EncoderRegistry, ProxyResolver, RegistryEntry, Interceptor {
    /**
     * None of the three slots has a fixed type. Each kind's constructor decides what they hold,
     * and each method casts them, so the casts in a method show which constructor it pairs with.
     */
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Only kinds 3, 9, 16, 17 and 23 get dedicated contents here. Any other kind leaves primary
     * and secondary null and puts a Monitor in tertiary, which getLocaleList uses as its lock
     * while caching in the other two slots.
     */
    constructor(kind: Int) : this(kind, false) {
        when (kind) {
            // Encoder setup: primary maps types to encoders, secondary is a second map that
            // register removes a type from, and tertiary is the fallback that encode passes to
            // EncoderContext.
            3 -> {
                primary = HashMap<Any?, Any?>()
                secondary = HashMap<Any?, Any?>()
                tertiary = Encoders.fallback
            }
            // Per-thread storage: primary holds the current ThreadMap, secondary is the lock that
            // writers share, and tertiary, still null here, is the main thread's own value.
            9 -> {
                primary = AtomicReference<Any?>(ThreadMaps.empty)
                secondary = Any()
            }
            // The loaders are lazy, so the provider is read only on the first resolve call that
            // touches them. resolve treats index 0 as the plain-scheme proxy, index 1 as the
            // secure-scheme proxy and index 2 as the bypass rule list.
            16 -> {
                val provider = ProxySources.provider
                primary = lazy(ProxyLoader(provider, 0))
                secondary = lazy(ProxyLoader(provider, 1))
                tertiary = lazy(ProxyLoader(provider, 2))
            }
            // Engine state starts at NOT_INITIALIZED. setEngineCallback advances it and may
            // replace the source in primary and the supplier in secondary.
            17 -> {
                primary = LazyEngineSource.INSTANCE
                secondary = EngineSupplier(this, 1)
                tertiary = InitState.NOT_INITIALIZED
            }
            // Three separate header sets that intercept applies with different rules: primary
            // replaces values, secondary appends them, and tertiary fills only names still absent.
            23 -> {
                primary = HeadersBuilder(1, false)
                secondary = HeadersBuilder(1, false)
                tertiary = HeadersBuilder(1, false)
            }
            else -> {
                tertiary = Monitor(24)
            }
        }
    }

    /**
     * Kind 11 prepares audio focus handling and kind 12 prepares tone and vibration output; any
     * other kind stores only the application context.
     */
    constructor(
        context: Context,
        kind: Int
    ) : this(kind, false) {
        when (kind) {
            11 -> {
                primary = context.getApplicationContext().getSystemService("audio") as AudioManager
                tertiary = FocusListener()
            }
            12 -> {
                primary = context.getApplicationContext()
                // ToneGenerator construction can throw when tones cannot be set up. runCatching
                // keeps the holder usable with a null generator, which playTone then skips.
                val tone = runCatching {
                    ToneGenerator(3, 70)
                }
                secondary = tone.getOrNull()
                val result = runCatching {
                    // API 31 and above get the default vibrator from VibratorManager, while older
                    // versions read the vibrator service directly. Any failure leaves tertiary
                    // null, which turns vibrate into a no-op.
                    if (Build.VERSION.SDK_INT >= 31) ((primary as Context).getSystemService("vibrator_manager") as VibratorManager).getDefaultVibrator() else (primary as Context).getSystemService("vibrator") as Vibrator
                }
                tertiary = result.getOrNull()
            }
            else -> {
                primary = context.getApplicationContext()
            }
        }
    }

    /**
     * Kind 8 pairs a context with a TypedArray for the attribute getters below. The array stays
     * with this holder until recycleArray is called.
     */
    constructor(
        context: Context,
        array: TypedArray
    ) : this(8, false) {
        primary = context
        secondary = array
    }

    /**
     * Kind 1 keeps the context and the LocationManager in primary and secondary, with a fresh
     * TwilightState in tertiary.
     */
    constructor(
        context: Context,
        manager: LocationManager
    ) : this(1, false) {
        tertiary = TwilightState()
        primary = context
        secondary = manager
    }

    /**
     * Kind 7 copies the intent's data URI, action and MIME type, each possibly null, and toString
     * prints them.
     */
    constructor(intent: Intent) : this(7, false) {
        primary = intent.getData()
        secondary = intent.getAction()
        tertiary = intent.getType()
    }

    /**
     * Kind 0 is the input for getViewModel: primary is the store searched by key, secondary is the
     * factory used on a miss, and tertiary holds the extras copied into each creation.
     */
    constructor(
        store: k0,
        factory: i0_2?,
        extras: ViewModelExtras
    ) : this(0, false) {
        primary = store
        secondary = factory
        tertiary = extras
    }

    /**
     * Kind 15 maps between all children of the wrapped view group and the visible ones. The Bucket
     * marks hidden raw positions, and the size of the tertiary list is subtracted from the child
     * count.
     */
    constructor(callback: Wrapper) : this(15, false) {
        primary = callback
        secondary = Bucket()
        tertiary = ArrayList<Any?>()
    }

    /**
     * Kind 14 keeps an ObjectPool(30) that releaseAll returns ops to, plus two op lists; the
     * tertiary list is the one adjustPosition walks.
     */
    constructor(source: Source) : this(14, false) {
        primary = ObjectPool(30)
        secondary = ArrayList<Any?>()
        tertiary = ArrayList<Any?>()
        HelperCallback(29, this)
    }

    /**
     * Kind 13 keeps the session repository, a Json instance and an HTTP client. The timeouts pass
     * through checkDuration, giving 45000 ms read and 15000 ms write, with a 40-second connect
     * timeout. All timeouts and the backendHost interceptor must be on the builder before
     * OkHttpClient(builder) reads it.
     */
    constructor(sessions: QrSessionRepository) : this(13, false) {
        primary = sessions
        secondary = Json(builderAction = DEFAULT)
        val builder = OkHttpClient.Builder()
        TimeUnit.SECONDS.also { unit: TimeUnit ->
            builder.readTimeout = checkDuration("timeout", 45L, unit)
            builder.writeTimeout = checkDuration("timeout", 15L, unit)
            builder.connectTimeout(40L, unit)
        }
        builder.addInterceptor(HttpClientFactory.backendHost)
        tertiary = OkHttpClient(builder)
    }

    /**
     * Kind 6 records the state's value at construction in tertiary. isModified later compares the
     * live value against this snapshot and asks the parent chain held in secondary.
     */
    constructor(
        state: ObservedState,
        parent: ResourceHolder
    ) : this(6, false) {
        primary = state
        secondary = parent
        tertiary = state.value
    }

    /**
     * Fills the slots directly in the given order, which must match what the paired methods cast;
     * for example, build reads a String, a ByteArray and a Priority.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        kind: Int
    ) : this(kind, false) {
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * Copies a NotificationBuilder into a platform Notification.Builder kept in primary. secondary
     * keeps the source builder, and tertiary collects extras, including a copy of the car
     * extension bundle. On API 26 and above the platform builder is created with the channel id.
     */
    constructor(builder: NotificationBuilder) : this(20, false) {
        ArrayList<Any?>()
        tertiary = Bundle()
        secondary = builder
        val notificationBuilder: Notification.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            notificationBuilder = NotificationApi26.createBuilder(builder.context, builder.channelId)
        } else {
            notificationBuilder = Notification.Builder(builder.context)
        }
        primary = notificationBuilder
        // Legacy Notification fields are copied first. Each tested flags bit becomes the boolean
        // for the setter it is passed to, so flags with none of those bits set give false to all
        // four.
        val notification = builder.notification
        (primary as Notification.Builder).setWhen(notification.`when`).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, null).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags and 2) != 0).setOnlyAlertOnce((notification.flags and 8) != 0).setAutoCancel((notification.flags and 16) != 0).setDefaults(notification.defaults).setContentTitle(builder.contentTitle).setContentText(builder.contentText).setContentInfo(null).setContentIntent(builder.contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(null, (notification.flags and 128) != 0).setNumber(0).setProgress(0, 0, false)
        NotificationApi23.setLargeIcon(primary as Notification.Builder, null)
        (primary as Notification.Builder).setSubText(null).setUsesChronometer(false).setPriority(builder.priority)
        // Each visible action becomes a platform action. Its extras also carry the
        // generated-replies, semantic-action and shows-user-interface values, so readers of the
        // extras see the same values as the typed setters. The API-gated setters run only on
        // versions that offer them.
        for (action in builder.actions) {
            // An action with no icon but a nonzero resource id gets an icon built and stored back
            // on the action, so the invisible-action pass below reuses it.
            if (action.icon == null) {
                val iconResId = action.iconResId
                if (iconResId != 0) {
                    action.icon = IconCompat.createWithResource(null, "", iconResId)
                }
            }
            val icon = action.icon
            val actionBuilder = NotificationApi23.createActionBuilder(if (icon != null) IconConverter.toIcon(icon, null) else null, action.title, action.actionIntent)
            val actionExtras = action.extras
            // Copying keeps the keys added below out of the action's own extras bundle.
            val bundle = if (actionExtras != null) Bundle(actionExtras) else Bundle()
            val allowGeneratedReplies = action.allowGeneratedReplies
            bundle.putBoolean("android.support.allowGeneratedReplies", allowGeneratedReplies)
            val sdk = Build.VERSION.SDK_INT
            NotificationApi24.setAllowGeneratedReplies(actionBuilder, allowGeneratedReplies)
            bundle.putInt("android.support.action.semanticAction", 0)
            if (sdk >= 28) {
                NotificationApi28.setSemanticAction(actionBuilder, 0)
            }
            if (sdk >= 29) {
                NotificationApi29.setContextual(actionBuilder, false)
            }
            if (sdk >= 31) {
                NotificationApi31.setAuthenticationRequired(actionBuilder, false)
            }
            bundle.putBoolean("android.support.action.showsUserInterface", action.showsUserInterface)
            NotificationApi20.addExtras(actionBuilder, bundle)
            NotificationApi20.addAction(primary as Notification.Builder, NotificationApi20.build(actionBuilder))
        }
        // Builder extras are merged into tertiary before the car bundle is added, so the later put
        // replaces any car entry that came from these extras.
        val builderExtras = builder.extras
        if (builderExtras != null) {
            (tertiary as Bundle).putAll(builderExtras)
        }
        val sdkInt = Build.VERSION.SDK_INT
        (primary as Notification.Builder).setShowWhen(builder.showWhen)
        NotificationApi20.setLocalOnly(primary as Notification.Builder, builder.localOnly)
        NotificationApi20.setGroup(primary as Notification.Builder, null)
        NotificationApi20.setSortKey(primary as Notification.Builder, null)
        NotificationApi20.setGroupSummary(primary as Notification.Builder, false)
        NotificationApi21.setCategory(primary as Notification.Builder, null)
        NotificationApi21.setColor(primary as Notification.Builder, 0)
        NotificationApi21.setVisibility(primary as Notification.Builder, 0)
        NotificationApi21.setPublicVersion(primary as Notification.Builder, null)
        NotificationApi21.setSound(primary as Notification.Builder, notification.sound, notification.audioAttributes)
        var people: ArrayList<String>? = builder.people
        val persons = builder.persons
        if (sdkInt < 28) {
            val arrayList: ArrayList<String>?
            if (persons != null) {
                arrayList = ArrayList<String>(persons.size)
                val iterator = persons.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    `WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0`.m(next)
                    throw NullPointerException()
                }
            } else {
                arrayList = null
            }
            // When both lists exist they are merged through a set, so a name present in both is
            // added once.
            if (arrayList != null) {
                if (people == null) {
                    people = arrayList
                } else {
                    val merged = CompactSet<String>(arrayList.size + people.size)
                    merged.addAll(arrayList)
                    merged.addAll(people)
                    people = ArrayList<String>(merged)
                }
            }
        }
        // Each name goes to addPerson; a null or empty list adds nothing.
        if (people != null && !people.isEmpty()) {
            for (person in people) {
                NotificationApi21.addPerson(primary as Notification.Builder, person)
            }
        }
        // Invisible actions are stored as bundles keyed by their index as a string under
        // invisible_actions inside the car extension bundle; for example, two actions give keys
        // "0" and "1".
        val invisibleActions = builder.invisibleActions
        if (invisibleActions.size > 0) {
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            // The existing car bundle is changed in place and written back to builder.extras,
            // while the copy taken before the change goes into tertiary. Both end up holding the
            // same actions bundle.
            val carExtensions = builder.extras!!.getBundle("android.car.EXTENSIONS") ?: Bundle()
            val carExtensionsCopy = Bundle(carExtensions)
            val actionsBundle = Bundle()
            for (index in 0 until invisibleActions.size) {
                val key = Integer.toString(index)
                val action = invisibleActions.get(index) as NotificationAction
                val actionBundle = Bundle()
                if (action.icon == null) {
                    val iconResId = action.iconResId
                    if (iconResId != 0) {
                        action.icon = IconCompat.createWithResource(null, "", iconResId)
                    }
                }
                val icon = action.icon
                // Only the icon's resource id is kept, and an action without an icon stores 0.
                actionBundle.putInt("icon", if (icon != null) icon.getResId() else 0)
                actionBundle.putCharSequence("title", action.title)
                actionBundle.putParcelable("actionIntent", action.actionIntent)
                val actionExtras = action.extras
                val extrasBundle = if (actionExtras != null) Bundle(actionExtras) else Bundle()
                extrasBundle.putBoolean("android.support.allowGeneratedReplies", action.allowGeneratedReplies)
                actionBundle.putBundle("extras", extrasBundle)
                actionBundle.putParcelableArray("remoteInputs", null)
                actionBundle.putBoolean("showsUserInterface", action.showsUserInterface)
                actionBundle.putInt("semanticAction", 0)
                actionsBundle.putBundle(key, actionBundle)
            }
            carExtensions.putBundle("invisible_actions", actionsBundle)
            carExtensionsCopy.putBundle("invisible_actions", actionsBundle)
            if (builder.extras == null) {
                builder.extras = Bundle()
            }
            builder.extras!!.putBundle("android.car.EXTENSIONS", carExtensions)
            (tertiary as Bundle).putBundle("android.car.EXTENSIONS", carExtensionsCopy)
        }
        // Extras are set after the car extensions were added to builder.extras, so the platform
        // builder receives them.
        val sdkLater = Build.VERSION.SDK_INT
        (primary as Notification.Builder).setExtras(builder.extras)
        NotificationApi24.setRemoteInputHistory(primary as Notification.Builder, null)
        if (sdkLater >= 26) {
            NotificationApi26.setBadgeIconType(primary as Notification.Builder, 0)
            NotificationApi26.setSettingsText(primary as Notification.Builder, null)
            NotificationApi26.setShortcutId(primary as Notification.Builder, null)
            NotificationApi26.setTimeoutAfter(primary as Notification.Builder, 0L)
            NotificationApi26.setGroupAlertBehavior(primary as Notification.Builder, 0)
            // When a channel id is present, sound, defaults, lights and vibration are cleared on
            // the builder, leaving those to the channel's settings.
            if (!TextUtils.isEmpty(builder.channelId)) {
                (primary as Notification.Builder).setSound(null).setDefaults(0).setLights(0, 0, 0).setVibrate(null)
            }
        }
        if (sdkLater >= 28) {
            val iterator = persons!!.iterator()
            while (iterator.hasNext()) {
                val next = iterator.next()
                `WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0`.m(next)
                throw NullPointerException()
            }
        }
        if (sdkLater >= 29) {
            NotificationApi29.setAllowSystemGeneratedContextualActions(primary as Notification.Builder, builder.allowSystemGeneratedContextualActions)
            NotificationApi29.setBubbleMetadata(primary as Notification.Builder, null)
        }
    }

    /**
     * Recycles the TypedArray held by kind 8. Call it once, after the last getter, because every
     * attribute getter below reads this same array.
     */
    fun recycleArray() {
        (secondary as TypedArray).recycle()
    }

    /**
     * Each op's payload is cleared before it goes back to the pool, so a reused op keeps no old
     * reference. The list is emptied afterwards; an element that is not an UpdateOp throws midway,
     * after the earlier ops were already released.
     */
    fun releaseAll(list: MutableList<Any?>) {
        val size = list.size
        for (i in 0 until size) {
            val op = list.get(i) as UpdateOp
            op.payload = null
            (primary as ObjectPool).release(op)
        }
        list.clear()
    }

    /**
     * The main thread writes tertiary without a lock, since only the main thread reads or writes
     * that slot. Other threads lock secondary: a thread already in the map has its value
     * overwritten in place, while a new thread causes map.plus to build a new map that replaces
     * the reference. Readers in getThreadValue therefore see either the old map or the new one.
     */
    fun setThreadValue(value: Any?) {
        val id = Thread.currentThread().getId()
        if (id == Threads.mainThreadId) {
            tertiary = value
            return
        }
        synchronized(secondary!!) {
            val atomic = primary as AtomicReference<Any?>
            val map = atomic.get() as ThreadMap
            val index = map.indexOf(id)
            if (index >= 0) {
                map.values[index] = value
            } else {
                atomic.set(map.plus(id, value))
            }
        }
    }

    /**
     * The state moves from NOT_INITIALIZED to INITIALIZED on the first call and to EXPLICIT_ENGINE
     * on any later call. A null engine switches primary to NoEngineSource and secondary to a fresh
     * EngineSupplier. A given engine is wrapped in EngineReference and initialized only after the
     * slots are updated.
     */
    fun setEngineCallback(engine: Engine?) {
        tertiary = when (tertiary as InitState) {
            InitState.NOT_INITIALIZED -> InitState.INITIALIZED
            else -> InitState.EXPLICIT_ENGINE
        }
        secondary = if (engine == null) {
            primary = NoEngineSource.INSTANCE
            EngineSupplier(this, 0)
        } else {
            EngineReference(15, engine)
        }
        engine?.initialize()
    }

    /**
     * Returns at once when construction found no vibrator. API 26 and above use a one-shot effect,
     * and any exception from the vibrator is dropped.
     */
    fun vibrate(duration: Long) {
        val vibrator = tertiary as Vibrator? ?: return
        runCatching {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(MediaCompat.createOneShot(duration))
            } else {
                vibrator.vibrate(duration)
            }
        }
    }

    /**
     * The provider list is taken out of the map, the tertiary producer is removed from it, and the
     * list is put back only if entries remain, so a key loses its entry with its last producer.
     * Example: [p] for key k with p in tertiary leaves no entry for k, while [p, q] puts [q] back.
     */
    fun removeListener() {
        val registry = primary as ValueRegistry
        val providers = registry.providers
        val key = secondary as String
        val list = providers.remove(key) as MutableList<Any?>?
        list?.remove(tertiary as Producer?)
        if (list == null || list.isEmpty()) {
            return
        }
        registry.providers.put(key, list)
    }

    /**
     * Builds an EncoderContext over a fresh stream with both encoder maps and the fallback, then
     * looks up the encoder registered for Message; with none, an EncodingException is thrown. An
     * IOException ends the write, and the bytes written so far are returned.
     */
    fun encode(message: Message): ByteArray {
        val stream = ByteArrayOutputStream()
        try {
            val encoders = primary as Map<Any?, Any?>
            val context = EncoderContext(
                stream,
                encoders,
                secondary as Map<Any?, Any?>,
                tertiary as ValueEncoder
            )
            val encoder = encoders.get(Message::class.java) as Encoder?
                ?: throw EncodingException("No encoder for " + Message::class.java)
            encoder.encode(message, context)
        } catch (e: IOException) {
        }
        return stream.toByteArray()
    }

    /**
     * With no proxy for either scheme, the result is direct at once. Otherwise the bypass rules
     * are tried in order and the first match returns direct. With no match, the proxy for the
     * endpoint's scheme is used, or direct if that scheme has no proxy or is neither plain nor
     * secure.
     */
    override fun resolve(endpoint: Endpoint): ProxyConfig {
        val plainProxy = primary as Lazy<*>
        val direct = ProxyDefaults.direct
        val secureProxy = secondary as Lazy<*>
        if (plainProxy.value as ProxyConfig? != null || secureProxy.value as ProxyConfig? != null) {
            var bypassed = false
            for (item in (tertiary as Lazy<*>).value as Iterable<*>) {
                val rule = item as BypassRule
                val pattern = rule.host
                val matches: Boolean
                // Rule forms: "*" matches every host; a set port must equal the endpoint's port; a
                // trailing star gives a prefix match and a leading star a suffix match.
                if (pattern == "*") {
                    matches = true
                } else {
                    val port = rule.port
                    if (port != null && endpoint.port != port) {
                        matches = false
                    } else {
                        val host = endpoint.host.toString()
                        if (pattern.endsWith("*")) {
                            matches = host.startsWith(pattern.removeSuffix("*"))
                        } else if (pattern.startsWith("*")) {
                            matches = host.endsWith(pattern.removePrefix("*"))
                        } else if (pattern.length > host.length) {
                            matches = false
                        } else {
                            // the pattern must match whole host labels
                            val separatorIndex = host.length - pattern.length - 1
                            // Example: pattern b.c with host a.b.c gives index 5-3-1=1, where the
                            // host has a dot, so it matches. Host ab.c gives index 0, where the
                            // host has 'a', so it does not. A host equal to the pattern gives -1
                            // and matches.
                            matches = host.endsWith(pattern) && (separatorIndex < 0 || host.get(separatorIndex) == '.')
                        }
                    }
                }
                if (matches) {
                    bypassed = true
                    break
                }
            }
            if (!bypassed) {
                val scheme = endpoint.scheme
                val proxy: ProxyConfig? = if (scheme == Scheme.plain) {
                    plainProxy.value as ProxyConfig?
                } else if (scheme == Scheme.secure) {
                    secureProxy.value as ProxyConfig?
                } else {
                    null
                }
                return proxy ?: direct
            }
        }
        return direct
    }

    /**
     * Putting a type into the primary map also removes it from the secondary map, so afterwards
     * the type sits only in primary. Returns this so calls can be chained.
     */
    override fun register(
        type: Class<*>,
        encoder: ValueEncoder
    ): EncoderRegistry {
        (primary as HashMap<Any?, Any?>).put(type, encoder)
        (secondary as HashMap<Any?, Any?>).remove(type)
        return this
    }

    /**
     * API 26+ keeps the request in secondary for releaseAudioFocus. True when focus is granted.
     */
    fun requestAudioFocus(): Boolean {
        val audioManager = primary as AudioManager
        val result = if (Build.VERSION.SDK_INT >= 26) {
            val request = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                .setOnAudioFocusChangeListener(tertiary as FocusListener)
                .build()
            secondary = request
            audioManager.requestAudioFocus(request)
        } else {
            // Before API 26 there is no request object, so the listener in tertiary and the music
            // stream identify the request, which is still for transient gain.
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(tertiary as FocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        }
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    /**
     * Abandons what requestAudioFocus set up. On API 26 and above it abandons the stored request,
     * if any, and then clears it, so a second call does nothing; below that it abandons by
     * listener. Any exception is swallowed.
     */
    fun releaseAudioFocus() {
        runCatching {
            val sdk = Build.VERSION.SDK_INT
            val audioManager = primary as AudioManager
            if (sdk >= 26) {
                val audioFocusRequest = secondary as AudioFocusRequest?
                if (audioFocusRequest != null) {
                    MediaCompat.abandonAudioFocusRequest(audioManager, audioFocusRequest)
                }
                secondary = null
            } else {
                @Suppress("DEPRECATION")
                audioManager.abandonAudioFocus(tertiary as FocusListener?)
            }
        }
    }

    /**
     * A null generator, left by a failed construction, plays nothing. An exception from startTone
     * is logged at debug level and not rethrown.
     */
    fun playTone(
        toneType: Int,
        durationMs: Int
    ) {
        val result = runCatching {
            val toneGenerator = secondary as ToneGenerator?
            toneGenerator?.startTone(toneType, durationMs)
        }
        if (result.exceptionOrNull() != null) {
            Logs.tree.debug()
        }
    }

    /**
     * Collects the names of missing required values; with both missing the message reads "Missing
     * required properties: backendName priority". The byte array in secondary may be null.
     */
    fun build(): DeliveryContext {
        var str = if (primary as String? == null) " backendName" else ""
        if (tertiary as Priority? == null) {
            str += " priority"
        }
        if (str.isEmpty()) {
            return DeliveryContext(
                primary as String?,
                secondary as ByteArray?,
                tertiary as Priority
            )
        }
        throw IllegalStateException("Missing required properties:$str")
    }

    /**
     * Invokes the secondary producer on every call, so each call yields a new Wrapper around
     * whatever engine that call returns.
     */
    fun createEngine(): Wrapper {
        return Wrapper(
            21,
            (secondary as Producer).invoke() as Engine
        )
    }

    /**
     * Each step has its own runCatching, so a failing stop, for example on a recorder never
     * started, still lets release and file deletion run. Both slots are cleared even when every
     * step fails.
     */
    fun stopRecording() {
        runCatching {
            val mediaRecorder = secondary as MediaRecorder?
            mediaRecorder?.stop()
        }
        runCatching {
            val mediaRecorder2 = secondary as MediaRecorder?
            mediaRecorder2?.release()
        }
        runCatching {
            val file = tertiary as File?
            file?.delete()
        }
        secondary = null
        tertiary = null
    }

    /**
     * Walks the ops from index start to the end, moving the position through each in turn.
     * Example: position 5 with REMOVE at 2 of 2 gives 3; with REMOVE at 4 of 3 it gives -1 since 5
     * < 7; with ADD at 5 of 2 it gives 7. For MOVE, itemCount is the target: the moved item takes
     * that position, and others shift by one around the source and target.
     */
    fun adjustPosition(
        position: Int,
        start: Int
    ): Int {
        var adjusted = position
        val arrayList = tertiary as ArrayList<*>
        val size = arrayList.size
        for (index in start until size) {
            val op = arrayList.get(index) as UpdateOp
            // Each postponed op moves the position as applying it would; a removed position gives -1.
            if (op.cmd == UpdateOp.MOVE) {
                if (op.positionStart == adjusted) {
                    adjusted = op.itemCount
                } else {
                    if (op.positionStart < adjusted) adjusted--
                    if (op.itemCount <= adjusted) adjusted++
                }
            } else if (op.positionStart <= adjusted) {
                if (op.cmd == UpdateOp.REMOVE) {
                    if (adjusted < op.positionStart + op.itemCount) return -1
                    adjusted -= op.itemCount
                } else if (op.cmd == UpdateOp.ADD) {
                    adjusted += op.itemCount
                }
            }
        }
        return adjusted
    }

    /**
     * Reads without the lock. The main thread gets tertiary, and other threads look themselves up
     * in the current map, getting null if they never stored a value.
     */
    fun getThreadValue(): Any? {
        return if (Thread.currentThread().getId() == Threads.mainThreadId) {
            tertiary
        } else {
            val map = (primary as AtomicReference<Any?>).get() as ThreadMap
            val index = map.indexOf(Thread.currentThread().getId())
            if (index >= 0) map.values[index] else null
        }
    }

    /**
     * index counts only visible children. getOffset turns it into a raw position, and its -1
     * result makes getChildAt return null.
     */
    fun getChildAt(index: Int): View? {
        return ((primary as Wrapper).target as ViewGroup).getChildAt(getOffset(index))
    }

    /**
     * Visible count: all children minus the size of the hidden list.
     */
    fun getChildCount(): Int {
        return ((primary as Wrapper).target as ViewGroup).getChildCount() - (tertiary as ArrayList<*>).size
    }

    /**
     * A resource reference is resolved through AppResources first. A null result, a zero id or an
     * inline value falls back to the TypedArray's own list.
     */
    fun getColorStateList(index: Int): ColorStateList? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val colors = AppResources.getColorStateList(primary as Context, resourceId)
                if (colors != null) {
                    return colors
                }
            }
        }
        return typedArray.getColorStateList(index)
    }

    /**
     * Caches the wrapped list under the tertiary Monitor lock, keyed by the identity of the
     * platform default list. While LocaleList.getDefault returns the same object, the cached
     * holder comes back; a different object, or no cache yet, rebuilds the holder and stores both.
     */
    fun getLocaleList(): LocaleListHolder {
        val localeList = LocaleList.getDefault()
        synchronized(tertiary as Monitor) {
            val cached = secondary as LocaleListHolder?
            if (cached == null || localeList !== primary as LocaleList?) {
                val size = localeList.size()
                val arrayList = ArrayList<LocaleItem>(size)
                for (i in 0 until size) {
                    arrayList.add(LocaleItem(LocaleWrapper(localeList.get(i))))
                }
                val holder = LocaleListHolder(arrayList)
                primary = localeList
                secondary = holder
                return holder
            }
            return cached
        }
    }

    /**
     * A resource reference goes through AppResources; any other value, or a zero id, falls back to
     * the TypedArray.
     */
    fun getDrawable(index: Int): Drawable? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                return AppResources.getDrawable(primary as Context, resourceId)
            }
        }
        return typedArray.getDrawable(index)
    }

    /**
     * Only resource references are loaded, through the shared DrawableManager under its own lock;
     * inline values and missing attributes give null.
     */
    fun getDrawableIfKnown(index: Int): Drawable? {
        val typedArray = secondary as TypedArray
        if (typedArray.hasValue(index)) {
            val resourceId = typedArray.getResourceId(index, 0)
            if (resourceId != 0) {
                val manager = DrawableManager.get()
                val context = primary as Context
                val drawable = synchronized(manager) {
                    manager.resources.getDrawable(context, resourceId, true)
                }
                return drawable
            }
        }
        return null
    }

    /**
     * Returns null with no callback when the attribute has no resource id or the context is
     * restricted. Otherwise the font must be a res/ path. A cached typeface is posted to the
     * callback on the main looper and returned, an .xml path is parsed as a font family and passed
     * to createFromFamily, and any other file is loaded, cached and posted. Every other failure
     * calls onFailed and returns null.
     */
    fun getFont(
        index: Int,
        style: Int,
        callback: FontCallback
    ): Typeface? {
        val resourceId = (secondary as TypedArray).getResourceId(index, 0)
        var typeface: Typeface? = null
        if (resourceId == 0) {
            return null
        }
        // The TypedValue is created on first use and reused by every later call on this holder.
        if (tertiary as TypedValue? == null) {
            tertiary = TypedValue()
        }
        val typedValue = tertiary as TypedValue
        val context = primary as Context
        if (!context.isRestricted()) {
            val resources = context.getResources()
            resources.getValue(resourceId, typedValue, true)
            val string = typedValue.string
            if (string == null) {
                // A font resource must resolve to a string path; anything else throws here instead
                // of reaching the callback.
                throw Resources.NotFoundException(
                    "Resource \"" + resources.getResourceName(resourceId) + "\" (" +
                        Integer.toHexString(resourceId) + ") is not a Font: " + typedValue
                )
            }
            val path = string.toString()
            if (!path.startsWith("res/")) {
                callback.onFailed(-3)
            } else {
                val cache = TypefaceCompat.cache
                // The key covers resources, id, path, asset cookie and style, so the same font in
                // another style is loaded and cached separately.
                val cached = cache.get(TypefaceCompat.createCacheKey(resources, resourceId, path, typedValue.assetCookie, style)) as Typeface?
                if (cached != null) {
                    Handler(Looper.getMainLooper()).post(CallbackTask(callback, 28, cached))
                    typeface = cached
                } else {
                    var message = "Failed to read xml resource "
                    var error: Exception? = null
                    try {
                        if (path.lowercase(Locale.getDefault()).endsWith(".xml")) {
                            val family = FontFamilyParser.parse(resources.getXml(resourceId), resources)
                            if (family == null) {
                                Log.e("ResourcesCompat", "Failed to find font-family tag")
                                callback.onFailed(-3)
                                return typeface
                            }
                            return TypefaceCompat.createFromFamily(context, family, resources, resourceId, path, typedValue.assetCookie, style, callback, true)
                        }
                        val assetCookie = typedValue.assetCookie
                        typeface = TypefaceCompat.impl.createFromFile(context, resources, resourceId, path, style)
                        if (typeface != null) {
                            cache.put(TypefaceCompat.createCacheKey(resources, resourceId, path, assetCookie, style), typeface)
                        }
                        if (typeface != null) {
                            Handler(Looper.getMainLooper()).post(CallbackTask(callback, 28, typeface))
                        } else {
                            callback.onFailed(-3)
                        }
                        return typeface
                    } catch (e: XmlPullParserException) {
                        error = e
                        message = "Failed to parse xml resource "
                    } catch (e: IOException) {
                        error = e
                    }
                    // Reached only from the catches; the message says read or parse depending on
                    // which exception was caught.
                    Log.e("ResourcesCompat", message + path, error)
                    callback.onFailed(-3)
                    typeface = null
                }
            }
        }
        return typeface
    }

    /**
     * Finds the raw position p that is not hidden and has exactly index visible children before
     * it, jumping by the shortfall each round. Example: with 0 hidden and index 2, p=2 has one
     * hidden before it, so p jumps to 3, which fits and is not hidden, giving 3. With 0 and 1
     * hidden and index 0, p=0 fits, then steps over both to 2. A negative index, or no fit below
     * the child count, gives -1.
     */
    fun getOffset(index: Int): Int {
        if (index < 0) {
            return -1
        }
        val childCount = ((primary as Wrapper).target as ViewGroup).getChildCount()
        var position = index
        while (position < childCount) {
            val bucket = secondary as Bucket
            val diff = index - (position - bucket.countOnesBefore(position))
            if (diff == 0) {
                while (bucket.get(position)) {
                    position++
                }
                return position
            }
            position += diff
        }
        return -1
    }

    /**
     * Only encodings in the primary set are accepted; any other throws IllegalArgumentException
     * listing the supported set.
     */
    fun createTransport(
        encoding: Encoding,
        transformer: Transformer
    ): Transport {
        val set = primary as Set<*>
        if (set.contains(encoding)) {
            return Transport(secondary as DeliveryContext, encoding, transformer, tertiary as DeliveryRuntime)
        }
        throw IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, set))
    }

    fun getUnfilteredChildAt(index: Int): View? {
        return ((primary as Wrapper).target as ViewGroup).getChildAt(index)
    }

    /**
     * Kind 7 prints only the parts present, so a request with a URI and action but no MIME type
     * shows uri= and action= entries only. Kind 15 prints the bucket and the hidden count, and
     * other kinds use the default.
     */
    override fun toString(): String {
        when (kind) {
            7 -> {
                val sb = StringBuilder()
                sb.append("NavDeepLinkRequest{")
                val uri = primary as Uri?
                if (uri != null) {
                    sb.append(" uri=")
                    sb.append(uri.toString())
                }
                val str = secondary as String?
                if (str != null) {
                    sb.append(" action=")
                    sb.append(str)
                }
                val str2 = tertiary as String?
                if (str2 != null) {
                    sb.append(" mimetype=")
                    sb.append(str2)
                }
                sb.append(" }")
                return sb.toString()
            }
            15 -> {
                return "${(secondary as Bucket).toString()}, hidden list:${(tertiary as ArrayList<*>).size}"
            }
            else -> {
                return super.toString()
            }
        }
    }

    fun getUnfilteredChildCount(): Int {
        return ((primary as Wrapper).target as ViewGroup).getChildCount()
    }

    /**
     * A missing entry fails isInstance, so it counts as a miss. A hit is returned, after first
     * being passed with factory.e and factory.d to a0_2.a when the factory is a d0_2 with a
     * non-null d. On a miss, the extras are copied with the key added, and the factory's c is
     * tried, falling back to b and then a on AbstractMethodError. The result replaces the stored
     * entry, and b() is called on the one it replaced.
     */
    fun getViewModel(
        modelClass: ModelClass,
        key: String
    ): f0_2 {
        val store = primary as k0
        val linkedHashMap = store.a
        val viewModel = linkedHashMap.get(key) as f0_2?
        val isInstance = (modelClass as kotlin.jvm.internal.ClassReference).isInstance(viewModel)
        val factory = secondary as i0_2?
        if (isInstance) {
            if (factory is d0_2) {
                val existing = viewModel!!
                val lifecycle = factory.d
                if (lifecycle != null) {
                    a0_2.a(existing, factory.e!!, lifecycle)
                }
            }
            return viewModel as f0_2
        }
        val extras = MutableViewModelExtras(tertiary as ViewModelExtras)
        extras.map.put(ExtrasKeys.modelKey, key)
        val creator = factory!!
        val create = try {
            creator.c(modelClass, extras)
        } catch (e: AbstractMethodError) {
            try {
                creator.b(ClassBridge.javaClassOf(modelClass), extras)
            } catch (e2: AbstractMethodError) {
                creator.a(ClassBridge.javaClassOf(modelClass))
            }
        }
        val previous = linkedHashMap.put(key, create) as f0_2?
        previous?.b()
        return create
    }

    /**
     * Adds a PipelineStage wrapping this holder to the owner's phases, placed with Order.After.
     */
    fun install(op: InstallOperation) {
        val pipeline = op.owner.phases as PipelineStage
        pipeline.insert(PipelineStage(this), Order.After)
    }

    /**
     * Reports unchanged only when the live value is the same object as the snapshot and no parent
     * reports a change; the check walks up the whole parent chain.
     */
    fun isModified(): Boolean {
        if ((primary as StateValue).value === tertiary) {
            val parent = secondary as ResourceHolder?
            if (parent == null || !parent.isModified()) {
                return false
            }
        }
        return true
    }

    /**
     * The order matters: secondary values are appended first, then primary replaces all values for
     * its names, and tertiary fills only names still absent. Example: with a request holding X: a,
     * secondary X: b gives a and b, primary X: c then leaves c, and tertiary X: d is skipped
     * because X is present.
     */
    override fun intercept(
        subject: Any?,
        step: StepContext
    ): Any {
        val context = subject as CallContext
        for (entry in ((secondary as HeadersBuilder).entriesByName as Map<*, *>).entries) {
            (context.builder as RequestBuilder).headers.appendAll(entry.key as String, entry.value as List<*>)
        }
        for (entry in ((primary as HeadersBuilder).entriesByName as Map<*, *>).entries) {
            (context.builder as RequestBuilder).headers.setAll(CollectionUtils.toValueList(entry.value as List<*>), entry.key as String)
        }
        for (entry in ((tertiary as HeadersBuilder).entriesByName as Map<*, *>).entries) {
            if (!(context.builder as RequestBuilder).headers.contains(entry.key as String)) {
                (context.builder as RequestBuilder).headers.setAll(CollectionUtils.toValueList(entry.value as List<*>), entry.key as String)
            }
        }
        return context
    }

    /**
     * instance is a writable shared slot with no locking here.
     */
    companion object {
        @JvmField
        var instance: ResourceHolder? = null

        /**
         * Keeps at most the last five turns; a shorter history is passed whole.
         */
        @JvmStatic
        fun createVoiceRequest(source: Source, history: List<ConversationTurn>): VoiceRequest {
            val name = source.describe()
            return VoiceRequest(
                null, null, null, emptyList(), emptyList(), name, "kds",
                history.takeLast(5), "kds"
            )
        }

        /**
         * Returns a kind 8 holder that owns the new TypedArray; the caller reads through the
         * attribute getters and then calls recycleArray.
         */
        @JvmStatic
        fun obtainStyledAttributes(
            context: Context,
            set: AttributeSet?,
            attrs: IntArray,
            defStyleAttr: Int,
            defStyleRes: Int
        ): ResourceHolder {
            return ResourceHolder(
                context,
                context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes)
            )
        }
    }
}
