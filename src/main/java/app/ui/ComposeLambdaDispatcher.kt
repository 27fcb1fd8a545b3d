/*
 * Runs one of thirteen function bodies chosen by switchIndex, using captured and extra as the
 * closed-over inputs and casting p1 and p2 to whatever that case needs. Most cases are composable
 * bodies, where p1 is the Composer and p2 an Int change mask, and they skip to the group end when
 * the mask allows it and the composer is skipping. Case 1 feeds pointer changes to a
 * VelocityTracker, case 2 steps a float, and case 4 measures through a subcompose scope. Case 12
 * and the default case build their vector icons on first use and store them in static fields on
 * other classes, so later compositions reuse them. All casts are unchecked, so passing the wrong
 * argument types for a given switchIndex throws ClassCastException.
 */
package app.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Applier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.Modifier
import androidx.compose.runtime.State
import androidx.compose.runtime.Composer
import S0.c0_2
import X.j0
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import app.i18n.AppLanguage
import app.encoding.SkippableItem
import app.kds.ticket.K3_2
import app.kds.ticket.M2_2
import app.kds.ticket.N2_2
import app.kds.ticket.Y2
import app.kds.ticket.b3_2
import app.kds.ticket.RecallListRow
import app.ui.compose2.A1_2
import app.ui.compose2.F0_2
import app.ui.compose2.y1_2
import m0.b
import o0.*
import o0.v0_2
import voice.SessionState
import voice.VoiceUiState
import voicestrings.VoiceResources

/**
 * Two-argument lambda shared by several composables; [switchIndex] selects the body,
 * [captured] and [extra] are the values it closes over.
 */
