package app.kds.data

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * Loads the list of locations the signed-in user has access to.
 *
 * Source of truth for which locations the user can see: `users/{userId}/userprofile.json`,
 * which has a `locations` object keyed by location id. Each location's display data
 * (name, domainName, currency) comes from `users/{userId}/locations/{id}/profile.location.json`;
 * these are fetched concurrently.
 */
class UserLocationsLoader(private val repository: OrderRepository) {

    suspend fun load(): List<LocationInfo> = coroutineScope {
        val userId = repository.api.userSession.currentUserId()
        // A user profile that can't be fetched or decoded yields no locations.
        val profile = try {
            repository.decoder.decodeFromString(UserProfile.serializer(), repository.api.get("users/$userId/userprofile.json"))
        } catch (e: Exception) {
            return@coroutineScope emptyList()
        }
        // A profile with no locations object gives an empty list.
        val ids = profile.locations?.entries?.toList() ?: emptyList()

        // One async fetch per location; results keep the profile's entry order because they are
        // awaited in that order.
        ids.map { (id, stub) ->
            async {
                // A failed fetch or decode for one location falls back to stub data, so every id
                // in the profile yields an entry.
                try {
                    val lp = repository.decoder.decodeFromString(LocationProfile.serializer(), repository.api.get("users/$userId/locations/$id/profile.location.json"))
                    // Name prefers the location profile, then the stub, then the id; domainName is
                    // uppercased, e.g. "cafe1" becomes "CAFE1"; currency defaults to "GEL".
                    LocationInfo(
                        id = id,
                        name = lp.name ?: lp.domainName ?: stub.name ?: stub.domainName ?: id,
                        domainName = (lp.domainName ?: stub.domainName ?: id).uppercase(),
                        currency = lp.settings?.currency ?: "GEL"
                    )
                } catch (e: Throwable) {
                    // Fall back to the stub data from the user profile.
                    LocationInfo(
                        id = id,
                        name = stub.name ?: stub.domainName ?: id,
                        domainName = (stub.domainName ?: id).uppercase(),
                        currency = "GEL"
                    )
                }
            }
        }.map { it.await() }
    }

}
