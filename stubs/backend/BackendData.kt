// Stand-in for the kitchen backend's data: the JSON files of a data folder, read and written by the stand-in server and the Amplify stand-in.
package backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put
import java.io.File
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.Instant
import java.util.Base64

/**
 * The data folder: users.json, locations.json, menu-items.json, login-codes.json,
 * orders/<LOCATION>/<ORDER>.order.json, and storage/<bucket>/<key> for uploaded objects.
 * The data bucket's user objects (profile, order index, location profiles, menu items) are
 * computed from these files.
 */
class BackendData(val dir: File) {
    private val json = Json { prettyPrint = true }

    fun read(name: String): JsonElement? =
        File(dir, name).takeIf { it.isFile }?.let { json.parseToJsonElement(it.readText()) }

    fun users(): List<JsonObject> = (read("users.json") as? JsonArray).orEmpty().map { it.jsonObject }

    fun user(sub: String) = users().find { it.str("sub") == sub }

    fun userByEmail(email: String) = users().find { it.str("email").equals(email.trim(), ignoreCase = true) }

    fun loginCode(code: String): JsonObject? = (read("login-codes.json") as? JsonObject)?.get(code) as? JsonObject

    private fun locations(): JsonObject = read("locations.json") as? JsonObject ?: JsonObject(emptyMap())

    private fun menuItems(): JsonObject = read("menu-items.json") as? JsonObject ?: JsonObject(emptyMap())

    fun orderFiles(): List<File> =
        File(dir, "orders").listFiles().orEmpty().flatMap { it.listFiles().orEmpty().toList() }
            .filter { it.name.endsWith(".order.json") }.sortedBy { it.path }

    fun orderFile(orderId: String): File? = orderFiles().find { it.name == "$orderId.order.json" }

    /** The object at [key] in [bucket]: computed for the data bucket's user objects, else stored. */
    fun readObject(bucket: String, key: String): String? {
        val parts = key.split('/')
        val user = if (parts.size >= 3 && parts[0] == "users") user(parts[1]) else null
        if (user != null) {
            val rest = parts.drop(2)
            val computed = when {
                rest == listOf("userprofile.json") -> userProfile(user)
                rest == listOf("orders.user.json") -> orderIndex(user)
                rest.size == 3 && rest[0] == "locations" && rest[2] == "profile.location.json" ->
                    locationProfile(user, rest[1])
                rest.size == 2 && rest[0] == "menu-items" ->
                    menuItems()[rest[1].removeSuffix(".menu-item.json")]
                else -> null
            }
            if (computed != null) return json.encodeToString(JsonElement.serializer(), computed)
        }
        if (bucket == ORDERS_BUCKET && parts.size == 2) {
            return File(dir, "orders/${parts[0]}/${parts[1]}").takeIf { it.isFile }?.readText()
        }
        return File(dir, "storage/$bucket/$key").takeIf { it.isFile }?.readText()
    }

    fun writeObject(bucket: String, key: String, bytes: ByteArray) {
        val file = File(dir, "storage/$bucket/$key")
        file.parentFile.mkdirs()
        file.writeBytes(bytes)
    }