class ComposeLambdaDispatcher(
        val captured: Any?,
        val switchIndex: Int,
        val extra: Any?
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

  /**
   * Sets switchIndex to 6 with a null extra, so invoke always takes the null-content path of case
   * 6 with this modifier as captured.
   */
  constructor(modifier: Modifier) : this(modifier, 6, null)

  @Suppress("UNCHECKED_CAST")
  override fun invoke(p1: Any?, p2: Any?): Any? {
    // This is the Modifier companion, used as the empty start of the modifier chains in cases 8,
    // 11 and 12.
    val emptyModifier = Modifier
    val unit = p7.A_2.a
    when (switchIndex) {
      0 -> {
        val composer = p1 as Composer
        // The mask 0xb keeps bits 0, 1 and 3 of p2. Both 2 and 6 give 2 and take the early exit
        // when composer.skipping is true, while 10 gives 10 and always runs the body.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // captured must be a w_2 whose f.value is a Boolean; it is read again on every run that
          // does not skip.
          val visible = (captured as w_2).f.value as Boolean
          // composer.W comes before the branch and composer.endReusableGroup after it in both paths. When visible
          // is false, the value from composer.changed goes to composer.deactivateToEndGroup instead of extra being run.
          composer.W(visible)
          val changed = composer.changed(visible)
          if (visible) {
            (extra as Function2<Any?, Any?, Any?>).invoke(composer, 0)
          } else {
            composer.deactivateToEndGroup(changed)
          }
          composer.endReusableGroup()
        }
        return unit
      }
      1 -> {
        // p2 is unwrapped before any call, so position is read before change.a() runs.
        val change = p1 as P0.r_2
        val position = (p2 as F0.c_2).a
        Q0.f_2.a(captured as VelocityTracker, change)
        change.a()
        (extra as kotlin.jvm.internal.Ref.LongRef).element = position
        return unit
      }
      2 -> {
        // p2 is not used in this case. p1 may be any Number and is converted with toFloat.
        val target = (p1 as Number).toFloat()
        val ref = captured as kotlin.jvm.internal.Ref.FloatRef
        val previous = ref.element
        // Only the part of the gap returned by j0.a is added. Going from 10 toward 14 the gap is
        // 4, and a result of 2 leaves ref.element at 12. If j0.a returns its input unchanged, ref.element
        // lands exactly on target.
        ref.element = (extra as j0).a(target - previous) + previous
        return unit
      }
      3 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // captured supplies both the item list, through b.invoke(), and the value at a, which is
          // passed on when rendering.
          val itemProvider = captured as c0.n_2
          val items = itemProvider.b.invoke() as b0.m_2
          val item = extra as c0.m_2
          // item.c is a cached index and item.a is the key it should hold. Both are read before
          // the lookup, and only the index is rewritten.
          var index = item.c
          val key = item.a
          // The cached index is stale when the item moved; look it up again by key.
          if (index >= items.c() || items.d(index) != key) {
            // If the cached index was 5 but the list now has 3 items, 5 >= 3 forces this lookup,
            // and a hit at 1 stores 1 in item.c. A result of -1 leaves the old cached index in
            // place but marks the item as not present.
            index = items.c.b(key)
            if (index != -1) {
              item.c = index
            }
          }
          val present = index != -1
          composer.W(present)
          val changed = composer.changed(present)
          if (present) {
            // index is the freshly checked position, so rendering always uses the current slot
            // rather than the stale cache.
            SkippableItem.render(items, itemProvider.a, index, item.a, composer, 0)
          } else {
            composer.deactivateToEndGroup(changed)
          }
          composer.endReusableGroup()
          // This runs after composer.endReusableGroup() in both branches, so key is passed along even when the
          // item was not found.
          o0.q_2.c(key, c0.l_2(0, item), composer)
        }
        return unit
      }
      4 -> {
        val scope = p1 as SubcomposeMeasureScope
        val constraints = (p2 as o1.a_2).a
        // The scope handed to extra is a new c0.t_2 pairing the provider with this
        // SubcomposeMeasureScope. The constraints are wrapped in a new o1.a_2 box instead of
        // reusing p2.
        val measureScope = c0.t_2(captured as c0.n_2, scope)
        val boxedConstraints = o1.a_2(constraints)
        return (extra as Function2<Any?, Any?, Any?>).invoke(measureScope, boxedConstraints) as MeasureResult
      }
      5 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The registry is obtained inside its own replaceable group so that its slot keeps a
          // fixed position in the composition.
          composer.startReplaceableGroup(15454635)
          val registry = Y5.h_2.c(arrayOfNulls<Any>(0), x0.g_2.d, x0.h_2.X, composer, 4) as x0.g_2
          // Field c is set from composer.m(x0.l_2.a) on every run that does not skip, not just
          // when the registry is first created.
          registry.c = composer.m(x0.l_2.a) as SaveableStateRegistry
          composer.endReplaceableGroup()
          val state = captured as c0.G_2
          // The registry is stored into state.b.value before extra runs, so extra, which receives
          // state, already sees it.
          state.b.value = registry
          (extra as Function3<Any?, Any?, Any?, Any?>).invoke(state, composer, 8)
        }
        return unit
      }
      6 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Each branch opens a different group key, which keeps the slot contents of the two
          // branches apart when extra switches between null and non-null.
          val content = extra as Function2<Any?, Any?, Any?>?
          if (content == null) {
            composer.startReplaceableGroup(1275643845)
            g0.e_2.b(captured as Modifier, composer, 0)
          } else {
            composer.startReplaceableGroup(1275643915)
            content.invoke(composer, 0)
          }
          composer.endReplaceableGroup()
        }
        return unit
      }
      7 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Both arguments are composable lambdas made with w0.f_2.b under fixed keys. The second
          // wraps extra as BoardLambda case 5, and the remaining slots are left null.
          m0.k.b(w0.f_2.b(composer, -1620465770, g5.f_2(captured as g5.c_2, 0)), null,
                  w0.f_2.b(composer, -1014690988, app.kds.BoardLambda(5, extra as Function0<*>)), null, null, null, composer, 390)
        }
        return unit
      }
      8 -> {
        val composer = p1 as Composer
        // This case masks with 3, not 0xb, so only bits 0 and 1 count. A value of 10 gives 2 here
        // and may skip, whereas under 0xb it gives 10 and would always run.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // The chain starts from emptyModifier, goes through c_2.a with two m0.m_2 values, and
          // then the captured PaddingValues is applied by b_2.d.
          val modifier = androidx.compose.foundation.layout.b_2.d(androidx.compose.foundation.layout.c_2.a(emptyModifier,
                  m0.m_2.c, m0.m_2.d), captured as PaddingValues)
          val arrangement = a0.i_2.e
          val alignment = Alignment.CenterVertically
          composer.startReplaceableGroup(693286680)
          // The measure policy comes from a0.b0_2.a using arrangement a0.i_2.e and vertical
          // centering, inside its own replaceable group.
          val measurePolicy = a0.b0_2.a(arrangement, alignment, composer)
          composer.startReplaceableGroup(-1323940314)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val factory = U0.i_2.b
          val skippable = c0_2.i(modifier)
          // If the composer's applier is not an Applier, o0.q_2.D() is called before any node is
          // started.
          if (composer.applier !is Applier<*>) {
            o0.q_2.D()
          }
          // A new node is created from factory only while inserting. On recomposition useNode
          // reuses the existing node, and then the policy and local map are set on it.
          composer.startReusableNode()
          if (composer.inserting) {
            composer.o(factory)
          } else {
            composer.useNode()
          }
          o0.q_2.O(U0.i_2.e, measurePolicy, composer)
          o0.q_2.O(U0.i_2.d, localMap, composer)
          val setKeyHash = U0.i_2.f
          // keyHash is written when composer.inserting is true or composer.rememberedValue() differs from it; otherwise
          // the write is skipped.
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            E.e_2.s(keyHash, composer, keyHash, setKeyHash)
          }
          E.e_2.t(0, skippable, v0_2(composer), composer, 2058660585)
          // extra receives rowScope and flag 6, so its content runs in that scope and is placed by
          // the measure policy above.
          val rowScope = a0.c0_2.a
          (extra as Function3<Any?, Any?, Any?, Any?>).invoke(rowScope, composer, 6)
          // E.e_2.z runs after extra. This case makes none of the explicit endNode or
          // endReplaceableGroup calls that case 11 makes.
          E.e_2.z(composer, false, true, false, false)
        }
        return unit
      }
      9 -> {
        val composer = p1 as Composer
        // The mask is 3, as in case 8, so a p2 of 10 can skip here.
        if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Only field j of the captured A1_2 is passed on, together with extra cast to w0.a_2.
          y1_2.a((captured as A1_2).j, extra as w0.a_2, composer, 0)
        }
        return unit
      }
      10 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val items = captured as List<*>
          // An empty list shows extra's allDayEmptyText instead of building the list content.
          if (items.isEmpty()) {
            composer.startReplaceableGroup(252632081)
            // The empty text is drawn in KdsColors.secondaryText with K3_2.b(13) and otherwise
            // default arguments.
            y1_2.b((extra as AppLanguage).allDayEmptyText, null, theme.KdsColors.secondaryText, K3_2.b(13), null, null, null, 0L, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 3072, 0, 131058)
          } else {
            composer.startReplaceableGroup(252750346)
            // The whole list is captured by BoardLambda case 8 and wrapped as a composable lambda
            // for RecallListRow.render.
            RecallListRow.render(w0.f_2.b(composer, 705483113, app.kds.BoardLambda(8, items)), composer, 6)
          }
          composer.endReplaceableGroup()
        }
        return unit
      }
      11 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val semanticsModifier = a1.j_2.a(emptyModifier, false, s1.c_2.Z)
          val popupLayout = captured as s1.n_2
          val positionCallback = s1.e_2(popupLayout, 1)
          // Alpha is 0 while canCalculatePosition is false, so the node is laid out but not
          // visible until a position can be computed, and 1 after that.
          val modifier = semanticsModifier.then(Q_2(positionCallback)).alpha(
                  if (popupLayout.canCalculatePosition) 1.0f else 0.0f)
          // The content lambda wraps the State from extra in BoardLambda case 12, and it is
          // invoked only after the node is set up.
          val content = w0.f_2.b(composer, 606497925, app.kds.BoardLambda(12, extra as State<*>))
          composer.startReplaceableGroup(1406149896)
          val measurePolicy = s1.h_2.a
          composer.startReplaceableGroup(-1323940314)
          val keyHash = composer.compoundKeyHash
          val localMap = composer.currentCompositionLocalMap
          val factory = U0.i_2.b
          val skippable = c0_2.i(modifier)
          if (composer.applier !is Applier<*>) {
            o0.q_2.D()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.o(factory)
          } else {
            composer.useNode()
          }
          o0.q_2.O(U0.i_2.e, measurePolicy, composer)
          o0.q_2.O(U0.i_2.d, localMap, composer)
          val setKeyHash = U0.i_2.f
          if (composer.inserting || composer.rememberedValue() != keyHash) {
            E.e_2.s(keyHash, composer, keyHash, setKeyHash)
          }
          E.e_2.t(0, skippable, v0_2(composer), composer, 2058660585)
          content.invoke(composer, 6)
          composer.endReplaceableGroup()
          // endNode closes the node from startReusableNode. The two endReplaceableGroup calls
          // after it close the two groups opened before the node, innermost first.
          composer.endNode()
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
        }
        return unit
      }
      12 -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // Each of the three branches opens its own group key. The single endReplaceableGroup
          // after the when closes whichever one was opened.
          when (captured as SessionState) {
            SessionState.Processing -> {
              composer.startReplaceableGroup(78231530)
              // The progress indicator gets a size-22 modifier and color b of the ColorScheme read
              // through composer.m.
              F0_2.a(androidx.compose.foundation.layout.c_2.g(emptyModifier, 22), (composer.m(app.ui.compose2.C_2.a) as ColorScheme).b, 2,
                      0L, 0, composer, 390, 24)
            }
            SessionState.Listening -> {
              composer.startReplaceableGroup(-1798584727)
              // Builds the stop icon once and caches it.
              var icon = b3_2.a
              // The check runs on every composition, but the icon is built only while b3_2.a is
              // still null.
              if (icon == null) {
                val builder = K0.d_2("Filled.Stop", false)
                val fill = SolidColor(Color.Black)
                val nodes = ArrayList<Any>(32)
                // MoveTo 6,6, then 12 right, 12 down, and back to x 6 before Close, traces a
                // square spanning 6 to 18 on both axes.
                nodes.add(PathNode.MoveTo(6.0f, 6.0f))
                nodes.add(PathNode.RelativeHorizontalTo(12.0f))
                nodes.add(PathNode.RelativeVerticalTo(12.0f))
                nodes.add(PathNode.HorizontalTo(6.0f))
                nodes.add(PathNode.Close)
                K0.d_2.a(builder, nodes as List<Nothing>, fill)
                icon = builder.b()
                b3_2.a = icon
              }
              val description = extra as String
              // extra supplies the content description, so the same string is used for the stop
              // and mic icons.
              m0.e0_2.a(icon, description, null, 0L, composer, 0, 12)
            }
            else -> {
              composer.startReplaceableGroup(-1798582680)
              // Builds the microphone icon once and caches it.
              var icon = Y2.a
              if (icon == null) {
                val builder = K0.d_2("Filled.Mic", false)
                val fill = SolidColor(Color.Black)
                val pathBuilder = K0.f_2(0)
                pathBuilder.k(12.0f, 14.0f)
                pathBuilder.e(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                pathBuilder.i(15.0f, 5.0f)
                pathBuilder.e(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                // nodes is the builder's own list W, so nodes added directly here fall in order
                // between the nodes the pathBuilder calls add.
                val nodes = pathBuilder.W
                nodes.add(PathNode.ReflectiveCurveTo(9.0f, 3.34f, 9.0f, 5.0f))
                pathBuilder.o(6.0f)
                pathBuilder.e(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                pathBuilder.c()
                pathBuilder.k(17.3f, 11.0f)
                pathBuilder.e(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f)
                nodes.add(PathNode.ReflectiveCurveTo(6.7f, 14.0f, 6.7f, 11.0f))
                pathBuilder.i(5.0f, 11.0f)
                pathBuilder.e(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
                pathBuilder.i(11.0f, 21.0f)
                pathBuilder.h(2.0f)
                pathBuilder.o(-3.28f)
                pathBuilder.e(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f)
                pathBuilder.h(-1.7f)
                pathBuilder.c()
                // nodes is passed instead of pathBuilder.W, but both refer to the same list, so
                // every segment above is included.
                K0.d_2.a(builder, nodes, fill)
                icon = builder.b()
                Y2.a = icon
              }
              val description = extra as String
              m0.e0_2.a(icon, description, null, 0L, composer, 0, 12)
            }
          }
          composer.endReplaceableGroup()
        }
        return unit
      }
      else -> {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          // This case is reached by every switchIndex not handled above. captured must be a
          // VoiceUiState and extra a VoiceResources.
          val state = captured as VoiceUiState
          var icon: ImageVector?
          if (state.soundOn) {
            // Builds the volume-up icon once and caches it.
            icon = N2_2.a
            if (icon == null) {
              // Both volume icons are built with true as the second argument, where the stop and
              // mic icons pass false.
              val builder = K0.d_2("AutoMirrored.Filled.VolumeUp", true)
              val fill = SolidColor(Color.Black)
              val pathBuilder = K0.f_2(0)
              pathBuilder.k(3.0f, 9.0f)
              pathBuilder.o(6.0f)
              pathBuilder.h(4.0f)
              pathBuilder.j(5.0f, 5.0f)
              pathBuilder.i(12.0f, 4.0f)
              pathBuilder.i(7.0f, 9.0f)
              pathBuilder.i(3.0f, 9.0f)
              pathBuilder.c()
              pathBuilder.k(16.5f, 12.0f)
              pathBuilder.e(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
              pathBuilder.o(8.05f)
              pathBuilder.e(1.48f, -0.73f, 2.5f, -2.25f, 2.5f, -4.02f)
              pathBuilder.c()
              pathBuilder.k(14.0f, 3.23f)
              pathBuilder.o(2.06f)
              pathBuilder.e(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
              pathBuilder.l(-2.11f, 5.85f, -5.0f, 6.71f)
              pathBuilder.o(2.06f)
              pathBuilder.e(4.01f, -0.91f, 7.0f, -4.49f, 7.0f, -8.77f)
              pathBuilder.l(-2.99f, -7.86f, -7.0f, -8.77f)
              pathBuilder.c()
              K0.d_2.a(builder, pathBuilder.W, fill)
              icon = builder.b()
              N2_2.a = icon
            }
          } else {
            // Builds the volume-off icon once and caches it.
            icon = M2_2.a
            if (icon == null) {
              val builder = K0.d_2("AutoMirrored.Filled.VolumeOff", true)
              val fill = SolidColor(Color.Black)
              val pathBuilder = K0.f_2(0)
              pathBuilder.k(16.5f, 12.0f)
              pathBuilder.e(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
              pathBuilder.o(2.21f)
              pathBuilder.j(2.45f, 2.45f)
              pathBuilder.e(0.03f, -0.2f, 0.05f, -0.41f, 0.05f, -0.63f)
              pathBuilder.c()
              pathBuilder.k(19.0f, 12.0f)
              pathBuilder.e(0.0f, 0.94f, -0.2f, 1.82f, -0.54f, 2.64f)
              pathBuilder.j(1.51f, 1.51f)
              // As with the mic icon, direct adds to nodes interleave with the pathBuilder calls
              // because they share one list.
              val nodes = pathBuilder.W
              nodes.add(PathNode.CurveTo(20.63f, 14.91f, 21.0f, 13.5f, 21.0f, 12.0f))
              pathBuilder.e(0.0f, -4.28f, -2.99f, -7.86f, -7.0f, -8.77f)
              pathBuilder.o(2.06f)
              pathBuilder.e(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
              pathBuilder.c()
              pathBuilder.k(4.27f, 3.0f)
              pathBuilder.i(3.0f, 4.27f)
              pathBuilder.i(7.73f, 9.0f)
              pathBuilder.i(3.0f, 9.0f)
              pathBuilder.o(6.0f)
              pathBuilder.h(4.0f)
              pathBuilder.j(5.0f, 5.0f)
              pathBuilder.o(-6.73f)
              pathBuilder.j(4.25f, 4.25f)
              pathBuilder.e(-0.67f, 0.52f, -1.42f, 0.93f, -2.25f, 1.18f)
              pathBuilder.o(2.06f)
              pathBuilder.e(1.38f, -0.31f, 2.63f, -0.95f, 3.69f, -1.81f)
              pathBuilder.i(19.73f, 21.0f)
              pathBuilder.i(21.0f, 19.73f)
              pathBuilder.j(-9.0f, -9.0f)
              pathBuilder.i(4.27f, 3.0f)
              pathBuilder.c()
              pathBuilder.k(12.0f, 4.0f)
              pathBuilder.i(9.91f, 6.09f)
              pathBuilder.i(12.0f, 8.18f)
              pathBuilder.i(12.0f, 4.0f)
              pathBuilder.c()
              K0.d_2.a(builder, nodes, fill)
              icon = builder.b()
              M2_2.a = icon
            }
          }
          val soundOn = state.soundOn
          val strings = extra as VoiceResources
          // soundOn is read from the same state that chose the icon, so the label always matches
          // it: soundOnLabel with volume-up and soundOffLabel with volume-off.
          m0.e0_2.a(icon, if (soundOn) strings.soundOnLabel else strings.soundOffLabel, null, 0L, composer, 0, 12)
        }
        return unit
      }
    }
  }
}
