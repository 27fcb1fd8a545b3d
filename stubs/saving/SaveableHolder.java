// Stand-in for Compose's SaveableStateHolder as the lowered item code calls it:
// SaveableStateProvider(key, content) with an explicit composer.
package saving;

import runtime.GroupComposer;

public interface SaveableHolder {
    void provide(Object key, Object content, GroupComposer composer, int changed);
}
