// Stand-in for an R8 synthetic of appcompat: a cast that can only succeed for null.
package androidx.appcompat.app;

public final class WindowDecorActionBar$$ExternalSyntheticThrowCCEIfNotNull0 {
    public static void m(Object value) {
        if (value != null) throw new ClassCastException();
    }
}
