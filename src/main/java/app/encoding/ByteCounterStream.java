package app.encoding;

import java.io.OutputStream;

/**
 * Discards everything written and only counts bytes, for example to size output before writing it.
 */
final class ByteCounterStream extends OutputStream {
    private long byteCount = 0L;


    @Override
    public final void write(byte[] bArr) {
        // A null array throws NullPointerException.
        this.byteCount += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i, int i2) {
        // i + i2 < 0 catches int overflow. For example, i = 1 and i2 = Integer.MAX_VALUE wraps
        // negative.
        if (i < 0 || i > bArr.length || i2 < 0 || i + i2 > bArr.length || i + i2 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += i2;
    }

    final long getByteCount() {
        return this.byteCount;
    }

    @Override
    public final void write(int i) {
        this.byteCount++;
    }
}
