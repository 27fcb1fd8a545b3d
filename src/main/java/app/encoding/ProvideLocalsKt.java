/*
 * A composable function that runs the given content with a remembered saveable holder bound to the
 * state registry local, in place of the registry read from the surrounding composition. The holder
 * is created through rememberSaveable, keyed on that registry, so it can be saved and restored.
 * The call can be skipped when content is unchanged, and it registers a restart lambda that
 * re-enters it with the same arguments.
 */
package app.encoding;

import callbacks.StateSaver;
import composable.ComposableLambdas;
import composable.ContentLambda;
import content.ProvidedContent;
import effects.HolderFactory;
import lazylayout.HolderRestore;
import lazylayout.HolderSave;
import lazylayout.SaveableHolder;
import restart.RestartLambda;
import runtime.GroupComposer;
import runtime.LocalProviders;
import runtime.ProvidedLocal;
import runtime.RestartScope;
import saveable.DefaultSavers;
import saveable.SaveableLocals;
import saveable.StateRegistry;
import state.SaveableRemember;

public abstract class ProvideLocalsKt {
    public static final void provideLocalContent(ContentLambda content, GroupComposer composer, int flags) {
        int dirty;
        composer.startRestartGroup(674185128);
        // When none of the bits in 14 are set in flags, the composer decides: dirty gains 4 if
        // content changed, otherwise 2. For example, flags 0 with unchanged content gives dirty 2.
        if ((flags & 14) == 0) {
            dirty = flags | (composer.changed(content) ? 4 : 2);
        } else {
            dirty = flags;
        }
        // The body is skipped only when dirty & 11 equals 2 and the composer is skipping. With
        // dirty 2 that holds, so it jumps to the group end.
        if ((dirty & 11) != 2 || !composer.isSkipping()) {
            Object[] inputs = new Object[1];
            ProvidedLocal registryLocal = SaveableLocals.localRegistry;
            StateRegistry registry = (StateRegistry) composer.consume(registryLocal);
            inputs[0] = registry;
            HolderSave save = HolderSave.INSTANCE;
            HolderRestore restore = new HolderRestore(registry, 1);
            StateSaver defaultSaver = DefaultSavers.DEFAULT;
            SaveableHolder holder = (SaveableHolder) SaveableRemember.rememberSaveable(inputs, new StateSaver(18, save, restore, false), new HolderFactory(23, registry), composer, 4);
            // Binding holder to the same local the registry came from means content reads the
            // holder wherever it would read the registry.
            LocalProviders.provide(registryLocal.provides(holder), ComposableLambdas.create(composer, 1863926504, new ProvidedContent(holder, 5, content)), composer, 56);
        } else {
            composer.skipToGroupEnd();
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // A restart recomposes with the original flags and content, so it re-enters this
            // function the same way.
            scope.block = new RestartLambda(flags, 3, content);
        }
    }
}
