package app.vallenor

import android.app.Application
import android.media.ToneGenerator
import android.os.Looper
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.amplifyframework.auth.AuthException
import com.amplifyframework.kotlin.core.Amplify
import app.common.ToneHolder
import app.kds.data.DiskCache
import app.kds.data.ItemKitchenMeta
import app.kds.data.MenuIndex
import app.kds.data.OrderApi
import app.kds.data.OrderFile
import app.kds.data.OrderSummary
import app.kds.data.OrderRepository
import app.kds.data.MenuRepository
import app.kds.data.UserLocationsLoader
import app.kds.data.WsClient
import app.kds.AllDayEntry
import app.kds.ItemStatus
import app.kds.RecallEntry
import app.kds.Ticket
import app.kds.KdsItem
import app.kds.KdsSettings
import app.kds.isActionable
import app.kds.toStatus
import app.auth.QrSessionRepository
import app.auth.AuthApiClient
import app.auth.AuthResult
import app.auth.ErrorResult
import app.auth.SuccessResult
import app.i18n.LocaleMatcher
import app.paint.DevicePrefsStore
import app.region.CallbackAdapter
import app.support.Logger
import voice.VoiceController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * ViewModel for the order board. Exposes the sign-in state and the UI state as `StateFlow`s and
 * forwards user actions to the repositories and services.
 *
 * @param app The application, used for the cache directory and the services.
 */
class OrderBoardViewModel(app: Application) : AndroidViewModel(app) {
    /** Session store shared by the cache and the clients. */
    internal val store = QrSessionRepository(app)
    /** Cache in the app's cache directory. */
    private val diskCache = DiskCache(app.cacheDir, store)
    /** Order repository over the disk cache. */
    internal val ordersRepo = OrderRepository(diskCache, 1)
    /** Menu repository over the disk cache. */
    internal val menuRepo = MenuRepository(diskCache)
    /** The user's locations over the disk cache. */
    private val locationsLoader = UserLocationsLoader(ordersRepo)
    private val chimePlayer = ToneHolder(4, diskCache)
    /** Sync client; started when the board starts observing. */
    internal val syncer = WsClient(store)
    private val authClient = AuthApiClient(store)
    /** Sends item status changes to the backend. */
    internal val orderApi = OrderApi(store)
    internal val prefsStore = DevicePrefsStore(app, 7)
    /** Tone holder released when the view model is cleared. */
    internal val alertPlayer = ToneHolder(10)
    /** The language used for UI strings. */
    internal val languageCode: String = Locale.getDefault().language
    /** The UI strings for the language. */
    internal val strings = LocaleMatcher.forTag(languageCode)
    /** The sign-in state of the app (for transitioning between screens). */
    internal val loadState = MutableStateFlow<AuthState>(AuthState.Loading)
    /** An observable state flow with the app's sign-in state. */
    val loadStateFlow: StateFlow<AuthState> = loadState.asStateFlow()
    /** The UI's state (actual render). */
    internal val uiState = MutableStateFlow(ValleNorState())
    /** An observable state flow with the entire UI's state. */
    val uiStateFlow: StateFlow<ValleNorState> = uiState.asStateFlow()
    /** Voice input and output, created on first use. */
    internal val voiceController = lazy { VoiceController(this) }
    /** Whether the message listener has been started. */
    private var observing = false
    /** The order summaries on the board. */
    internal var tickets: List<OrderSummary> = emptyList()
    /** Order files by order id. */
    internal val orderById = LinkedHashMap<String, OrderFile>()
    /** Kitchen metadata (option names, combo members) by item id. */
    internal val optionsByItem = LinkedHashMap<String, ItemKitchenMeta>()
    /** Stations and menu items. */
    internal var menuCatalog = MenuIndex()
    /** Order ids that have already been announced. */
    internal val notifiedIds = LinkedHashSet<String>()
    internal val loadingItemIds = LinkedHashSet<String>()
    /**
     * Status changes made on this device, keyed by "orderId:itemKey", with the time they were made.
     * They override the server status for up to 60 seconds.
     */
    internal val pendingOverrides = LinkedHashMap<String, Pair<String, Long>>()
    var actionableIds: Set<String>? = null
    /** Set false when the fresh menu fails to load. */
    internal var menuLoading = true

