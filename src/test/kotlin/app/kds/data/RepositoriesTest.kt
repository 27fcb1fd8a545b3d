/*
 * Runs the data repositories against StandInBackend, started on a copy of the example data that is
 * made before each test. setUp copies the data, starts the backend, signs in by code through
 * AuthApiClient and only then builds the DiskCache on that session store. tearDown clears the
 * session and stops the backend. The tests check how locations, orders and menu files decode, that
 * reads fall back to the cache when the files behind them are deleted, and that download and
 * upload keep storage and cache in step.
 */
package app.kds.data

import app.auth.AuthApiClient
import app.auth.QrSessionRepository
import backend.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private lateinit var data: File
    private lateinit var store: QrSessionRepository
    private lateinit var cache: DiskCache
    /**
     * User id used to build the storage paths in the fallback and download tests.
     */
    private val sub = "5b1f0c2e-7d3a-4c1e-9a51-2f6e8d40a101"

    @Before
    fun setUp() = runBlocking {
        // The copy is made in @Before, so files deleted by one test exist again in the next.
        data = StandInBackend.exampleCopy()
        StandInBackend.start(data)
        val app = RuntimeEnvironment.getApplication()
        store = QrSessionRepository(app)
        // The sign-in comes before the cache is built, so the store holds a session when the
        // repositories start reading.
        AuthApiClient(store).codeLogin("KITCHEN1", null)
        cache = DiskCache(app.cacheDir, store)
    }

    @After
    fun tearDown() {
        runBlocking { store.clearSession() }
        StandInBackend.stop()
    }

    @Test
    fun userLocationsComeFromProfileAndLocationProfiles() = runBlocking {
        val locations = UserLocationsLoader(OrderRepository(cache, 1)).load()
        assertEquals(
            listOf(LocationInfo("LOC1", "Old Town", "OLDTOWN", "GEL"), LocationInfo("LOC2", "Riverside", "RIVERSIDE", "EUR")),
            locations,
        )
    }

    @Test
    fun orderIndexAndOrderFilesAreReadAndDecoded() = runBlocking {
        val repo = OrderRepository(cache, 1)
        val orders = repo.fetchUserOrders().associateBy { it.id }
        // Orders are keyed by id, so these checks do not depend on the order the index lists them
        // in.
        assertEquals(3, orders.size)
        val first = orders.getValue("1765880000000_K7QZ2")
        assertEquals(41, first.orderNumber)
        assertEquals(3, first.itemsCount)
        assertEquals("Tamar", first.waiterName)
        assertEquals(ItemIdRef("burger", 2, "new"), first.itemIds[0])
        // The remote fetch returns the same set of ids as the user order index.
        assertEquals(orders.keys, repo.fetchOrdersRemote()!!.map { it.id }.toSet())

        val file = repo.fetchOrder("loc1", "1765880300000_m2xr8")
        assertEquals(42, file.orderNumber)
        assertEquals("GLV-5521", file.glovo?.orderCode)
        assertEquals(listOf("lunch", "kebab"), file.items.map { it.itemId })
        assertEquals(3, file.items[1].quantity)
        assertNull(file.wolt)
        // Decoding an empty object gives an empty items list, so a file with no items field still
        // decodes.
        assertEquals(emptyList<OrderItem>(), OrderRepository(cache).decoder.decodeFromString(OrderFile.serializer(), "{}").items)
    }

    @Test
    fun menuGivesStationsItemIndexAndItemDetails() = runBlocking {
        val menu = MenuRepository(cache)
        // Before loadCategories runs, loadMenuCategories returns null. Afterwards it returns the
        // same index, so the loaded index is kept.
        assertNull(menu.loadMenuCategories("ka"))
        val index = menu.loadCategories("ka")
        assertEquals(listOf(StationInfo("grill", "გრილი"), StationInfo("cold", "ცივი სამზარეულო")), index.stations)
        assertEquals(ItemRef("ქაბაბი", "grill", 12), index.items["kebab"])
        assertEquals(index, menu.loadMenuCategories("ka"))

        val burger = menu.loadMenuItems("burger", "ka")
        assertEquals(mapOf("v-medium" to "Medium", "v-well" to "Well done"), burger.variantNames)
        assertEquals(mapOf("a-cheese" to "ყველი", "a-bacon" to "Bacon"), burger.addonNames)
        assertEquals(listOf(ComboMember("burger", 1), ComboMember("salad", 1)), menu.loadMenuItems("lunch", "en").comboItems)
        // An unknown item id gives a default ItemKitchenMeta instead of failing.
        assertEquals(ItemKitchenMeta(), menu.loadMenuItems("nosuch", "en"))
    }

    @Test
    fun readsFallBackToTheDiskCacheWhenStorageFails() = runBlocking {
        val path = "users/$sub/userprofile.json"
        // This first read fills the cache. The deletes below remove the files behind it, yet the
        // second read returns the same text.
        val fresh = cache.get(path)
        File(data, "menu-items.json").delete()
        File(data, "users.json").delete()
        assertEquals(fresh, cache.get(path))
        // A path that was never read has nothing cached, so its read fails.
        assertTrue(runCatching { cache.get("users/$sub/nothing.json") }.isFailure)
    }

    @Test
    fun menuFilesDownloadAndUploadThroughStorage() = runBlocking {
        val key = "users/$sub/menu-items/salad.menu-item.json"
        // The downloaded body is also written to the cache under the key for the "data.example"
        // bucket, and no "dl-" file is left in the cache dir.
        val body = MenuFileDownloader.download(cache, key)
        assertTrue(body.contains("Greek salad"))
        assertEquals(body, cache.cache.read(StorageRepo.cacheKey("data.example", key)))
        assertTrue(cache.cacheDir.listFiles()!!.none { it.name.startsWith("dl-") })

        // The upload lands in the "o.example" storage folder and in the cache under the matching
        // key.
        MenuUploader.upload(cache, "menus/LOC1.json", """{"items":[]}""")
        assertEquals("""{"items":[]}""", File(data, "storage/o.example/menus/LOC1.json").readText())
        assertEquals("""{"items":[]}""", cache.cache.read(StorageRepo.cacheKey("o.example", "menus/LOC1.json")))
    }
}
