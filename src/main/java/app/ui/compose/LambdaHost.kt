/*
 * Runs one of six bodies, chosen by kind, each time invoke is called with two arguments. Kinds 0,
 * 2, 3, 4 and every other value treat p1 as a Composer and p2 as a number. The masked bits of p2,
 * together with composer.skipping, decide between emitting content and calling
 * composer.skipToGroupEnd(). Kind 1 instead treats p1 and p2 as a density and boxed constraints,
 * and builds column widths and positions for a vertical grid. The fields modifier, extra and
 * content are cast to different types in each kind, so the kind chosen at construction must match
 * what was stored in them.
 */
package app.ui.compose

import androidx.compose.ui.Alignment
import androidx.compose.runtime.Applier
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Composer
import app.i18n.AppLanguage
import app.kds.ConfigUpdateLambda
import app.kds.KdsSettings
import app.kds.ticket.SettingInputs
import app.kitchen.ui.KitchenFunctionAdapter
import app.lambdas.SwitchingLambda
import app.encoding.ScrollStates
import app.kds.ticket.TextSizes
import settings.LanguageSettings
import theme.KdsColors
import util.HashUtils
import java.util.Locale
import o0.*

/**
 * Several composable and measuring lambdas merged into one class; [kind] selects the body that [invoke] runs.
 */
