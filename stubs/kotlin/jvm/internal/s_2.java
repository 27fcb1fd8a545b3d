// Kotlin's Ref.FloatRef under an obfuscated name.
package kotlin.jvm.internal;

public final class s_2 {
    public float W;
}