    /** For announcing newly arrived tickets. */
    companion object {
        internal fun announceNewTickets(viewModel: OrderBoardViewModel) {
            val fresh = viewModel.tickets.filter { isActionable(it.itemsCount, it.status) }
            val freshIds = fresh.mapTo(mutableSetOf()) { it.id }
            // This drops cached files for orders that left the board, so the next file update for
            // such an order counts as unseen.
            viewModel.orderById.keys.retainAll(freshIds)

            for (t in fresh) {
                val e = viewModel.orderById[t.id]
                val stamp = t.updatedAt.orEmpty()
                val seen = e?.updatedAt.orEmpty()
                // Counts as replaced only when both timestamps are present and the new one sorts
                // later as a string. An empty timestamp on either side never counts as an update.
                val replaced = e != null && stamp.isNotEmpty() && seen.isNotEmpty() && stamp.compareTo(seen) > 0

                // An order whose cached file is not older than the summary was already on the
                // board, so it is not announced again.
                if (e != null && !replaced) { continue }
                // Ids are only ever added here, so each order id is announced at most once for the
                // life of the view model.
                if (!viewModel.notifiedIds.add(t.id)) { continue }

                val table = viewModel.displayName(t.locationId)
                // Each announcement runs in its own coroutine. The first one creates the voice
                // controller.
                viewModel.viewModelScope.launch { viewModel.voiceController.value.announceTicket(t, table) }
            }
        }
    }

    init {
        viewModelScope.launch { signInStateLoader() }
    }

