/*
 * Wraps a stream and lets at most the given number of bytes through, then reports end of stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends InputStream {
    public final InputStream wrapped;
    public long remaining;

    public LimitedInputStream(InputStream inputStream, long size) {
        this.wrapped = inputStream;
        this.remaining = size;
    }

    @Override
    public final void close() throws IOException {
        super.close();
        this.wrapped.close();
        // Zeroing the count makes any later read return -1 without touching the closed stream.
        this.remaining = 0;
    }

    @Override
    public final int read() throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // The count drops before the read, so an end of stream (-1) from the wrapped stream still
        // uses up one unit.
        remaining--;
        return this.wrapped.read();
    }

    @Override
    public final int read(byte[] buffer, int startOffset, int length) throws IOException {
        if (remaining <= 0) {
            return -1;
        }
        // The minimum never exceeds length, so the int cast fits; with remaining 3 and length 8,
        // only 3 bytes are requested.
        int read = this.wrapped.read(buffer, startOffset, (int) Math.min(length, remaining));
        if (read == -1) {
            return read;
        }
        this.remaining -= read;
        return read;
    }
}