    private fun userLocations(user: JsonObject): List<String> =
        (user["locations"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }

    private fun userProfile(user: JsonObject) = buildJsonObject {
        put("email", user.str("email"))
        put("name", user.str("name"))
        put("locations", buildJsonObject {
            for (id in userLocations(user)) {
                val loc = locations()[id] as? JsonObject ?: continue
                put(id, buildJsonObject {
                    put("active", (loc["active"] as? JsonPrimitive)?.booleanOrNull ?: true)
                    put("domainName", loc.str("domainName"))
                    put("name", loc.str("name"))
                    put("status", loc.str("status"))
                })
            }
        })
        put("menu-items", menuItems())
    }

    private fun locationProfile(user: JsonObject, id: String): JsonObject? {
        if (id !in userLocations(user)) return null
        val loc = locations()[id] as? JsonObject ?: return null
        return JsonObject(loc + ("id" to JsonPrimitive(id)))
    }

    /** The user's order index, keyed by order id, from the order files of the user's locations. */
    private fun orderIndex(user: JsonObject) = buildJsonObject {
        val allowed = userLocations(user)
        for (file in orderFiles()) {
            if (file.parentFile.name !in allowed) continue
            val order = json.parseToJsonElement(file.readText()).jsonObject
            val items = (order["items"] as? JsonArray).orEmpty().map { it.jsonObject }
            put(order.str("orderId") ?: file.name.removeSuffix(".order.json"), buildJsonObject {
                put("locationId", file.parentFile.name)
                put("orderNumber", (order["orderNumber"] as? JsonPrimitive)?.contentOrNull)
                put("sessionStart", order.str("createdAt"))
                put("updatedAt", order.str("updatedAt"))
                put("status", order.str("status"))
                put("qrCodeName", order.str("qrCodeName"))
                put("source", order.str("source"))
                put("orderType", order.str("orderType"))
                put("waiterName", (order["waiter"] as? JsonObject)?.str("name"))
                put("itemsCount", items.sumOf { (it["quantity"] as? JsonPrimitive)?.intOrNull ?: 1 })
                put("itemIds", JsonArray(items.map { item ->
                    buildJsonObject {
                        put("id", item.str("itemId"))
                        put("qty", (item["quantity"] as? JsonPrimitive)?.intOrNull ?: 1)
                        put("s", item.str("workflowStatus"))
                    }
                }))
            })
        }
    }

    /**
     * Applies item status changes `{itemChanges:[{lineId|index, workflowStatus, locked, completed}], status?}`
     * to an order file. Returns the file's path in the data folder, or null when no such order exists.
     * One signal at a time, and the file is replaced whole, so no reader sees it half written.
     */
    @Synchronized
    fun applySignal(orderId: String, signal: JsonObject): String? {
        val file = orderFile(orderId) ?: return null
        val order = json.parseToJsonElement(file.readText()).jsonObject
        val items = (order["items"] as? JsonArray).orEmpty().map { it.jsonObject }.toMutableList()
        for (change in (signal["itemChanges"] as? JsonArray).orEmpty().map { it.jsonObject }) {
            val lineId = change.str("lineId")
            val at = if (lineId != null) items.indexOfFirst { it.str("lineId") == lineId }
            else (change["index"] as? JsonPrimitive)?.intOrNull ?: -1
            if (at !in items.indices) continue
            items[at] = JsonObject(items[at] + change.filterKeys { it in ITEM_FIELDS })
        }
        val updated = order.toMutableMap()
        updated["items"] = JsonArray(items)
        signal.str("status")?.let { updated["status"] = JsonPrimitive(it) }
        updated["updatedAt"] = JsonPrimitive(Instant.now().toString())
        val next = File(file.path + ".next")
        next.writeText(json.encodeToString(JsonElement.serializer(), JsonObject(updated)))
        Files.move(next.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE)
        return file.relativeTo(dir).path
    }

    /** An unsigned ID token (JWT) for [user], issued by the stand-in user pool. */
    fun idToken(user: JsonObject): String {
        // The token's header says alg none, a fixed text stands where the signature goes, and
        // there are no exp or iat claims, unlike a Cognito ID token, which is RS256-signed and
        // carries both.
        val payload = buildJsonObject {
            put("sub", user.str("sub"))
            put("email", user.str("email"))
            put("aud", CLIENT_ID)
            put("iss", "https://cognito-idp.us-east-1.amazonaws.com/$POOL_ID")
            put("token_use", "id")
        }
        return "${b64("""{"alg":"none","typ":"JWT"}""")}.${b64(payload.toString())}.standin"
    }

    /** The user an ID token names, or null when the token is not one of this pool's. */
    fun userOfToken(token: String?): JsonObject? {
        // Only the payload is decoded: the header and signature parts are not read and no expiry
        // is checked, so any token whose issuer ends with this pool's id and whose sub is a known
        // user is accepted.
        val payload = token?.split('.')?.getOrNull(1) ?: return null
        val claims = runCatching {
            json.parseToJsonElement(String(Base64.getUrlDecoder().decode(payload))).jsonObject
        }.getOrNull() ?: return null
        if (claims.str("iss")?.endsWith("/$POOL_ID") != true) return null
        return user(claims.str("sub") ?: return null)
    }

    private fun b64(text: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(text.toByteArray())

    companion object {
        const val POOL_ID = "us-east-1_KdsStandIn"
        const val CLIENT_ID = "kds-standin-client"
        const val ORDERS_BUCKET = "orders.example"
        private val ITEM_FIELDS = setOf("workflowStatus", "locked", "completed")

        /** The data folder named by `kds.data` (or KDS_DATA), else the example folder. */
        fun current() = BackendData(File(System.getProperty("kds.data") ?: System.getenv("KDS_DATA") ?: "stubs/backend/data"))
    }
}

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

fun JsonObject.flag(key: String) = (this[key] as? JsonPrimitive)?.booleanOrNull == true
