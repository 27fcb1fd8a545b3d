package app.encoding;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;

/** Modifier.alpha: the popup stays invisible until its position can be calculated. */
public final class W_2 {
    private W_2() {
    }

    public static Modifier a(Modifier modifier, float alpha) {
        return AlphaKt.alpha(modifier, alpha);
    }
}
