package app.encoding;

/** KeyEventType equality: the event type read from a key event against KeyUp (1) or KeyDown (2). */
public final class g5_2 {
    private g5_2() {
    }

    public static boolean a(int type, int other) {
        return type == other;
    }
}
