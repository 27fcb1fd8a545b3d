/*
 * Renders one item inside a composer group. It wraps an ItemContentLambda over the content type,
 * provider and item, and passes it with contentItem to the SaveableHolder. The work is skipped
 * when no argument changed and the composer allows skipping, and a restarter is registered to
 * rerun the call with the same arguments.
 */
package app.encoding;

import app.ui.compose.ItemContentLambda;
import items.ItemProvider;
import lambdas.LambdaFactory;
import lazylist.ItemContentRestarter;
import runtime.GroupComposer;
import runtime.RestartScope;
import saving.SaveableHolder;

public abstract class ContentLayoutKt {
   public static final void renderContent(ItemProvider modifier, Object scaffoldContent, int contentType,
                                          Object contentItem, GroupComposer composer, int flags) {
      int modifiedFlags = flags;
      composer.startGroup(1439843069);

      // Each argument owns a three-bit slot in flags. When the caller left a slot at zero, the
      // composer is asked, and the slot gets the changed bit (4, 32, 256, 2048) or the unchanged
      // bit (2, 16, 128, 1024).
      if ((flags & 14) == 0) {
         modifiedFlags = (composer.changed(modifier) ? 4 : 2) | flags;
      }

      if ((flags & 112) == 0) {
         modifiedFlags |= composer.changed(scaffoldContent) ? 32 : 16;
      }

      if ((flags & 896) == 0) {
         modifiedFlags |= composer.changedInt(contentType) ? 256 : 128;
      }

      if ((flags & 7168) == 0) {
         modifiedFlags |= composer.changed(contentItem) ? 2048 : 1024;
      }

      // If all four arguments are unchanged, the masked flags equal 2+16+128+1024 = 1170 and the
      // group is skipped. If only the modifier changed, it contributes 4 instead of 2, the masked
      // value becomes 1168, and the content renders.
      if ((modifiedFlags & 5851) != 1170 || !composer.isSkipping()) {
         ((SaveableHolder) scaffoldContent).provide(contentItem,
                 LambdaFactory.create(composer, 980966366, new ItemContentLambda(contentType, modifier, contentItem)),
                 composer, 568);
      } else {
         composer.skipGroup();
      }

      RestartScope scope = composer.endGroup();
      if (scope != null) {
         // The restarter keeps the caller's original flags rather than the computed ones, so a
         // rerun starts from the caller's change information.
         scope.updateBlock = new ItemContentRestarter(modifier, scaffoldContent, contentType, contentItem, flags);
      }
   }
}
