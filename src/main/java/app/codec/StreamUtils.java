/*
 * Opens input for a File or a path string, trying a resource first for strings and falling back to
 * a resolved file, and can wrap the result to detect and skip a byte order mark. copyToFile and
 * readBytes drain a stream in 4092-byte chunks and close what they were given, with closeQuietly
 * logging close failures instead of throwing. Failures surface as unchecked exceptions, mostly
 * CodedException built from the messages array.
 */
package app.codec;

import app.convert.ResultHolder;
import app.debug.DebugAssert;
import app.io.bom.BomInputStream;
import app.io.bom.ByteOrderMark;
import app.error.CodedException;
import app.io.bom.FileUtils;
import app.strings.StringDecoder;
import app.core.base.framework.resource.ResourceResolver;
import app.messages.MessageFormatter;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamUtils {
    /**
     * Message templates built at class load by decodeString: indexes 0 to 3 serve openStream, and
     * index 4 serves closeQuietly.
     */
    public static final String[] messages = {decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer("")), decodeString(toCharBuffer(""))};

    public static final InputStream openStream(Object data, ResultHolder<ByteOrderMark> byteOrderMark) {
        String path = null;
        try {
            InputStream inputStream = null;
            File file = null;
            if (data instanceof File) {
                file = (File) data;
                path = file.getPath();
            } else {
                path = data.toString();
                // A resource stream, when found, is used as is and no file lookup happens.
                inputStream = ResourceResolver.openResourceStream(path);
                if (inputStream == null) {
                    file = FileUtils.resolveFile(path);
                }
            }
            if (file != null) {
                if (!file.exists()) {
                    // A missing file raises CodedException whose first message is formatted with
                    // the file's path.
                    throw sneakyThrow(new CodedException(MessageFormatter.format(messages[3], file.toString()), MessageFormatter.format(messages[0], new String[0])));
                }
                long length = file.length();
                if (length > Integer.MAX_VALUE) {
                    throw sneakyThrow(new CodedException(messages[2]));
                }
                // BufferedInputStream rejects a size of zero, so an empty file still gets a
                // one-byte buffer; otherwise the buffer is the file length capped at 8192, such as
                // 100 bytes for a 100-byte file.
                if (length <= 0) {
                    length = 1;
                }
                inputStream = new BufferedInputStream(new FileInputStream(file), (int) (length > 8192 ? 8192 : length));
            }
            if (byteOrderMark != null) {
                BomInputStream stream = new BomInputStream(inputStream);
                inputStream = stream;
                // When the wrapper holds a mark it has not yet consumed, that many bytes are
                // skipped on the pushback stream and the flag is set, so the mark is not skipped
                // twice.
                if (!stream.bomChecked && stream.bom != null) {
                    byte[] bomBytes = stream.bom.bytes;
                    byte[] copy = new byte[bomBytes.length];
                    System.arraycopy(bomBytes, 0, copy, 0, bomBytes.length);
                    // Skip past the byte order mark so reading starts at the content
                    stream.pushback.skip(copy.length);
                    stream.bomChecked = true;
                }
                // The caller gets the wrapper's mark, which may be null, through slot 0 of the
                // holder.
                byteOrderMark.values[0] = stream.bom;
            }
            return inputStream;
        } catch (IOException e) {
            // Any I/O failure is reported with the path in the message and the original
            // exception's message as detail.
            throw sneakyThrow(new CodedException(MessageFormatter.format(messages[1], path), e.getMessage()));
        }
    }

    public static final void copyToFile(InputStream src, File dst) {
        BufferedOutputStream dstStream = null;
        try {
            dstStream = new BufferedOutputStream(new FileOutputStream(dst));
            byte[] buf = new byte[4092];
            while (true) {
                int c = src.read(buf);
                if (c < 0) {
                    break;
                } else {
                    dstStream.write(buf, 0, c);
                }
            }
            dstStream.flush();
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            // Both streams are closed whether or not the copy succeeded, so the caller's source is
            // closed here too.
            closeQuietly(src);
            closeQuietly(dstStream);
        }
    }

    public static final byte[] readBytes(InputStream in) {
        try {
            // available() only sizes the starting buffer; reading continues until read returns -1.
            ByteArrayOutputStream out = new ByteArrayOutputStream(in.available());
            byte[] buf = new byte[4092];
            while (true) {
                int c = in.read(buf);
                if (c < 0) {
                    break;
                } else {
                    out.write(buf, 0, c);
                }
            }
            byte[] byteArray = out.toByteArray();
            closeQuietly(in);
            return byteArray;
        } catch (Throwable th) {
            // The stream is closed on success and on any Throwable, before that Throwable is
            // rethrown.
            closeQuietly(in);
            throw sneakyThrow(th);
        }
    }

    /**
     * XORs each char in place with a key that cycles over five positions, then passes the buffer
     * to StringDecoder.decode.
     */
    public static String decodeString(char[] buffer) {
        for (int i = 0; buffer.length > i; i++) {
            int keyIndex = i % 5;
            buffer[i] = (char) (buffer[i] ^ (keyIndex != 0 ? keyIndex != 1 ? keyIndex != 2 ? keyIndex != 3 ? 125 : 41 : 9 : 39 : 19));
        }
        return StringDecoder.decode(buffer);
    }

    public static char[] toCharBuffer(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 125);
        }
        return chars;
    }

    public static final void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ioe) {
            DebugAssert.logWithCause(messages[4], ioe);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
