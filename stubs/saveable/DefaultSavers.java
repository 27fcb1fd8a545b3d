// Stand-in for Compose's autoSaver(): values are saved and restored as they are.
package saveable;

import callbacks.StateSaver;

public final class DefaultSavers {
    public static final StateSaver DEFAULT = new StateSaver(0, (scope, value) -> value, value -> value, false);
}