class LambdaHost(
    val modifier: Any?,
    val extra: Any?,
    val content: Any?,
    val kind: Int
) : kotlin.jvm.internal.Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {

    // Fixes kind to 3 and reorders the arguments: width becomes modifier, timeProgressionDoHide
    // becomes extra, and mainGrid becomes content. Kind 3 only tests modifier and content against
    // null, each choosing m0.m0_2.b or 0f for one padding argument. It invokes extra as a
    // Function2 with (composer, 0).
    constructor(
        mainGrid: Function2<Any?, Any?, Any?>?,
        width: Function2<Any?, Any?, Any?>?,
        timeProgressionDoHide: w0.a_2
    ) : this(width, timeProgressionDoHide, mainGrid, kind = 3)

    // Every composable kind returns Unit, whether it emitted content or skipped. Kind 1 returns
    // the result of b0.y_2. p1, p2 and the fields are cast without checks, so a value of the wrong
    // type throws ClassCastException.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p1 as Composer
                // The mask 0xB keeps bits 0, 1 and 3 of p2. Only when the result is exactly 2 and
                // composer.skipping is true is HostPanel.Content left out.
                val flags = (p2 as Number).toInt() and 0xB
                if (flags != 2 || !composer.skipping) {
                    HostPanel.Content(
                        modifier as HostState,
                        extra as HostSlot,
                        content as Function2<Any?, Any?, Any?>,
                        composer,
                        72
                    )
                } else {
                    // Reached only when the masked flags equal 2 and composer.skipping returns true. In
                    // that case no content is emitted.
                    composer.skipToGroupEnd()
                }
                Unit
            }

            1 -> {
                val density = p1 as o1.b_2
                val boxedConstraints = p2 as o1.a_2
                val constraints = boxedConstraints.a
                // o1.a_2.h(constraints) gives the width bound. Int.MAX_VALUE means the parent left
                // the width open, which cannot be split into columns, so the body stops with
                // IllegalArgumentException before any division.
                val availableWidth = o1.a_2.h(constraints)
                if (availableWidth == Int.MAX_VALUE) {
                    throw IllegalArgumentException("LazyVerticalGrid's width should be bound by parent.".toString())
                }
                // Both the padding lookup and the arrangement call use Ltr, so start and end are
                // always resolved in left-to-right terms in this kind.
                val layoutDirection = LayoutDirection.Ltr
                // In this kind, modifier must be PaddingValues, content an a0.e_2 and extra a
                // b0.a_2.
                val contentPadding = modifier as PaddingValues
                // Both horizontal padding sides are summed and passed through density.O, then
                // subtracted from availableWidth. For example, if the sum gives 48 and
                // availableWidth is 1048, actualWidth is 1000, which matches the worked numbers
                // below.
                val horizontalPadding = androidx.compose.foundation.layout.b_2.b(contentPadding, layoutDirection) +
                    androidx.compose.foundation.layout.b_2.a(contentPadding, layoutDirection)
                val actualWidth = availableWidth - density.O(horizontalPadding)
                val arrangement = content as a0.e_2
                val spacingPx = density.O(arrangement.a())
                val cells = extra as b0.a_2
                val minWidthPx = density.O(cells.a)
                val widthWithSpacing = actualWidth + spacingPx
                val cellSpanPx = minWidthPx + spacingPx
                // Column count is (actualWidth + spacing) / (minWidth + spacing), with spacing
                // from arrangement.a() and minWidth from cells.a, both in pixels. Adding one
                // spacing to the width accounts for n cells having only n - 1 gaps. For example,
                // with actualWidth 1000, spacing 10 and minWidth 200, this gives 1010 / 210 = 4.
                // The result is at least 1, so a narrow parent still gets one column.
                val numColumns = (widthWithSpacing / cellSpanPx)
                    .coerceAtLeast(1)
                // Removes the numColumns - 1 gaps from actualWidth. With the example, 1000 - 3 *
                // 10 = 970, so columnWidth becomes 970 / 4 = 242.
                var actualWidthRem = actualWidth - (numColumns - 1) * spacingPx
                val columnWidth = actualWidthRem / numColumns
                // The leftover pixels (970 % 4 = 2) go one each to the first cells, giving 243,
                // 243, 242, 242. The widths plus gaps then add up exactly to actualWidth.
                actualWidthRem %= numColumns
                // Index i gets one extra pixel only when it is below the remainder. Since the
                // remainder is always less than numColumns, no column is more than one pixel wider
                // than another.
                val columnWidths = List(numColumns) { i ->
                    columnWidth + if (i < actualWidthRem) 1 else 0
                }.toIntArray()
                // outPositions starts as zeros, one slot per column. It is passed with actualWidth
                // and columnWidths to arrangement.b, and then both arrays go to b0.y_2.
                val outPositions = IntArray(columnWidths.size)
                arrangement.b(density, actualWidth, columnWidths, LayoutDirection.Ltr, outPositions)
                b0.y_2(columnWidths, outPositions)
            }

            2 -> {
                val composer = p1 as Composer
                // The mask 3 keeps only the low two bits of p2. The skip test otherwise works as
                // in kind 0.
                val flags = (p2 as Number).toInt() and 3
                if (flags != 2 || !composer.skipping) {
                    // modifier is wrapped by layout.b_2.g with m0.m0_2.c and then by
                    // IntrinsicSize.Max. The modifier built from extra is appended after these, so
                    // the width-related modifiers come first in the chain.
                    val widthMod = androidx.compose.foundation.layout.b_2.j(
                        androidx.compose.foundation.layout.b_2.g(
                            modifier as Modifier,
                            0f,
                            m0.m0_2.c,
                            1
                        ),
                        IntrinsicSize.Max
                    )
                    // Here extra must be a ScrollState. The last kind makes the same W.z0_2 call
                    // with false as its first argument and a remembered scroll state in place of a
                    // field.
                    val surfaceModifier = widthMod.then(W.z0_2(true, false, extra as ScrollState, true, null))

                    // This group and the one opened just below are closed by HashUtils.endNodes
                    // after the child content. Every start here needs a matching end in the same
                    // order, or the composer's group stack is left unbalanced.
                    composer.startReplaceableGroup(-483455358)
                    val columnMeasure = a0.s_2.a(
                        a0.i_2.c,
                        Alignment.Start,
                        composer
                    )
                    composer.startReplaceableGroup(-1323940314)
                    // compoundKeyHash is read after both groups are open, so it reflects this
                    // nested position in the composition.
                    val keyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    // factory from U0.i_2.b is used only when composer.inserting is true.
                    val factory = U0.i_2.b
                    val modifierValue = S0.c0_2.i(surfaceModifier)
                    // When composer.applier is not an Applier, o0.q_2.D() runs and then a
                    // NullPointerException is thrown, so no node is created.
                    if (!(composer.applier is Applier<*>)) {
                        o0.q_2.D()
                        throw NullPointerException()
                    }
                    // The node opened by startReusableNode stays open while the measure policy,
                    // local map, key hash and modifier are written. It is closed later by the end
                    // calls.
                    composer.startReusableNode()
                    // composer.inserting selects between building a node from factory and calling
                    // composer.useNode(). The measure policy and local map below are written in both
                    // cases.
                    if (composer.inserting) {
                        composer.o(factory)
                    } else {
                        composer.useNode()
                    }
                    o0.q_2.O(
                        U0.i_2.e,
                        columnMeasure,
                        composer
                    )
                    o0.q_2.O(
                        U0.i_2.d,
                        compositionLocalMap,
                        composer
                    )
                    val setKeyHash = U0.i_2.f
                    // The key hash is written again when composer.inserting is true or when composer.rememberedValue()
                    // returns something other than the current key hash.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        HashUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // Receives modifierValue, which is surfaceModifier passed through S0.c0_2.i,
                    // along with o0.v0_2(composer). It runs after the key hash step and before the
                    // child lambda, which is invoked as a Function3 with a0.t_2.a, composer and 6.
                    HashUtils.materialize(0, modifierValue, o0.v0_2(composer), composer, 2058660585)

                    (content as Function3<Any?, Any?, Any?, Any?>).invoke(a0.t_2.a, composer, 6)

                    // Closes what was opened since the first startReplaceableGroup in this kind,
                    // using the same boolean sequence that kinds 3 and 4 spell out as explicit end
                    // calls.
                    HashUtils.endNodes(composer, false, true, false, false)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            3 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt() and 3
                if (flags != 2 || !composer.skipping) {
                    // The start argument depends on content != null and the third argument on
                    // modifier != null. Each picks m0.m0_2.b or 0f, and the trailing 10 is
                    // forwarded unchanged.
                    val weightModifier = a0.c0_2.a(1f)
                    val width = if (modifier != null) m0.m0_2.b else 0f
                    val paddedModifier = androidx.compose.foundation.layout.b_2.i(
                        weightModifier,
                        if (content != null) m0.m0_2.b else 0f,
                        0f,
                        width,
                        0f,
                        10
                    )
                    composer.startReplaceableGroup(733328855)
                    // Passes false as the second argument of a0.o_2.c, where kind 4 passes true.
                    // The node setup after this is otherwise identical in the two kinds.
                    val boxMeasure = a0.o_2.c(
                        Alignment.TopStart,
                        false,
                        composer
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val factory = U0.i_2.b
                    val modifierValue = S0.c0_2.i(paddedModifier)
                    if (!(composer.applier is Applier<*>)) {
                        o0.q_2.D()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.o(factory)
                    } else {
                        composer.useNode()
                    }
                    o0.q_2.O(
                        U0.i_2.e,
                        boxMeasure,
                        composer
                    )
                    o0.q_2.O(
                        U0.i_2.d,
                        compositionLocalMap,
                        composer
                    )
                    val setKeyHash = U0.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        HashUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // After this call, extra runs as the box's only child with (composer, 0). When
                    // built through the secondary constructor, extra is timeProgressionDoHide.
                    HashUtils.materialize(0, modifierValue, o0.v0_2(composer), composer, 2058660585)
                    (extra as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // These four calls use the same boolean sequence (false, true, false, false)
                    // that HashUtils.endNodes receives in kind 2 and in the settings row. Keep the
                    // count and order in step with the composer.startReplaceableGroup and composer.startReusableNode calls made above.
                    composer.endReplaceableGroup()
                    // endNode pairs with startReusableNode. Moving it after the following group
                    // ends would close the groups and the node out of order.
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            4 -> {
                val composer = p1 as Composer
                val flags = (p2 as Number).toInt() and 3
                if (flags != 2 || !composer.skipping) {
                    // The modifier chain starts from Modifier tagged "Container" through
                    // layout.a_2.c. It is then wrapped by draw.a_2.c, using U.v_2 built from
                    // cellColor and extra as PaddingValues.
                    val containerColorModifier = androidx.compose.ui.layout.a_2.c(
                        Modifier,
                        "Container"
                    )
                    // modifier must be a MutableState holding an F0.f_2. Because .value is read
                    // during composition, a change to that state makes this body compose again
                    // with the new colour.
                    val cellColor = ((modifier as MutableState<*>).value as F0.f_2).a
                    val unit = m0.z0_2.a
                    val colorModifier = androidx.compose.ui.draw.a_2.c(
                        containerColorModifier,
                        U.v_2(cellColor, extra as PaddingValues)
                    )
                    composer.startReplaceableGroup(733328855)
                    // true here is where kind 3 passes false. The groups, node and end calls that
                    // follow mirror kind 3, with content in place of extra as the child.
                    val boxMeasure = a0.o_2.c(
                        Alignment.TopStart,
                        true,
                        composer
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val factory = U0.i_2.b
                    val modifierValue = S0.c0_2.i(colorModifier)
                    if (!(composer.applier is Applier<*>)) {
                        o0.q_2.D()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.o(factory)
                    } else {
                        composer.useNode()
                    }
                    o0.q_2.O(
                        U0.i_2.e,
                        boxMeasure,
                        composer
                    )
                    o0.q_2.O(
                        U0.i_2.d,
                        compositionLocalMap,
                        composer
                    )
                    val setKeyHash = U0.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        HashUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    HashUtils.materialize(0, modifierValue, o0.v0_2(composer), composer, 2058660585)
                    (content as Function2<Any?, Any?, Any?>).invoke(composer, 0)
                    // content has already run inside the node at this point. The four closes
                    // unwind the groups and the node in the same order as kind 3.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                val composer = p1 as Composer
                // This body handles any kind other than 0 to 4, and uses the mask 0xB as kind 0
                // does.
                val flags = (p2 as Number).toInt() and 0xB
                if (flags != 2 || !composer.skipping) {
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    // The scroll state comes from ScrollStates.remember(composer) rather than from
                    // a field, unlike kind 2, which reads it from extra.
                    val scrollState = ScrollStates.remember(composer)
                    val surfaceModifier = fillModifier.then(W.z0_2(false, false, scrollState, true, null))
                    val verticalAlignment = Alignment.CenterVertically
                    val layoutModifier = a0.i_2.a
                    // The same vertical alignment is used for the outer row and for the inner toggle row.
                    val spacing = a0.f_2(20)
                    composer.startReplaceableGroup(693286680)
                    val rowMeasure = a0.b0_2.a(
                        spacing,
                        verticalAlignment,
                        composer
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val compositionLocalMap = composer.currentCompositionLocalMap
                    val factory = U0.i_2.b
                    val modifierValue = S0.c0_2.i(surfaceModifier)
                    // The applier test runs once here, and its result is checked again before the
                    // inner row's node is started.
                    val hasApplier = composer.applier is Applier<*>
                    if (!hasApplier) {
                        o0.q_2.D()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.o(factory)
                    } else {
                        composer.useNode()
                    }
                    o0.q_2.O(
                        U0.i_2.e,
                        rowMeasure,
                        composer
                    )
                    o0.q_2.O(
                        U0.i_2.d,
                        compositionLocalMap,
                        composer
                    )
                    val setKeyHash = U0.i_2.f
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        HashUtils.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    HashUtils.materialize(0, modifierValue, o0.v0_2(composer), composer, 2058660585)
                    // In this kind, modifier is an AppLanguage, extra a KdsSettings and content a
                    // Function1 that is cast again to KitchenFunctionAdapter for each callback.
                    val appLanguage = modifier as AppLanguage
                    var warnLabel = appLanguage.warnAfterLabel
                    val settings = extra as KdsSettings
                    composer.startReplaceableGroup(-2078385197)
                    val adapter = content as Function1<Any?, Any?>
                    // Uses the non-short-circuit or, so composer.changed runs for both adapter and
                    // settings on every pass. The stored lambda is rebuilt when either call
                    // returns true or nothing has been stored yet.
                    val c1 = composer.changed(adapter) or composer.changed(settings)
                    // The slot read is positional, so it must happen inside the group keyed just
                    // above and after both changed() calls. Reading it elsewhere would return
                    // another group's stored value.
                    var rememberedValue = composer.rememberedValue()
                    if (c1 || rememberedValue === o0.l_2.a) {
                        rememberedValue = ConfigUpdateLambda(
                            adapter as KitchenFunctionAdapter,
                            settings,
                            0
                        )
                        // Stores the new lambda in the slot just read. The next pass with an
                        // unchanged adapter and settings then gets the same instance back.
                        composer.updateRememberedValue(rememberedValue)
                    }
                    composer.endReplaceableGroup()
                    // The first input shows settings.warnMinutes with appLanguage.minutesSuffix,
                    // passes 120 as its fourth argument, and sends edits to the ConfigUpdateLambda
                    // built with index 0.
                    lowered(composer, 27648) { SettingInputs.NumberInput(
                        warnLabel,
                        settings.warnMinutes,
                        appLanguage.minutesSuffix,
                        120,
                        rememberedValue as (Int) -> Unit) }
                    composer.startReplaceableGroup(-2078380141)
                    val c2 = composer.changed(adapter) or composer.changed(settings)
                    var rememberedValue1 = composer.rememberedValue()
                    if (c2 || rememberedValue1 === o0.l_2.a) {
                        // These three ConfigUpdateLambda instances differ only in their last
                        // argument (0, 1, 2). Each one is wrapped in its own composer.startReplaceableGroup key, so
                        // the stored values are kept apart.
                        rememberedValue1 = ConfigUpdateLambda(
                            adapter as KitchenFunctionAdapter,
                            settings,
                            1
                        )
                        composer.updateRememberedValue(rememberedValue1)
                    }
                    composer.endReplaceableGroup()
                    // The second input uses settings.lateMinutes with 240 in place of 120, and is
                    // wired to the ConfigUpdateLambda built with index 1.
                    lowered(composer, 27648) { SettingInputs.NumberInput(
                        appLanguage.lateAfterLabel,
                        settings.lateMinutes,
                        appLanguage.minutesSuffix,
                        240,
                        rememberedValue1 as (Int) -> Unit) }
                    composer.startReplaceableGroup(-2078374904)
                    val c3 = composer.changed(adapter) or composer.changed(settings)
                    var rememberedValue2 = composer.rememberedValue()
                    if (c3 || rememberedValue2 === o0.l_2.a) {
                        // The click lambda for the whole toggle row is built the same way as the
                        // input callbacks. It is rebuilt only when adapter or settings
                        // changes.
                        rememberedValue2 = SwitchingLambda(
                            adapter as KitchenFunctionAdapter,
                            24,
                            settings
                        )
                        composer.updateRememberedValue(rememberedValue2)
                    }
                    composer.endReplaceableGroup()
                    // displayModifier is the inner row's modifier. Both m0.y_2.a and the label
                    // below are emitted inside that row, so the SwitchingLambda is attached to the
                    // row that holds them both.
                    val displayModifier = androidx.compose.foundation.a_2.d(
                        Modifier,
                        rememberedValue2 as Function0<Unit>
                    )
                    // The inner row reuses the outer row's group keys. Because it is nested inside
                    // the outer groups, the two positions stay distinct.
                    composer.startReplaceableGroup(693286680)
                    var innerRowMeasure = a0.b0_2.a(
                        a0.i_2.a,
                        verticalAlignment,
                        composer
                    )
                    composer.startReplaceableGroup(-1323940314)
                    val innerKeyHash = composer.compoundKeyHash
                    val innerLocalMap = composer.currentCompositionLocalMap
                    val innerModifier = S0.c0_2.i(displayModifier)
                    // Reuses the applier check made for the outer row instead of reading
                    // composer.applier again.
                    if (!hasApplier) {
                        o0.q_2.D()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // factory from the outer row is reused for the inner node, so both rows
                        // are created from U0.i_2.b.
                        composer.o(factory)
                    } else {
                        composer.useNode()
                    }
                    o0.q_2.O(
                        U0.i_2.e,
                        innerRowMeasure,
                        composer
                    )
                    o0.q_2.O(
                        U0.i_2.d,
                        innerLocalMap,
                        composer
                    )
                    if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                        // Reuses setKeyHash from the outer row, because the inner row targets the
                        // same U0.i_2.f.
                        HashUtils.setCompositeKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                    }
                    HashUtils.materialize(0, innerModifier, o0.v0_2(composer), composer, 2058660585)
                    // The fourth remembered lambda is a ConfigUpdateLambda with index 2. It
                    // follows the same test as the others: it is rebuilt when adapter or settings
                    // changes, or when no value has been stored yet.
                    composer.startReplaceableGroup(-940899913)
                    val c4 = composer.changed(adapter) or composer.changed(settings)
                    var rememberedValue3 = composer.rememberedValue()
                    if (c4 || rememberedValue3 === o0.l_2.a) {
                        rememberedValue3 = ConfigUpdateLambda(
                            adapter as KitchenFunctionAdapter,
                            settings,
                            2
                        )
                        composer.updateRememberedValue(rememberedValue3)
                    }
                    composer.endReplaceableGroup()
                    val hideReady = settings.hideReady
                    // settings.hideReady is passed as the first argument and the index-2 lambda as
                    // the second. The rest of the arguments are null, false or 0.
                    m0.y_2.a(
                        hideReady,
                        rememberedValue3 as Function1<Any?, Any?>,
                        null,
                        false,
                        null,
                        null,
                        composer,
                        0
                    )
                    val labelColor = KdsColors.secondaryText
                    val labelSize = TextSizes.sp(13)
                    // The label shows appLanguage.hideReadyLabel in KdsColors.secondaryText at
                    // TextSizes.sp(13). Most of the other arguments are null, 0 or false, followed
                    // by the values 3072, 0 and 131058 as passed.
                    app.ui.compose2.y1_2.b(
                        appLanguage.hideReadyLabel,
                        null,
                        labelColor,
                        labelSize,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072,
                        0,
                        131058
                    )
                    HashUtils.endNodes(
                        composer,
                        false,
                        true,
                        false,
                        false
                    )
                    // Closes the outer row opened at composer.startReplaceableGroup(693286680). The inner row was
                    // already closed by HashUtils.endNodes just above.
                    composer.endReplaceableGroup()
                    composer.endNode()
                    composer.endReplaceableGroup()
                    composer.endReplaceableGroup()
                    // Emitted after the outer row's closes, so the picker sits outside the row, as
                    // a sibling in whatever layout invokes this lambda. It receives the language
                    // code of Locale.getDefault(), read again on each pass through this body.
                    val language = Locale.getDefault().language
                    LanguageSettings.LanguagePicker(language, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
