package app.kds.data

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject

/**
 * Loads menu data used to build the order cards:
 *   - item extras ([loadMenuItems]) — combo items, variant names and add-on names of one item, and
 *   - station metadata ([loadCategories], [loadMenuCategories]) — the station list and the
 *     itemId→item map derived from the user's profile.
 *
 * [loadMenuItems] and [loadCategories] return EMPTY ([ItemKitchenMeta] / [MenuIndex]) instead of
 * throwing when the fetch or the parse fails.
 */
class MenuRepository(private val api: ApiClient) {
    // Lenient parser for menu JSON.
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    /**
     * The language-matched name of a record — `nameTranslations[lang]` when present and
     * non-blank, else the plain `name`.
     */
    private fun localizedName(obj: JsonObject, lang: String): String? {
        (obj["nameTranslations"] as? JsonObject)?.let { translations ->
            stringOrNull(translations, lang)?.let { return it }
        }
        // A blank translation falls through to the plain name.
        return stringOrNull(obj, "name")
    }

    /**
     * The string value of [key], or null when the key is missing, its value is not a JSON
     * string, or the value is blank.
     */
    private fun stringOrNull(obj: JsonObject, key: String): String? =
        (obj[key] as? JsonPrimitive)?.takeIf { it.isString }?.content?.takeIf { it.isNotBlank() }

    /**
     * Kitchen metadata of the record `users/<userId>/menu-items/<itemId>.menu-item.json`: its
     * combo items, variant names and add-on names.
     *
     * An unloadable or unparseable record yields EMPTY metadata.
     */
    suspend fun loadMenuItems(itemId: String, lang: String): ItemKitchenMeta {
        val userId = api.userSession.currentUserId()
        val path = "users/" + userId + "/menu-items/" + itemId + ".menu-item.json"
        val body = runCatching { api.get(path) }
            .getOrNull() ?: return ItemKitchenMeta()
        // Parse failures degrade to the same EMPTY metadata instead of propagating.
        val root = runCatching { json.parseToJsonElement(body) }.getOrNull() as? JsonObject
            ?: return ItemKitchenMeta()

        // Names use nameTranslations[lang], then plain `name`, then the raw id.
        val variantNames: Map<String, String> = LinkedHashMap<String, String>().also { map ->
            (root["variantGroups"] as? JsonArray)?.let { groups ->
                for (g in groups) {
                    // Non-object entries are ignored rather than failing the whole record.
                    val group = g as? JsonObject ?: continue
                    (group["variants"] as? JsonArray)?.let { variants ->
                        for (v in variants) {
                            val vo = v as? JsonObject ?: continue
                            // A variant without a string id is skipped. When the same id appears
                            // in several groups, the last name wins but the first position stays.
                            stringOrNull(vo, "id")?.let { id ->
                                map[id] = localizedName(vo, lang) ?: id
                            }
                        }
                    }
                }
            }
        }
        val addonNames: Map<String, String> = LinkedHashMap<String, String>().also { map ->
            (root["addons"] as? JsonArray)?.let { addons ->
                for (a in addons) {
                    val ao = a as? JsonObject ?: continue
                    stringOrNull(ao, "id")?.let { id ->
                        map[id] = localizedName(ao, lang) ?: id
                    }
                }
            }
        }
        val comboItems = (root["comboItems"] as? JsonArray)?.let { arr ->
            arr.mapNotNull { e ->
                val o = e as? JsonObject ?: return@mapNotNull null
                val childId = stringOrNull(o, "itemId") ?: return@mapNotNull null
                // A missing, null or non-integer quantity counts as 1; zero or negative values are
                // dropped below.
                val qty = (o["quantity"] as? JsonPrimitive)?.intOrNull ?: 1
                // Self-references and non-positive quantities are skipped.
                if (qty > 0 && childId != itemId) ComboMember(childId, qty) else null
            }
        } ?: emptyList()

        return ItemKitchenMeta(
            comboItems = comboItems,
            variantNames = variantNames,
            addonNames = addonNames,
        )
    }

