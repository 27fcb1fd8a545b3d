/*
 * Holds combo members plus variant and addon name maps, each empty by default.
 */
package app.kds.data

data class ItemKitchenMeta(
    val comboItems: List<ComboMember> = emptyList(),
    val variantNames: Map<String, String> = emptyMap(),
    val addonNames: Map<String, String> = emptyMap()
)
