/*
 * Output stream that keeps none of the bytes written to it, only a running long total of how many
 * arrived, read back through getByteCount.
 */
package app.encoding;

import java.io.OutputStream;

final class ByteCounterStream extends OutputStream {
    private long byteCount = 0L;


    @Override
    public final void write(byte[] bytes) {
        // The whole array length is counted, so a null array fails here before the total changes.
        this.byteCount += bytes.length;
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) {
        // offset + length < 0 catches int overflow. For example, offset = 1 and length = Integer.MAX_VALUE wraps
        // negative.
        if (offset < 0 || offset > bytes.length || length < 0 || offset + length > bytes.length || offset + length < 0) {
            throw new IndexOutOfBoundsException();
        }
        // Only the requested range is counted: offset 2 and length 5 on a 10-byte array add 5.
        this.byteCount += length;
    }

    final long getByteCount() {
        return this.byteCount;
    }

    @Override
    public final void write(int b) {
        this.byteCount++;
    }
}