    override fun onCleared() {
        syncer.stop()
        // Release errors are ignored so that teardown of the rest continues.
        runCatching { (alertPlayer.toneGenerator as ToneGenerator?)?.release() }

        if (voiceController.isInitialized()) {
            val controller = voiceController.value
            val recognizer = controller.recognizer

            // The speech recognizer may only be destroyed on the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // Listening is cancelled before the recognizer is destroyed.
                recognizer.cancelListening()
                runCatching { recognizer.speechRecognizer?.destroy() }
                recognizer.speechRecognizer = null
            } else {
                // Off the main thread, destruction is posted to the recognizer's main handler.
                recognizer.mainHandler.post { recognizer.destroy() }
            }

            val speaker = controller.speaker
            runCatching {
                speaker.tts?.stop()
                speaker.tts?.shutdown()
            }
            speaker.tts = null
            speaker.queue.clear()

            val tonePlayer = controller.tonePlayer
            runCatching { (tonePlayer.toneGenerator as ToneGenerator?)?.release() }
            tonePlayer.toneGenerator = null

            controller.session.close()
        }
    }

    /**
     * Performs a coroutine action for user login.
     *
     * @param username The user name; surrounding whitespace is trimmed.
     * @param password The password to authenticate the user with.
     * @return `null` on success, else a message for the user.
     */
    suspend fun signIn(username: String, password: String): String? =
        kotlin.runCatching {
            val out = Amplify.Auth.signIn(username.trim(), password)

            if (out.isSignedIn) {
                loadState.value = AuthState.SignedIn
                startObserving()

                null
            } else {
                "${strings.nextStepRequired}: ${out.nextStep.signInStep}"
            }
        }.getOrElse {
            // Every failure becomes a user message. Auth errors get their own text.
            Logger.log()
            if (it is AuthException) strings.authError else strings.signInFailed
        }

    /**
     * Runs the code login on the IO dispatcher.
     *
     * @param username The user name to log in with.
     * @param password The password to log in with.
     * @return Result of the login for the UI to consume.
     */
    suspend fun authenticate(username: String, password: String): AuthResult =
        kotlin.runCatching {
            // Any exception becomes an ErrorResult. Only a SuccessResult switches to signed in.
            withContext(Dispatchers.IO) { authClient.codeLogin(username, password) }
        }
            .onSuccess {
                if (it is SuccessResult) {
                    loadState.value = AuthState.SignedIn
                    startObserving()
                }
            }
            .getOrElse {
                Logger.log()
                ErrorResult(strings.loginFailed)
            }

    fun markTicketReady(ticket: Ticket) {
        // With no queued or preparing items, nothing is sent and no recall entry is added.
        val active = ticket.items.filter { it.status == ItemStatus.Queued || it.status == ItemStatus.Preparing }

        if (active.isEmpty()) {
            return
        }

        val mutations = active.map { it to "ready" }
        updateItemStatuses(ticket, mutations)

        val at = System.currentTimeMillis()
        val entry = RecallEntry(ticket.orderId, ticket.locationId, ticket.headerNo, ticket.tableName, at)
        val prev = uiState.value.recall.filterNot { it.orderId == ticket.orderId }
        // Newest first, one entry per order, capped at 12.
        val updated = listOf(entry).plus(prev).take(12)
        uiState.value = uiState.value.copy(recall = updated)
    }

    /**
     * Brings a recalled ticket back: its ready items go back to preparing and the entry leaves the
     * recall list.
     *
     * @param entry The recall entry to bring back.
     */
    fun recallTicket(entry: RecallEntry) {
        // Without a cached file the recall entry stays in the list.
        val file = orderById[entry.orderId] ?: return
        // This ticket only carries the order id and location for the update. Its items list is
        // empty.
        val ticket = Ticket(
            entry.orderId, entry.locationId, displayName(entry.locationId), entry.headerNo, entry.tableName, null,
            file.orderType ?: "dine-in", file.source, file.createdAt, file.notes, file.status ?: "in_progress",
            emptyList(), false
        )
        val mutations = file.items.mapIndexedNotNull { index, line ->
            // Builds the same key as the non-combo item key in rebuildTickets, so the recorded
            // override matches the displayed item; a held override is the status shown.
            val key = line.lineId ?: "idx-$index"
            val status = pendingOverrides["${entry.orderId}:$key"]?.let { toStatus(it.first, null, null) } ?: toStatus(line.workflowStatus, line.locked, line.completed)

            if (status == ItemStatus.Ready) {
                KdsItem(key, key, line.lineId, index, line.itemId, "", line.quantity, emptyList(), ItemStatus.Ready) to "preparing"
            } else null
        }

        updateItemStatuses(ticket, mutations)

        val remaining = uiState.value.recall.filterNot { it.orderId == entry.orderId }
        uiState.value = uiState.value.copy(recall = remaining)
    }

    /**
     * Refreshes the board on each message from the sync client.
     */
    private suspend fun collectMessages() {
        CollectMessagesCoroutine(this).run()
    }

    /**
     * Translates a branch location id into its display name.
     *
     * @return The name of the branch location, or the upper-cased id if it is unknown.
     */
    private fun displayName(locationId: String) = uiState.value.locations.find { it.id == locationId }?.name ?: locationId.uppercase(Locale.ROOT)

    /**
     * Starts the listeners for the status updates and new tickets
     */
    internal fun startObserving() {
        refresh()

        // Only the message collector is guarded. The connect call and both cache observers below
        // are launched on every call.
        if (!observing) {
            observing = true
            viewModelScope.launch { collectMessages() }
        }

        // Set before the connect coroutine starts, so the connect call sees the client as running.
        syncer.running = true

        syncer.scope.launch { syncer.connect() }
        viewModelScope.launch { loadMissingOrders() }
    }

    /**
     * Launches a coroutine job that reloads the branches and the menu from the disk cache.
     */
    fun refresh() {
        viewModelScope.launch { loadMenu() }
        viewModelScope.launch { loadOrders() }
    }

    /**
     * Reloads the branches and the menu from the disk cache and rebuilds the tickets.
     */
    private suspend fun loadMenu() {
        val branches = runCatching { locationsLoader.load() }.getOrElse { uiState.value.locations }

        uiState.value = uiState.value.copy(locations = branches)
        LoadMenuCoroutine(this).run()
    }

    /**
     * Follows the cached orders and rebuilds the tickets on each change.
     */
    private suspend fun loadOrders() {
        RefreshOrdersCoroutine(this).run()
        loadMissingOrders()
    }

    /**
     * Loads the order file of every actionable ticket that has none yet.
     */
    private suspend fun loadMissingOrders() {
        tickets.filter { isActionable(it.itemsCount, it.status) && it.id !in orderById }.forEach { loadOrder(it.locationId, it) }
    }

    /**
     * Builds the tickets and the all-day counts from the cached orders and publishes them in the
     * UI state.
     */
    internal fun rebuildTickets() {
        val selectedBranch = uiState.value.locationFilter
        val selectedStations = uiState.value.stationIds
        val filteringByStation = selectedStations.isNotEmpty()

        // With no selected location, tickets from every location are shown.
        val base = tickets.filter { isActionable(it.itemsCount, it.status) }
            .flatMap { summary ->
                if (selectedBranch != null && summary.locationId != selectedBranch) {
                    return@flatMap emptyList<Ticket>()
                }

                val file = orderById[summary.id]
                val items = file?.let {
                    val at = System.currentTimeMillis()
                    it.items.flatMapIndexed { lineIdx, line ->
                        val itemBaseId = line.lineId ?: "idx-$lineIdx"
                        val idx = menuCatalog.items[line.itemId]
                        val serverStatus = toStatus(line.workflowStatus, line.locked, line.completed)
                        val displayKey = "${summary.id}:$itemBaseId"
                        val override = pendingOverrides[displayKey]
                        val effective = if (override != null) {
                            val overridden = toStatus(override.first, null, null)

                            // A local override wins while it is at most 60 seconds old. For
                            // example, an item set to ready at 0 s while the server still says
                            // preparing shows ready at 30 s and the server status at 61 s. The
                            // cached file already holds the local status, so a match says nothing
                            // about the server: only the time drops the override.
                            if (at - override.second <= 60_000) overridden else {
                                pendingOverrides.remove(displayKey)
                                serverStatus
                            }
                        } else serverStatus
                        val opts = optionsByItem[line.itemId]
                        val mods = buildList<String> {
                            // Options or extras missing from the kitchen metadata still take a
                            // slot, shown as a bullet.
                            line.variants?.values?.forEach { add(opts?.variantNames?.get(it) ?: "\u2022") }
                            line.addons?.forEach { add("+ ${opts?.addonNames?.get(it) ?: "\u2022"}") }
                        }
                        val name = idx?.name ?: line.itemName ?: strings.itemFallback
                        val combo = opts?.comboItems
                        if (combo != null && combo.isNotEmpty()) combo.mapIndexed { pos, c ->
                            val compIdx = menuCatalog.items[c.itemId]
                            // Component quantity is the line quantity times the component
                            // quantity, for example 2 × 3 = 6. Modifiers appear only on the first
                            // component.
                            KdsItem("$itemBaseId:m$pos", itemBaseId, line.lineId, lineIdx, c.itemId, compIdx?.name ?: strings.itemFallback, line.quantity * c.quantity, if (pos == 0) mods else emptyList(), effective, null, compIdx?.categoryId, name)
                        } else listOf(KdsItem(itemBaseId, itemBaseId, line.lineId, lineIdx, line.itemId, name, line.quantity, mods, effective, null, idx?.categoryId))
                    }
                } ?: emptyList()
                // Items without a station stay visible under every station filter.
                val visible = if (filteringByStation) items.filter { item -> item.stationId.let { it == null || it in selectedStations } } else items

                // A ticket with a cached file is hidden once none of its visible items are queued
                // or preparing. A ticket without a file has no items to match a station filter, so
                // it is hidden while filtering and otherwise shown with its last flag set.
                if (file != null && visible.count { it.status == ItemStatus.Queued || it.status == ItemStatus.Preparing } == 0) emptyList() else if (file == null && filteringByStation) emptyList() else {
                    val locationId = summary.locationId
                    val locationName = displayName(locationId)
                    val glovoCode = file?.glovo?.orderCode
                    val woltCode = file?.wolt?.woltOrderNumber
                    val platform = summary.source
                    val label = if (platform == "glovo" && glovoCode != null) {
                        glovoCode
                    } else if (platform == "wolt" && woltCode != null) {
                        woltCode
                    } else {
                        // A summary number of zero or less is not shown. A placeholder is used
                        // when no number is known.
                        val number = file?.orderNumber ?: summary.orderNumber.takeIf { it > 0 } ?: "\u2014"
                        "#$number"
                    }
                    val staffName = file?.waiter?.name ?: summary.waiterName
                    val orderType = file?.orderType ?: summary.orderType ?: "dine-in"
                    val source = platform ?: file?.source
                    val createdAt = file?.createdAt ?: summary.sessionStart ?: summary.updatedAt
                    val status = file?.status ?: summary.status
                    listOf(Ticket(summary.id, locationId, locationName, label, summary.qrCodeName, staffName, orderType, source, createdAt, file?.notes, status, visible, file == null))
                }
            }

        // Oldest first. Tickets without a creation time sort before all others.
        val ticketsRebuilt = base.sortedWith(compareBy { it.createdAt })
        // Open quantity per menu item across all tickets
        val allDayBy = LinkedHashMap<String, AllDayEntry>()
        ticketsRebuilt.forEach { ticket ->
            ticket.items.forEach { line ->
                if (line.status == ItemStatus.Queued || line.status == ItemStatus.Preparing) {
                    val itemId = line.itemId
                    val prev = allDayBy[itemId]
                    // Quantities add up per item id, so lines of 2 and 3 give 5. The name comes
                    // from the last line counted.
                    allDayBy[itemId] = AllDayEntry(line.name, (prev?.qty ?: 0) + line.quantity)
                }
            }
        }

        // Largest open quantity first.
        uiState.value = uiState.value.copy(stations = menuCatalog.stations, tickets = ticketsRebuilt, allDay = allDayBy.values.sortedWith(compareByDescending { it.qty }))
    }

    /**
     * Marks the queued items of a ticket as being prepared.
     *
     * @param ticket The ticket to mutate.
     */
    fun markPreparing(ticket: Ticket) {
        // With no queued items, updateItemStatuses returns without changes.
        val queued = ticket.items.filter { it.status == ItemStatus.Queued }
        val updates = queued.map { it to "preparing" }

        updateItemStatuses(ticket, updates)
    }

    /**
     * Applies item status changes to the cached order, records them as local overrides, rebuilds
     * the tickets and sends the changes.
     * @see pendingOverrides
     * @param ticket The ticket to be updated.
     * @param mutations The items to be updated, as an item-status list.
     */
    private fun updateItemStatuses(ticket: Ticket, mutations: List<Pair<KdsItem, String>>) {
        // Duplicate item keys collapse to the last pair given, so only one status per item is
        // applied and sent.
        val resolved = mutations.associateBy { (item, _) -> item.groupKey }
            .values
            .toList()

        if (resolved.isEmpty()) {
            return
        }

        val at = System.currentTimeMillis()
        // Without a cached file, nothing is changed or sent and no override is recorded.
        val file = orderById[ticket.orderId] ?: return
        val serverStatus = file.status
        // The order moves to "in_progress" on its first change that is not a cancellation or rejection
        val firstMove = (serverStatus == "new" || serverStatus == "pending" || serverStatus.isNullOrBlank()) && resolved.isNotEmpty() &&
            resolved.any { (_, status) -> status != "cancelled" && status != "rejected" }
        val items = file.items.toMutableList()

        resolved.forEach { (item, status) ->
            val started = status !in listOf("new", "rejected", "cancelled")
            val served = status in listOf("served", "paid")
            val line = item.lineIndex

            // An out-of-range line index leaves the cached file unchanged, but the override below
            // is still recorded.
            if (line in 0..<items.size) {
                val cur = items[line]
                items[line] = cur.copy(workflowStatus = status, locked = started, completed = served)
            }

            val overrideKey = "${ticket.orderId}:${item.groupKey}"
            pendingOverrides[overrideKey] = status to at
        }

        // The order status changes only on the first move. Otherwise the server status is kept,
        // and updatedAt is carried over from the cached file.
        val orderStatus = if (firstMove) "in_progress" else serverStatus
        val updated = file.copy(items = items, status = orderStatus)

        orderById[ticket.orderId] = updated
        rebuildTickets()

        viewModelScope.launch {
            // The file passed here is the one read before these changes were applied.
            SyncItemChangesCoroutine(this@OrderBoardViewModel, resolved, ticket, firstMove, file).run()
        }
    }

    /** Moves a tapped item one step on: queued to preparing, preparing to ready, ready to served. */
    fun advanceItem(ticket: Ticket, item: KdsItem) {
        val next = when (item.status) {
            ItemStatus.Queued -> "preparing"
            ItemStatus.Preparing -> "ready"
            ItemStatus.Ready -> "served"
            else -> return
        }
        updateItemStatuses(ticket, listOf(item to next))
    }

    /** Shows the tickets of one location, or of every location with null; the choice is kept. */
    fun setLocationFilter(loc: String?) {
        CallbackAdapter(1, this, OrderBoardViewModel::class.java, "setLocationFilter", "setLocationFilter(Ljava/lang/String;)V", 0, 28).invoke(loc)
    }

    /** Adds the station to the filter, or takes it out when it is in; the choice is kept. */
    fun toggleStation(sid: String) {
        CallbackAdapter(1, this, OrderBoardViewModel::class.java, "toggleStation", "toggleStation(Ljava/lang/String;)V", 0, 29).invoke(sid)
    }

    /** Shows every station again. */
    fun clearStations() {
        uiState.value = uiState.value.copy(stationIds = emptySet())
        viewModelScope.launch(Dispatchers.IO) { clearSavedStations() }
        rebuildTickets()
    }

    fun updateSettings(settings: KdsSettings) {
        uiState.value = uiState.value.copy(settings = settings)
        viewModelScope.launch { prefsStore.saveSettings(settings) }
    }

    fun toggleSound() {
        val on = !uiState.value.soundOn
        uiState.value = uiState.value.copy(soundOn = on)
        viewModelScope.launch { prefsStore.saveSound(on) }
    }

    /** Stops the live sync, forgets the session and the board, and returns to the sign-in screen. */
    fun signOut() {
        syncer.stop()
        viewModelScope.launch {
            store.clearSession()
            runCatching { Amplify.Auth.signOut() }
            tickets = emptyList()
            orderById.clear()
            pendingOverrides.clear()
            actionableIds = null
            uiState.value = uiState.value.copy(tickets = emptyList(), allDay = emptyList(), recall = emptyList(), flashIds = emptySet())
            loadState.value = AuthState.SignedOut
        }
    }

}
