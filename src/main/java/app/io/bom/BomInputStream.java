/*
 * Wraps an input stream, peeks at its first bytes once in the constructor to recognise a byte
 * order mark from ByteOrderMark, then pushes those bytes back so reading starts again at the very
 * first byte, mark included. Every InputStream method afterwards forwards to the one
 * PushbackInputStream, whose pushback buffer is sized to ByteOrderMark.maxLength so the whole peek
 * fits back in.
 */
package app.io.bom;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

public class BomInputStream extends InputStream {
    /**
     * Detected mark, or null when the start of the stream matches none, which includes an empty
     * stream.
     */
    public final ByteOrderMark bom;
    public boolean bomChecked = false;
    public final PushbackInputStream pushback;

    public BomInputStream(InputStream inputStream) {
        try {
            this.pushback = new PushbackInputStream(inputStream, ByteOrderMark.maxLength);
            byte[] buffer = new byte[ByteOrderMark.maxLength];
            // One read may return fewer than maxLength bytes even when more exist, and returns -1
            // on an empty stream, so count, not the buffer length, decides which marks can be
            // tested.
            int count = this.pushback.read(buffer);
            ByteOrderMark resultBom = null;
            // Longer marks are tried first, then the checks fall through to the shorter ones.
            if (count == 4) {
                // Buffer slots past count keep their zero value, so with only FF FE read the
                // UTF_32LE prefix FF FE 00 00 would match the padding; requiring count == 4
                // prevents that.
                if (ByteOrderMark.UTF_32LE.startsWith(buffer)) {
                    resultBom = ByteOrderMark.UTF_32LE;
                } else if (ByteOrderMark.UTF_32BE.startsWith(buffer)) {
                    resultBom = ByteOrderMark.UTF_32BE;
                }
            }
            if (resultBom == null && (count == 3 || count == 4)) {
                if (ByteOrderMark.UTF_8.startsWith(buffer)) {
                    resultBom = ByteOrderMark.UTF_8;
                }
            }
            if (resultBom == null && (count == 2 || count == 3 || count == 4)) {
                if (ByteOrderMark.UTF_16LE.startsWith(buffer)) {
                    resultBom = ByteOrderMark.UTF_16LE;
                } else if (ByteOrderMark.UTF_16BE.startsWith(buffer)) {
                    resultBom = ByteOrderMark.UTF_16BE;
                }
            }
            this.bom = resultBom;
            if (count > 0) {
                // The mark bytes are not skipped; a caller wanting only the text must skip
                // bom.bytes.length bytes itself.
                this.pushback.unread(buffer, 0, count);
            }
        } catch (Throwable t) {
            // Any failure, including an IOException from the peek, is rethrown unchanged, though
            // the constructor declares no checked exception.
            throw sneakyThrow(t);
        }
    }

    @Override
    public int available() throws IOException {
        return this.pushback.available();
    }

    @Override
    public void close() throws IOException {
        this.pushback.close();
    }

    /**
     * PushbackInputStream reports markSupported as false, so mark has no effect and reset throws
     * IOException.
     */
    @Override
    public synchronized void mark(int readAheadLimit) {
        this.pushback.mark(readAheadLimit);
    }

    @Override
    public boolean markSupported() {
        return this.pushback.markSupported();
    }

    @Override
    public int read() throws IOException {
        return this.pushback.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.pushback.read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return this.pushback.read(buffer, offset, length);
    }

    @Override
    public synchronized void reset() throws IOException {
        this.pushback.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        return this.pushback.skip(n);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as an unchecked type at the call site; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
