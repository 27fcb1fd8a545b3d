/*
 * Abstract source that yields a byte array and reports whether it is valid.
 */
package app.encoding;

public abstract class ByteSource {
   public abstract byte[] getBytes();

   public abstract boolean isValid();
}