    /**
     * Fetches the user's profile and derives the station list + itemId→item map from it via
     * [buildCategories]. A failed fetch yields an EMPTY [MenuIndex].
     */
    suspend fun loadCategories(lang: String): MenuIndex {
        val userId = api.userSession.currentUserId()
        val body = runCatching { api.get("users/" + userId + "/userprofile.json") }
            .getOrNull() ?: return MenuIndex()
        return buildCategories(body = body, lang = lang)
    }

    /**
     * The station list + itemId→item map from the locally cached user profile (`data.example`).
     *
     * Null = nothing cached, or the cached snapshot could not be turned into a [MenuIndex].
     */
    suspend fun loadMenuCategories(lang: String): MenuIndex? {
        val userId = api.userSession.currentUserId()
        val path = "users/" + userId + "/userprofile.json"
        val body = api.cache.read(ApiClient.cacheKey("data.example", path)) ?: return null
        // Unparseable cached JSON gives an EMPTY index from buildCategories, not null. Null comes
        // only from a missing cache entry or another exception.
        return runCatching { buildCategories(body = body, lang = lang) }.getOrNull()
    }

    /**
     * Derives the station list + itemId→item map from a user profile body. Only groups that
     * at least one item uses become stations, ordered by their sortOrder.
     */
    fun buildCategories(body: String, lang: String): MenuIndex {
        // A root that is valid JSON but not an object makes jsonObject throw; that is also turned
        // into an EMPTY index.
        val root = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull() ?: return MenuIndex()
        // Only the values of this object are read. Each record's own "id" field is used, never the
        // map key.
        val menuItems = root["menu-items"] as? JsonObject ?: return MenuIndex()

        val groups = LinkedHashMap<String, Group>()
        val items = LinkedHashMap<String, ItemRef>()
        // Records whose type is neither "group" nor "item", or is missing, are ignored.
        for (raw in menuItems.values) {
            val o = raw as? JsonObject ?: continue
            when (stringOrNull(o, "type")) {
                "group" -> {
                    val id = stringOrNull(o, "id") ?: continue
                    val name = localizedName(o, lang) ?: id
                    // A group without an integer sortOrder sorts after every ordered group.
                    // sortedBy is stable, so ties keep the order the records appear in.
                    val order = (o["sortOrder"] as? JsonPrimitive)?.intOrNull ?: Int.MAX_VALUE
                    // A repeated group id replaces the earlier record but keeps the earlier
                    // record's place in the map.
                    groups[id] = Group(id, order, name)
                }
                "item" -> {
                    val id = stringOrNull(o, "id") ?: continue
                    // Items without a categoryId go to the uncategorized station.
                    val categoryId = stringOrNull(o, "categoryId") ?: "__uncategorized__"
                    val name = localizedName(o, lang) ?: id
                    val cookingTime = (o["cookingTime"] as? JsonPrimitive)?.intOrNull
                    // A repeated item id replaces the earlier record but keeps its place in the
                    // map; only the last record's name, station and cookingTime survive.
                    items[id] = ItemRef(name, categoryId, cookingTime)
                }
            }
        }

        val stations = buildList {
            groups.values
                // A group that no item uses is not listed as a station.
                .filter { items.values.any { ref -> ref.categoryId == it.id } }
                .sortedBy { it.order }
                .forEach { g -> add(StationInfo(id = g.id, name = g.name)) }
            // The uncategorized station, when used and not defined as a group, is appended last.
            if (items.values.any { it.categoryId == "__uncategorized__" }
                && groups["__uncategorized__"] == null) {
                // This station always comes after the sorted groups. When a group with this id
                // exists, the filter above lists it instead, under that group's name and order.
                add(StationInfo(id = "__uncategorized__", name = "—"))
            }
        }
        return MenuIndex(
            stations = stations,
            items = items,
        )
    }
}

/** A menu group (station) while the index is built: its id, sort order and display name. */
private data class Group(val id: String, val order: Int, val name: String)
