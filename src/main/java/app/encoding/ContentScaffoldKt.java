/*
 * Renders a scaffold body inside a composer group. The body is held through rememberUpdated and,
 * together with the scaffold state, modifier and content provider, is wrapped in a lambda passed
 * to provideLocalContent. The work is skipped when no argument changed and the composer allows
 * skipping, and a restart lambda is registered to rerun the call with the original arguments.
 */
package app.encoding;

import app.wrapper.MultiWrapper;
import callbacks.ContentCallback;
import lambdas.LambdaFactory;
import lazylist.ScaffoldContentLambda;
import lazylist.ScaffoldRestartLambda;
import runtime.GroupComposer;
import runtime.RestartScope;
import runtime.StateHolder;
import runtime.StateUtils;
import screen.ScreenBody;
import ui.UiModifier;

public abstract class ContentScaffoldKt {
   public static final void renderScaffold(ScreenBody body, UiModifier modifier,
                                           MultiWrapper scaffoldState,
                                           ContentCallback contentProvider, GroupComposer composer, int changed) {
      int flags = changed;
      composer.startGroup(2002163445);

      // body and contentProvider are compared by instance, while modifier and scaffoldState are
      // compared with changed. Each result fills that argument's three-bit slot with a changed bit
      // (4, 32, 256, 2048) or an unchanged bit (2, 16, 128, 1024), but only when the caller left
      // the slot at zero.
      if ((changed & 14) == 0) {
         flags = changed | (composer.changedInstance(body) ? 4 : 2);
      }

      if ((changed & 112) == 0) {
         flags |= composer.changed(modifier) ? 32 : 16;
      }

      if ((changed & 896) == 0) {
         flags |= composer.changed(scaffoldState) ? 256 : 128;
      }

      if ((changed & 7168) == 0) {
         flags |= composer.changedInstance(contentProvider) ? 2048 : 1024;
      }

      // Example: when every slot is unchanged, masking with 5851 leaves 1170, so a skipping
      // composer skips the group.
      if ((flags & 5851) != 1170 || !composer.isSkipping()) {
         // The lambda captures outerRef instead of body itself, so it reads the body through the
         // holder that rememberUpdated keeps.
         StateHolder outerRef = StateUtils.rememberUpdated(body, composer);
         ProvideLocalsKt.provideLocalContent(LambdaFactory.create(composer, -1488997347,
                 new ScaffoldContentLambda(scaffoldState, modifier, contentProvider, outerRef, 0)), composer, 6);
      } else {
         composer.skipGroup();
      }

      RestartScope scope = composer.endGroup();
      if (scope != null) {
         scope.updateBlock = new ScaffoldRestartLambda(body, modifier, scaffoldState, contentProvider, changed, 0);
      }
   }
}
