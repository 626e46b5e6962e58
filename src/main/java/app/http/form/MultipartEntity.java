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
    public final MultipartWriter body;
    public final Header contentType;
    public volatile boolean lengthStale;
    public long contentLength;
    
    public MultipartEntity() {
        super();
        // random boundary of 30 to 40 characters
        final StringBuilder sb = new StringBuilder();
        final Random random = new Random();
        final int n = random.nextInt(11) + 30;
        for (int i = 0; i < n; ++i) {
            sb.append(MultipartEntity.ALPHABET[random.nextInt(MultipartEntity.ALPHABET.length)]);
        }
        this.body = new MultipartWriter(MultipartEntity.MESSAGES[1], null, sb.toString(), Strings.DEFAULT);
        this.contentType = new BasicHeader(MultipartEntity.MESSAGES[2], MultipartEntity.MESSAGES[4] + sb.toString());
        this.lengthStale = true;
    }
    
    public void addPart(final String s, final HttpBody httpBody) throws IOException {
        this.body.addPart(new MultipartPart(s, httpBody));
        this.lengthStale = true;
    }
    
    @Override
    public void writeTo(final OutputStream outputStream) throws IOException {
        this.body.writeTo(this.body.mode, outputStream, true);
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
        for (final MultipartPart multipartPart : this.body.parts) {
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
            long value = 0L;
            // stays -1 when a part has an unknown length or the headers cannot be written
            long result = -1L;
            boolean known = true;
            final Iterator<MultipartPart> iterator = this.body.parts.iterator();
            while (iterator.hasNext()) {
                final long length = iterator.next().body.getLength();
                if (length < 0L) {
                    known = false;
                    break;
                }
                value += length;
            }
            if (known) {
                try {
                    final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    this.body.writeTo(this.body.mode, byteArrayOutputStream, false);
                    result = value + byteArrayOutputStream.toByteArray().length;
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
    
    public void addObjectPart(final String s, final WDObjet wdObjet) throws IOException {
        if (wdObjet.isMemoBinaire()) {
            this.addPart(s, new ByteArrayBody(this, wdObjet.getDonneeBinaire(), null));
        }
        else {
            final WDChaine wdChaine = wdObjet.checkType(WDChaine.class);
            if (wdChaine != null) {
                this.addPart(s, new StringBody(wdChaine.getString(), StringBody.labels[1], Charset.forName(wdChaine.getCharset())));
            }
            else {
                this.addPart(s, new StringBody(wdObjet.getString(), StringBody.labels[1], null));
            }
        }
    }
    
    static {
        MESSAGES = new String[] { 
        	decodeChars(toCharArray3("")), 
        	decodeChars(toCharArray3("")), 
        	decodeChars(toCharArray3("")), 
        	decodeChars(toCharArray3("")),
        	decodeChars(toCharArray3("")), 
        	decodeChars(toCharArray3("")) 
        };
        ALPHABET = decodeChars(toCharArray3("")).toCharArray();
    }
    
    public static String decodeChars(final char[] array) {
        for (int length = array.length, i = 0; i < length; ++i) {
            array[i] ^= "P\u0005\u001b37".charAt(i % 5);
        }
        return StringDecoder.decode(array);
    }
    
    public static char[] toCharArray3(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 0x37;
        }
        return charArray;
    }
}
