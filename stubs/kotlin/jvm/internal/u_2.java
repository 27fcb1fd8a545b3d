// Kotlin's Ref.LongRef under an obfuscated name.
package kotlin.jvm.internal;

public final class u_2 {
    public long W;
}
