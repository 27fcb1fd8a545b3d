package app.encoding;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;

/** rememberScrollState() in lowered form: initial 0, no change flags, the default mask for initial. */
public final class ScrollStates {
    private ScrollStates() {
    }

    public static ScrollState remember(Composer composer) {
        return ScrollKt.rememberScrollState(0, composer, 0, 1);
    }
}
