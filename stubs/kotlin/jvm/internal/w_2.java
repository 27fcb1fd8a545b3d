// Stand-in for Kotlin's Reflection.getOrCreateKotlinClass (obfuscated): the class's simple name, null when anonymous.
package kotlin.jvm.internal;

public final class w_2 {
    private final Class<?> type;

    private w_2(Class<?> type) {
        this.type = type;
    }

    public static w_2 a(Class<?> type) {
        return new w_2(type);
    }

    public String d() {
        return Reflection.getOrCreateKotlinClass(type).getSimpleName();
    }
}
