// Stands in for library classes merged under one name: Compose's hit-path NodeParent (kind 16), Gson's EnumSet constructor (kind 20) and smithy-kotlin's channel-to-stream adapter (kind 29).
package app.wrapper

import cameracore.ChangeSet
import collection.ObjectVector
import com.google.gson.JsonIOException
import input.PointerEventData
import jsonreflect.ObjectConstructor
import layout.Coordinates
import pointerinput.PointerNode
import sdkio.ReadChannel
import sdkio.SdkBuffer
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet

open class MultiWrapper(@JvmField val kind: Int, @JvmField val value: Any? = null) : ObjectConstructor {
    @JvmField
    val children: ObjectVector<Any?>? = if (kind == 16) ObjectVector(arrayOfNulls(16)) else null

    /** Caches each child's share of the event; true when any node has something to dispatch. */
    open fun buildCache(event: PointerEventData, coordinates: Coordinates, changes: ChangeSet, isInBounds: Boolean): Boolean {
        var changed = false
        val children = children!!
        for (i in 0 until children.size) {
            changed = (children.content[i] as PointerNode).buildCache(event, coordinates, changes, isInBounds) || changed
        }
        return changed
    }

    /** Drops the children that track no pointer any more. */
    open fun cleanUpHits(changes: ChangeSet) {
        val children = children!!
        for (i in children.size - 1 downTo 0) {
            val child = children.content[i] as PointerNode
            child.cleanUpHits(changes)
            if (child.pointerIds.isEmpty()) children.removeAt(i)
        }
    }

    override fun construct(): Any? {
        val type = value as Type
        val element = (type as? ParameterizedType)?.actualTypeArguments?.get(0)
        if (element !is Class<*>) throw JsonIOException("Invalid EnumSet type: $type")
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(element as Class<Nothing>)
    }

    suspend fun read(sink: SdkBuffer, limit: Long): Long = (value as ReadChannel).read(sink, limit)
}
