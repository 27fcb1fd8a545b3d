// Stand-ins for androidx.core's NotificationCompat.Builder, its Action and the per-API helpers.
package x1

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import androidx.core.graphics.drawable.IconCompat

/** The compat notification's settings, copied into a platform builder. */
class NotificationBuilder(val context: Context, val channelId: String?) {
    val notification = Notification().apply {
        `when` = System.currentTimeMillis()
        @Suppress("DEPRECATION")
        audioStreamType = -1
    }
    var contentTitle: CharSequence? = null
    var contentText: CharSequence? = null
    var contentIntent: PendingIntent? = null
    var priority = 0
    val actions = ArrayList<NotificationAction>()
    var extras: Bundle? = null
    var showWhen = true
    var localOnly = false
    /**
     * Starts null here, where NotificationCompat.Builder starts with an empty list.
     */
    var people: ArrayList<String>? = null
    val persons = ArrayList<Any?>()
    val invisibleActions = ArrayList<NotificationAction>()
    var allowSystemGeneratedContextualActions = true
}

class NotificationAction(var icon: IconCompat?, val title: CharSequence?, val actionIntent: PendingIntent?) {
    var iconResId = 0
    var extras: Bundle? = null
    var allowGeneratedReplies = true
    var showsUserInterface = true
}

object NotificationApi20 {
    fun addExtras(builder: Notification.Action.Builder, extras: Bundle) {
        builder.addExtras(extras)
    }

    fun addAction(builder: Notification.Builder, action: Notification.Action) {
        builder.addAction(action)
    }

    fun build(builder: Notification.Action.Builder): Notification.Action = builder.build()

    fun setLocalOnly(builder: Notification.Builder, localOnly: Boolean) {
        builder.setLocalOnly(localOnly)
    }

    fun setGroup(builder: Notification.Builder, group: String?) {
        builder.setGroup(group)
    }

    fun setSortKey(builder: Notification.Builder, key: String?) {
        builder.setSortKey(key)
    }

    fun setGroupSummary(builder: Notification.Builder, summary: Boolean) {
        builder.setGroupSummary(summary)
    }
}

object NotificationApi21 {
    fun setCategory(builder: Notification.Builder, category: String?) {
        builder.setCategory(category)
    }

    fun setColor(builder: Notification.Builder, color: Int) {
        builder.setColor(color)
    }

    fun setVisibility(builder: Notification.Builder, visibility: Int) {
        builder.setVisibility(visibility)
    }

    fun setPublicVersion(builder: Notification.Builder, notification: Notification?) {
        builder.setPublicVersion(notification)
    }

    fun setSound(builder: Notification.Builder, sound: Uri?, attributes: AudioAttributes?) {
        @Suppress("DEPRECATION")
        builder.setSound(sound, attributes)
    }

    fun addPerson(builder: Notification.Builder, person: String) {
        @Suppress("DEPRECATION")
        builder.addPerson(person)
    }
}

object NotificationApi23 {
    fun setLargeIcon(builder: Notification.Builder, icon: Icon?) {
        builder.setLargeIcon(icon)
    }

    fun createActionBuilder(icon: Icon?, title: CharSequence?, intent: PendingIntent?): Notification.Action.Builder =
        Notification.Action.Builder(icon, title, intent)
}

object NotificationApi24 {
    fun setAllowGeneratedReplies(builder: Notification.Action.Builder, allow: Boolean) {
        builder.setAllowGeneratedReplies(allow)
    }

    fun setRemoteInputHistory(builder: Notification.Builder, history: Array<CharSequence>?) {
        builder.setRemoteInputHistory(history)
    }
}

object NotificationApi26 {
    fun createBuilder(context: Context, channelId: String?): Notification.Builder = Notification.Builder(context, channelId)

    fun setBadgeIconType(builder: Notification.Builder, type: Int) {
        builder.setBadgeIconType(type)
    }

    fun setSettingsText(builder: Notification.Builder, text: CharSequence?) {
        builder.setSettingsText(text)
    }

    fun setShortcutId(builder: Notification.Builder, id: String?) {
        builder.setShortcutId(id)
    }

    fun setTimeoutAfter(builder: Notification.Builder, durationMs: Long) {
        builder.setTimeoutAfter(durationMs)
    }

    fun setGroupAlertBehavior(builder: Notification.Builder, behavior: Int) {
        builder.setGroupAlertBehavior(behavior)
    }
}

object NotificationApi28 {
    fun setSemanticAction(builder: Notification.Action.Builder, action: Int) {
        builder.setSemanticAction(action)
    }
}

object NotificationApi29 {
    fun setContextual(builder: Notification.Action.Builder, contextual: Boolean) {
        builder.setContextual(contextual)
    }

    fun setAllowSystemGeneratedContextualActions(builder: Notification.Builder, allowed: Boolean) {
        builder.setAllowSystemGeneratedContextualActions(allowed)
    }

    fun setBubbleMetadata(builder: Notification.Builder, data: Notification.BubbleMetadata?) {
        builder.setBubbleMetadata(data)
    }
}

object NotificationApi31 {
    fun setAuthenticationRequired(builder: Notification.Action.Builder, required: Boolean) {
        builder.setAuthenticationRequired(required)
    }
}
