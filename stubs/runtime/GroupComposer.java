// Stand-in for Compose's Composer under the renamed members the lowered lazy-layout code calls;
// hands each call on to the real Composer.
package runtime;

import androidx.compose.runtime.Composer;

public final class GroupComposer {
    public final Composer composer;

    public GroupComposer(Composer composer) {
        this.composer = composer;
    }

    /**
     * Opens a restart group where Compose would open a plain one, so endGroup can return a restart
     * scope; in Compose a plain group's end returns none.
     */
    public void startGroup(int key) {
        composer.startRestartGroup(key);
    }

    public RestartScope endGroup() {
        return RestartScope.of(composer.endRestartGroup());
    }

    public void skipGroup() {
        composer.skipToGroupEnd();
    }

    public void startRestartGroup(int key) {
        composer.startRestartGroup(key);
    }

    public RestartScope endRestartGroup() {
        return RestartScope.of(composer.endRestartGroup());
    }

    public void skipToGroupEnd() {
        composer.skipToGroupEnd();
    }

    public boolean changed(Object value) {
        return composer.changed(value);
    }

    public boolean changedInt(int value) {
        return composer.changed(value);
    }

    public boolean changedInstance(Object value) {
        return composer.changedInstance(value);
    }

    public boolean isSkipping() {
        return composer.getSkipping();
    }

    public Object consume(ProvidedLocal local) {
        return local.adapt(composer.consume(local.local));
    }
}
