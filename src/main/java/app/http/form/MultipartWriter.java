/*
 * Serializes a list of parts into a multipart body written straight to an OutputStream. Parts are
 * collected with addPart, then writeTo emits, for each part in insertion order, the boundary line,
 * its headers, a blank line, the body if requested and a closing line, and finally the terminating
 * boundary. The shared delimiter buffers and lookup strings are built once in the static block
 * through toChars, decode and encode. The writer's charset encodes the boundary and, in one mode,
 * the header fields.
 */
package app.http.form;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

import app.strings.StringDecoder;

public class MultipartWriter {
    /**
     * Lookup texts by index: writeTo uses [0] and [1] as header names, and the constructor uses
     * [2] and [3] as exception messages.
     */
    public static final String[] strings;
    // Written between a header's name and its value
    public static final ByteArrayBuffer NAME_VALUE_DELIMITER;
    // Written after every line
    public static final ByteArrayBuffer LINE_DELIMITER;
    // Written around the boundary
    public static final ByteArrayBuffer BOUNDARY_DELIMITER;
    /**
     * Never null after construction, because a null argument falls back to the default charset.
     */
    public final Charset charset;
    public final String boundary;
    /**
     * Written in the order added; the same part may appear more than once.
     */
    public final List<MultipartPart> parts;
    public final MultipartMode mode;

    static {
        strings = new String[4];

        strings[0] = decode(toChars(""));
        strings[1] = decode(toChars(""));
        strings[2] = decode(toChars(""));
        strings[3] = decode(toChars(""));

        NAME_VALUE_DELIMITER = encode(Charsets.defaultCharset, decode(toChars("")));
        LINE_DELIMITER = encode(Charsets.defaultCharset, decode(toChars("")));
        BOUNDARY_DELIMITER = encode(Charsets.defaultCharset, decode(toChars("")));
    }

    /**
     * Rejects a null subType or a null boundary with IllegalArgumentException before any field is
     * set, so a half-built writer never escapes.
     */
    public MultipartWriter(String subType, Charset charset, String boundary, MultipartMode mode) {
        super();
        if (subType == null) {
            throw new IllegalArgumentException(strings[2]);
        }
        if (boundary == null) {
            throw new IllegalArgumentException(strings[3]);
        }

        this.charset = charset != null ? charset : Charsets.defaultCharset;
        this.boundary = boundary;
        this.parts = new ArrayList<MultipartPart>();
        this.mode = mode;
    }

    /**
     * Null parts are ignored, so callers need not check before adding.
     */
    public void addPart(MultipartPart part) {
        if (part == null) {
            return;
        }
        this.parts.add(part);
    }

    /**
     * Only a one-character string has its character XORed with 0x51; longer or empty strings pass
     * through unchanged before decode.
     */
    public static char[] toChars(String str) {
        char[] cs = str.toCharArray();
        if (cs.length == 1) {
            cs[0] = (char) (cs[0] ^ 0x51);
        }

        return cs;
    }

    /**
     * Changes the caller's array in place before handing it to StringDecoder; for example, the
     * character at index 7 uses key entry 7 % 5 = 2.
     */
    public static String decode(char[] cs) {
        int len = cs.length;

        // XOR each character with a five-value rotating key
        for (int i = 0; len > i; ++i) {
            cs[i] = (char) (cs[i] ^ new char[]{0x0e, 0x10, 0x5f, 0x3d, 0x51}[i % 5]);
        }

        return StringDecoder.decode(cs);
    }

    /**
     * The encoder's ByteBuffer can have spare capacity, so only the bytes from position() through
     * remaining() are copied, giving a buffer whose length equals the encoded size.
     */
    public static ByteArrayBuffer encode(Charset charset, String str) {
        ByteBuffer wrap = charset.encode(CharBuffer.wrap(str));
        ByteArrayBuffer byteArrayBuffer = new ByteArrayBuffer(wrap.remaining());
        byteArrayBuffer.append(wrap.array(), wrap.position(), wrap.remaining());
        return byteArrayBuffer;
    }

    /**
     * Writes length() bytes, not the buffer's capacity, so unused trailing space never reaches the
     * stream.
     */
    public static void writeBuffer(ByteArrayBuffer byteArrayBuffer, OutputStream outputStream) throws IOException {
        outputStream.write(byteArrayBuffer.buffer(), 0, byteArrayBuffer.length());
    }

    /**
     * Emits one header as name, delimiter, value and line delimiter, encoding both texts with the
     * given charset.
     */
    public static void writeField(HeaderPair headerPair, Charset charset, OutputStream outputStream) throws IOException {
        ByteArrayBuffer nameBuffer = encode(charset, headerPair.name);
        outputStream.write(nameBuffer.buffer(), 0, nameBuffer.length());
        writeBuffer(NAME_VALUE_DELIMITER, outputStream);
        ByteArrayBuffer valueBuffer = encode(charset, headerPair.value);
        outputStream.write(valueBuffer.buffer(), 0, valueBuffer.length());
        writeBuffer(LINE_DELIMITER, outputStream);
    }

    /**
     * The mode argument, not the field, picks how headers are written; with writeContent false the
     * stream gets every boundary, header and delimiter but no part bodies.
     */
    public final void writeTo(MultipartMode mode, OutputStream stream, boolean writeContent) throws IOException {
        ByteArrayBuffer boundaryBuffer = encode(this.charset, this.boundary);
        for (MultipartPart multipartPart : this.parts) {
            writeBuffer(BOUNDARY_DELIMITER, stream);
            stream.write(boundaryBuffer.buffer(), 0, boundaryBuffer.length());
            writeBuffer(LINE_DELIMITER, stream);
            HeaderList headers = multipartPart.headers;
            // The enum ordinal is mapped through ordinalMap. Case 1 writes every header in the
            // default charset. Case 2 writes only the header named strings[1], plus the one named
            // strings[0] when the body reports a file name, both in this writer's charset. Any
            // other value writes no headers.
            switch (MultipartModeSwitchMap.ordinalMap[mode.ordinal()]) {
                case 1:
                    for (HeaderPair headerPair : headers) {
                        String name = headerPair.name;
                        ByteArrayBuffer nameBuffer = encode(Charsets.defaultCharset, name);
                        stream.write(nameBuffer.buffer(), 0, nameBuffer.length());
                        writeBuffer(NAME_VALUE_DELIMITER, stream);
                        String value = headerPair.value;
                        ByteArrayBuffer valueBuffer = encode(Charsets.defaultCharset, value);
                        stream.write(valueBuffer.buffer(), 0, valueBuffer.length());
                        writeBuffer(LINE_DELIMITER, stream);
                    }
                    break;

                case 2:
                    writeField(headers.getHeader(strings[1]), this.charset, stream);
                    if (multipartPart.body.getFileName() != null) {
                        writeField(headers.getHeader(strings[0]), this.charset, stream);
                    }
                    break;

                default:
                    break;
            }
            // The empty line separates the part's headers from its body, even when the body is
            // skipped.
            writeBuffer(LINE_DELIMITER, stream);
            if (writeContent) {
                multipartPart.body.writeTo(stream);
            }
            // Ends the part so that the next boundary starts on a fresh line.
            writeBuffer(LINE_DELIMITER, stream);
        }
        // The closing boundary has the delimiter on both sides, followed by a final line
        // delimiter.
        writeBuffer(BOUNDARY_DELIMITER, stream);
        stream.write(boundaryBuffer.buffer(), 0, boundaryBuffer.length());
        writeBuffer(BOUNDARY_DELIMITER, stream);
        writeBuffer(LINE_DELIMITER, stream);
    }
}
