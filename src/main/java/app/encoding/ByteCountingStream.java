/*
 * Discards every byte written to it and only tallies how many would have been written, keeping the
 * running total in the public byteCount field.
 */
package app.encoding;

import java.io.OutputStream;

public final class ByteCountingStream extends OutputStream {

    public final int mode;
    public long byteCount;

    public ByteCountingStream(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public final void write(int b) {
        byteCount++;
    }

    @Override
    public final void write(byte[] b) {
        byteCount += b.length;
    }

    @Override
    public final void write(byte[] b, int off, int len) {
        // The check needs end >= 0 to catch int overflow: with off 10 and len Integer.MAX_VALUE,
        // end wraps negative and would pass end <= b.length alone.
        int end = off + len;
        if (!switch (mode) {
            case 0 -> off >= 0 && off <= b.length && len >= 0 && end <= b.length && end >= 0;
            default -> off >= 0 && off <= b.length && len >= 0 && end <= b.length && end >= 0;
        }) {
            throw new IndexOutOfBoundsException();
        }
        byteCount += len;
    }
}
