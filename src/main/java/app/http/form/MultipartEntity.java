package app.http.form;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

import app.strings.StringDecoder;

public class MultipartEntity implements HttpEntity
{
    public static final String[] MESSAGES;
    public static final char[] ALPHABET;
    public final MultipartWriter writer;
    public final Header contentType;
    public volatile boolean lengthStale;
    public long contentLength;
    
    public MultipartEntity() {
        super();
        // random boundary of 30 to 40 characters
        final StringBuilder boundary = new StringBuilder();
        final Random random = new Random();
        final int length = random.nextInt(11) + 30;
        for (int i = 0; i < length; ++i) {
            boundary.append(MultipartEntity.ALPHABET[random.nextInt(MultipartEntity.ALPHABET.length)]);
        }
        this.writer = new MultipartWriter(MultipartEntity.MESSAGES[1], null, boundary.toString(), MultipartMode.DEFAULT);
        this.contentType = new BasicHeader(MultipartEntity.MESSAGES[2], MultipartEntity.MESSAGES[4] + boundary.toString());
        this.lengthStale = true;
    }
    
    public void addPart(final String name, final HttpBody body) throws IOException {
        this.writer.addPart(new MultipartPart(name, body));
        this.lengthStale = true;
    }
    
    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        this.writer.writeTo(this.writer.mode, outputStream, true);
    }
    
    @Override
    public InputStream getContent() throws IOException, UnsupportedOperationException {
        throw new UnsupportedOperationException(MultipartEntity.MESSAGES[5]);
    }
    
    @Override
    public boolean isStreaming() {
        return !this.isRepeatable();
    }
    
    @Override
    public boolean isRepeatable() {
        for (final MultipartPart multipartPart : this.writer.parts) {
            if (multipartPart.body.getLength() < 0L) {
                return false;
            }
        }
        return true;
    }
    
    @Override
    public boolean isChunked() {
        return !this.isRepeatable();
    }
    
    @Override
    public long getContentLength() {
        if (this.lengthStale) {
            long partsLength = 0L;
            // stays -1 when a part has an unknown length or the headers cannot be written
            long result = -1L;
            boolean known = true;
            final Iterator<MultipartPart> iterator = this.writer.parts.iterator();
            while (iterator.hasNext()) {
                final long length = iterator.next().body.getLength();
                if (length < 0L) {
                    known = false;
                    break;
                }
                partsLength += length;
            }
            if (known) {
                try {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    this.writer.writeTo(this.writer.mode, byteArrayOutputStream, false);
                    result = partsLength + byteArrayOutputStream.toByteArray().length;
                }
                catch (IOException ex) {}
            }
            this.contentLength = result;
            this.lengthStale = false;
        }
        return this.contentLength;
    }
    
    @Override
    public Header getContentType() {
        return this.contentType;
    }
    
    @Override
    public Header getContentEncoding() {
        return null;
    }
    
    @Override
    public void consumeContent() throws IOException, UnsupportedOperationException {
        if (this.isStreaming()) {
            throw new UnsupportedOperationException(MultipartEntity.MESSAGES[0]);
        }
    }
    
    public void addObjectPart(final String name, final WDObjet value) throws IOException {
        if (value.isMemoBinaire()) {
            this.addPart(name, new ByteArrayBody(this, value.getDonneeBinaire(), null));
        }
        else {
            final WDChaine wdChaine = value.checkType(WDChaine.class);
            if (wdChaine != null) {
                this.addPart(name, new StringBody(wdChaine.getString(), StringBody.labels[1], Charset.forName(wdChaine.getCharset())));
            }
            else {
                this.addPart(name, new StringBody(value.getString(), StringBody.labels[1], null));
            }
        }
    }
    
    static {
        MESSAGES = new String[] { 
        	decode(toChars("")), 
        	decode(toChars("")), 
        	decode(toChars("")), 
        	decode(toChars("")),
        	decode(toChars("")), 
        	decode(toChars("")) 
        };
        ALPHABET = decode(toChars("")).toCharArray();
    }
    
    public static String decode(final char[] chars) {
        for (int length = chars.length, i = 0; i < length; ++i) {
            chars[i] ^= "P\u0005\u001b37".charAt(i % 5);
        }
        return StringDecoder.decode(chars);
    }
    
    public static char[] toChars(final String s) {
        final char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x37;
        }
        return chars;
    }
}
