/*
 * Serializes a DOM node to a string with an identity Transformer. Output properties come from the
 * positional labels table. The Document supplies only its doctype IDs; the given root is what gets
 * written. Transformer failures are rethrown as XmlException carrying only the original message.
 */
package xml;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Node;

import app.strings.StringDecoder;

public class XmlWriter {

    /**
     * Keys and values for Transformer output properties, decoded once. Indexes 0 and 8 are each
     * read in two places.
     */
    public static final String[] labels = {
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars("")),
        xorToString(toXorChars(""))};

    /**
     * The document must be non-null because its doctype is read. For example, omitDeclaration
     * false with encoding "" sets labels[8] to labels[0] and leaves the encoding at the
     * transformer's default.
     */
    public static String serialize( Document document, Node root, boolean omitDeclaration, String encoding ) throws XmlException {
        StringWriter writer = new StringWriter();

        try {
            DOMSource source = new DOMSource(root);
            StreamResult result = new StreamResult(writer);

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(labels[3], labels[0]);
            transformer.setOutputProperty(labels[9], labels[4]);
            transformer.setOutputProperty(labels[10], labels[2]);

            // Each doctype ID is copied only when present, so a doctype with only a system ID sets
            // just that property.
            DocumentType doctype = document.getDoctype();
            if (doctype != null) {
                if (document.getDoctype().getPublicId() != null) {
                    transformer.setOutputProperty(labels[7], document.getDoctype().getPublicId());
                }

                if (document.getDoctype().getSystemId() != null) {
                    transformer.setOutputProperty(labels[5], document.getDoctype().getSystemId());
                }
            }

            if (!omitDeclaration) {
                transformer.setOutputProperty(labels[8], labels[0]);
            }
            else {
                transformer.setOutputProperty(labels[8], labels[6]);
            }

            // Null and empty encodings both fall back to the transformer's default.
            if (encoding != null && !encoding.equals("")) {
                transformer.setOutputProperty(labels[1], encoding);
            }

            transformer.transform(source, result);
            return writer.toString();
        }
        catch (TransformerException ex) {
            throw new XmlException(ex.getMessage());
        }
        finally {
            // Runs after toString has produced the result, so closing cannot change the returned
            // text; the IOException declared by close is ignored.
            try {
                writer.close();
            }
            catch (IOException ignored) {}
        }
    }

    public static String xorToString(char[] encodedChars) {
        int length = encodedChars.length;
        for (int i = 0; length > i; i++) {
            char c = encodedChars[i];
            encodedChars[i] = (char) (c ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 23 : 77 : 37 : 44 : 15));
        }
        return StringDecoder.decode(encodedChars);
    }

    public static char[] toXorChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '\027';
        }
        return chars;
    }
}
