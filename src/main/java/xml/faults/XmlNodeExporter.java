/*
 * Exports a held DOM document, or one node of it, as XML text. It picks the node from exportMode
 * bit flags and delegates to XmlWriter.serialize, reading the public fields under the instance
 * lock.
 */
package xml.faults;

import app.messages.MessageFormatter;
import app.strings.StringDecoder;
import xml.XmlException;
import xml.XmlWriter;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class XmlNodeExporter implements XmlFault {

    /**
     * Must be non-null before toXml is called: it is passed to XmlWriter.serialize for its doctype
     * even when rootNode is the node exported.
     */
    public Document document;
    public Node rootNode;
    /**
     * Inserted into the error message when a root-node export is requested but rootNode is null.
     */
    public String detail;

    public static final String[] messages = {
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

    public synchronized String toXml( int exportMode, String encoding ) throws XmlException {
        Node node = document;

        // Bit 1 selects rootNode instead of the whole document; bit 2, when set, keeps the XML
        // declaration. For example, exportMode 3 writes rootNode with a declaration, and
        // exportMode 0 writes the whole document without one.
        if ((exportMode & 1) == 1) {
            if (rootNode != null) {
                node = rootNode;
            }
            else {
                throw new XmlException(MessageFormatter.format(messages[3], detail));
            }
        }

        return XmlWriter.serialize(document, node, (exportMode & 2) != 2, encoding);
    }

    public static String xorToString(char[] encodedChars) {
        int length = encodedChars.length;
        for (int i = 0; length > i; i++) {
            char c = encodedChars[i];
            int mask = 77;
            // The default mask 77 covers i % 5 == 4 and matches the single-character flip in
            // toXorChars.
            switch (i % 5) {
                case 0 ->
                    mask = 34;
                case 1 ->
                    mask = 2;
                case 2 ->
                    mask = 31;
                case 3 ->
                    mask = 86;
            }
            encodedChars[i] = (char) (c ^ mask);
        }
        return StringDecoder.decode(encodedChars);
    }

    public static char[] toXorChars( String value ) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= '\115';
        }
        return chars;
    }
}
