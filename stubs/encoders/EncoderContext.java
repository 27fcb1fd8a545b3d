// Stand-in for firebase-encoders' ObjectEncoderContext (a cast target of the tag encoders).
package encoders;

public interface EncoderContext {
}
