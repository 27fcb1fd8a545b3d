/*
 * Models the voice backend's reply as one data class with a custom serializer,
 * VoiceCommandSerializer. Only action is required, and every other field defaults to null. The
 * second constructor takes the decoder's raw values. It throws MissingFieldException when action
 * is null and casts the untyped lists and map to their element types, which is why unchecked casts
 * are suppressed for the whole file. typeSerializers supplies the serializer for each list or map
 * element by index, and the JsonObject aliases keep nested answers undecoded. VoiceResponse names
 * the same type for the code that handles a reply.
 */
@file:Suppress("UNCHECKED_CAST")
@file:OptIn(ExperimentalSerializationApi::class)

package voice

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.JsonObject

/** What the voice backend answers: an action and the fields it needs. */
@Serializable(with = VoiceCommandSerializer::class)
data class VoiceCommand(
    val action: String,
    val confirmation: String? = null,
    val error: String? = null,
    val answer: String? = null,
    val featureName: String? = null,
    val itemId: String? = null,
    val itemName: String? = null,
    val categoryName: String? = null,
    val categoryId: String? = null,
    val newPrice: Double? = null,
    val newStatus: String? = null,
    val description: String? = null,
    val tab: String? = null,
    val newItemName: String? = null,
    val newCategoryName: String? = null,
    val targetCategoryId: String? = null,
    val targetCategoryName: String? = null,
    val orderNumber: String? = null,
    val orderStatusUpdate: OrderStatusUpdate? = null,
    val candidates: List<CandidateItem>? = null,
    val locations: List<LocationCandidate>? = null,
    val locationId: String? = null,
    val locationName: String? = null,
    val serviceFeeValue: Double? = null,
    val serviceFeeType: String? = null,
    val serviceFeeEnabled: Boolean? = null,
    val settingsTab: String? = null,
    val workingHours: Map<String, WorkingHoursDay>? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val socialMedia: SocialMedia? = null,
    val locationGeneral: LocationGeneral? = null,
    val trackingCode: TrackingCode? = null,
    val languages: List<String>? = null,
    val targetLanguage: String? = null,
    val page: String? = null,
    val intent: String? = null,
    val target: String? = null,
    val value: String? = null,
    val confirm: Boolean? = null,
    val exceptionAction: String? = null,
    val exceptionDate: String? = null,
    val exceptionIsClosed: Boolean? = null,
    val exceptionTimeFrom: String? = null,
    val exceptionTimeTo: String? = null,
    val deviceCodeName: String? = null,
    val deviceCodeTargetPage: String? = null,
) {
    /** The decoder's form: the masks say which elements were read; action is required. */
    constructor(seen0: Int, seen1: Int, action: String?, confirmation: String?, error: String?, answer: String?, featureName: String?, itemId: String?, itemName: String?, categoryName: String?, categoryId: String?, newPrice: Double?, newStatus: String?, description: String?, tab: String?, newItemName: String?, newCategoryName: String?, targetCategoryId: String?, targetCategoryName: String?, orderNumber: String?, orderStatusUpdate: OrderStatusUpdate?, candidates: List<*>?, locations: List<*>?, locationId: String?, locationName: String?, serviceFeeValue: Double?, serviceFeeType: String?, serviceFeeEnabled: Boolean?, settingsTab: String?, workingHours: Map<*, *>?, phone: String?, email: String?, address: String?, socialMedia: SocialMedia?, locationGeneral: LocationGeneral?, trackingCode: TrackingCode?, languages: List<*>?, targetLanguage: String?, page: String?, intent: String?, target: String?, value: String?, confirm: Boolean?, exceptionAction: String?, exceptionDate: String?, exceptionIsClosed: Boolean?, exceptionTimeFrom: String?, exceptionTimeTo: String?, deviceCodeName: String?, deviceCodeTargetPage: String?) : this(
        action ?: throw MissingFieldException("action", VoiceCommandSerializer.descriptor.serialName), confirmation, error, answer, featureName, itemId, itemName, categoryName, categoryId, newPrice, newStatus, description, tab, newItemName, newCategoryName, targetCategoryId, targetCategoryName, orderNumber, orderStatusUpdate, candidates as List<CandidateItem>?, locations as List<LocationCandidate>?, locationId, locationName, serviceFeeValue, serviceFeeType, serviceFeeEnabled, settingsTab, workingHours as Map<String, WorkingHoursDay>?, phone, email, address, socialMedia, locationGeneral, trackingCode, languages as List<String>?, targetLanguage, page, intent, target, value, confirm, exceptionAction, exceptionDate, exceptionIsClosed, exceptionTimeFrom, exceptionTimeTo, deviceCodeName, deviceCodeTargetPage
    )

    // Another name for locations: the same list, not a copy, or null when the backend sent none.
    val locationCandidates get() = locations
    // Another name for candidates: likewise the same list, or null.
    val items get() = candidates

    // Element indices follow declaration order, from action at 0 to deviceCodeTargetPage at 47, so
    // 48 slots cover every element. Index 34 is languages, which the else branch serves with the
    // String list serializer; every scalar index gets that same serializer too.
    companion object {
        /** The serializers of the list and map elements (19, 20, 27, 34) by element index. */
        val typeSerializers: Array<KSerializer<Any>> = Array(48) { i ->
            when (i) {
                // Index 19 is candidates.
                19 -> ListSerializer(CandidateItem.serializer())
                // Index 20 is locations.
                20 -> ListSerializer(LocationCandidate.serializer())
                // Index 27 is workingHours, a map from a String key to a WorkingHoursDay.
                27 -> MapSerializer(String.serializer(), WorkingHoursDay.serializer())
                else -> ListSerializer(String.serializer())
            } as KSerializer<Any>
        }
    }
}

/** Answers the backend sends for other screens, kept as they come. */
typealias OrderStatusUpdate = JsonObject
/**
 * Like OrderStatusUpdate, these are plain JsonObject values: any keys are kept, and none is
 * checked here.
 */
typealias SocialMedia = JsonObject
typealias LocationGeneral = JsonObject
typealias TrackingCode = JsonObject

/**
 * All four are the same JsonObject serializer, and each reads its nested value as a raw JSON
 * object.
 */
val OrderStatusUpdateSerializer = JsonObject.serializer()
val SocialMediaSerializer = JsonObject.serializer()
val LocationGeneralSerializer = JsonObject.serializer()
val TrackingCodeSerializer = JsonObject.serializer()

/**
 * The same type as VoiceCommand, so CommandHandler.handle and ResolveCommandOutcome take the
 * decoded reply as it is.
 */
typealias VoiceResponse = VoiceCommand
