/*
 * Persists node values in one DOM document that is kept in memory and written out by flush(),
 * either to a file or into a WDObjet. findElement() turns a node's persistence name into a chain
 * of elements, creating missing steps on store and only looking them up on load. Under the final
 * element, setText() and getText() each handle one child element for the value, the checksum or
 * the QUID. load() returns the value only when both the stored QUID and the stored checksum match
 * the node. Each instance registers a FlushCallback whose onFinish() calls flush().
 */
package app.storage;

import app.io.bom.FileUtils;
import app.platform.core.model.DataNode;
import app.platform.core.model.node.PersistentNode;
import app.convert.TypeConverter;
import app.debug.DebugAssert;
import app.runtime.AppRuntime;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * XML document-based persistence storage.
 *
 * A single DOM document holds all the persisted nodes. Each node is addressed
 * by its persistence name, and for every stored value a set of child elements
 * is written: the value (TAGS[21]), the checksum (TAGS[7]) and the QUID
 * (TAGS[19]).
 *
 * On {@link #flush()} the document is written either to a file (mode 0) or
 * into a WDObjet value (mode 1).
 */
public class XmlStorage extends AbstractStorage {
   /**
    * Null when it could not be created or parsed; store, load and flush then do nothing, because
    * findElement and flush both check it first.
    */
   public Document document;
   public String filePath = "";
   // Persistence mode of the document: 0 = file, 1 = value.
   public int mode = 0;
   /**
    * Set only in mode 1; it supplies the initial XML and receives the serialized document on each
    * flush.
    */
   public WDObjet valueHolder = null;
   /**
    * Besides the element names, indices 8 to 11 feed the transformer output properties, and 12 is
    * the message logged when the file cannot be parsed.
    */
   public static final String[] TAGS = new String[22];
   /**
    * Prefix that nodeName() puts in front of every window and champ name.
    */
   public static final String ROOT_TAG;

   @Override
   public void store(PersistentNode node, String value) {
      String valueTag = TAGS[21];
      String nodeName = node.getNomNoeudPersistance();
      // The cached name is reused only when this backend built it (support type 1); otherwise it
      // is rebuilt and cached again.
      if(nodeName.equals("") || node.getTypeSupportPersistance() != 1) {
         nodeName = this.nodeName((DataNode)node);
         node.setNomNoeudPersistance(nodeName, 1);
      }

      // Passing true creates every missing element on the path, so the first store for a node
      // builds its whole branch.
      Element element = this.findElement(nodeName, true);
      if(null != element) {
         this.setText(element, valueTag, value);
         this.setText(element, TAGS[7], node.getChecksum());
         // The QUID text is built the same way load() builds it, so the two strings are equal for
         // the same QUID.
         StringBuilder quidBuilder = StringDecoder.toBuilder("");
         quidBuilder.append(node.getQUID());
         this.setText(element, TAGS[19], quidBuilder.toString());
      }

   }

   @Override
   public String load(PersistentNode node) {
      String valueTag = TAGS[21];
      String nodeName = this.nodeName((DataNode)node);
      // Lookup without creation: a node that was never stored yields null, and the document is
      // left untouched.
      Element element = this.findElement(nodeName, false);
      String result = null;
      if(null != element) {
         String quidStr = this.getText(element, TAGS[19]);
         String storedChecksum = this.getText(element, TAGS[7]);
         StringBuilder sb = StringDecoder.toBuilder("");
         sb.append(node.getQUID());
         String currentQuid = sb.toString();
         // A missing QUID or checksum element gives null, which fails equals; either mismatch
         // leaves the result null.
         if(currentQuid.equals(quidStr) && node.getChecksum().equals(storedChecksum)) {
            result = this.getText(element, valueTag);
         }
      }

      return result;
   }

   /**
    * Mode 0 reads a file or starts a new document; mode 1 reads the XML held in a WDObjet.
    */
   public XmlStorage(Object path, int mode) {
      this.mode = mode;
      if(this.mode == 0) {
         File file = FileUtils.resolveFile(path.toString());
         this.filePath = file.getPath();
         // An existing file is parsed; a parse failure is logged and leaves the document null.
         if(file.exists()) {
            try {
               this.document = newSecureFactory().newDocumentBuilder().parse(file);
            } catch (Exception e) {
               DebugAssert.logWithCause(TAGS[12], e);
            }
         } else {
            Document newDocument;
            try {
               // A missing file starts a new in-memory document; the file itself is only written
               // by flush().
               newDocument = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
               newDocument.createElement(ROOT_TAG);
            } catch (ParserConfigurationException e) {
               newDocument = null;
            }

            this.document = newDocument;
         }
      } else {
         Object value = path;
         // Any argument that is not a WDObjet, null included, is replaced by a new WDChaine, so
         // valueHolder is never null in mode 1.
         if(!(value instanceof WDObjet)) {
            value = new WDChaine("");
         }

         this.valueHolder = (WDObjet)value;
         if(this.valueHolder.getString().equals("")) {
            try {
               this.document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            } catch (Exception e) {
               // Left without a document.
            }
         } else {
            byte[] bytesBuffer = TypeConverter.encodeUtf(this.valueHolder.getString());
            ByteArrayInputStream inputStream = new ByteArrayInputStream(bytesBuffer);
            DocumentBuilderFactory factory = newSecureFactory();

            try {
               this.document = factory.newDocumentBuilder().parse(inputStream);
            } catch (Exception e) {
               // Unreadable content: start from an empty document.
               try {
                  this.document = factory.newDocumentBuilder().newDocument();
               } catch (ParserConfigurationException e2) {
                  // Left without a document.
               }
            }
         }
      }

      // Registered in every mode, even without a document; flush() then returns at once.
      AppRuntime.instance.addCallback(new FlushCallback(this));
   }

   // Parser factory that refuses DOCTYPE declarations and does not expand entities.
   private static DocumentBuilderFactory newSecureFactory() {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      try {
         factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      } catch (ParserConfigurationException e) {
         // Feature not supported by this parser.
      }
      factory.setExpandEntityReferences(false);
      return factory;
   }

   /**
    * Resolves the full persistence name of a node by walking the component tree
    * (window > column > champ) and prefixing everything with the root tag.
    */
   public String nodeName(DataNode node) {
      // Windows: ROOT_TAG followed by the window name; columns: the parent's full name (built
      // recursively, which also caches it on the parent) followed by the column name; champs:
      // ROOT_TAG, the parent window name, the enclosing champs from buildPath, then the champ
      // name.
      StringBuffer nameBuffer = new StringBuffer("");
      if(node.isFenetre()) {
         nameBuffer.append(ROOT_TAG);
         nameBuffer.append("");
         nameBuffer.append(node.getName());
      } else if(node.isColonne()) {
         nameBuffer.append(this.nodeName((DataNode)node.getPere()));
         nameBuffer.append("");
         nameBuffer.append(node.getName());
      } else if(node.isChamp()) {
         nameBuffer.append(ROOT_TAG);
         nameBuffer.append("");
         nameBuffer.append(node.getFenetreMere().getNomFenetre());
         nameBuffer.append(this.buildPath("", (PersistentNode)node, ""));
         nameBuffer.append("");
         nameBuffer.append(node.getName());
      }

      String name = nameBuffer.toString();
      // Spaces become underscores because XML element names cannot contain spaces, and each part
      // of this name becomes an element name in findElement.
      name = name.replace(' ', '_');
      node.setNomNoeudPersistance(name, 1);
      return name;
   }

   // Reads the text content of the child element named tagName, or null if
   // it is not set.
   public final String getText(Element node, String tagName) {
      String result = null;
      if(node != null) {
         Element tag = this.findOrCreateChild(node, tagName, false);
         if(tag != null) {
            NodeList values = tag.getChildNodes();

            // Returns the first text child that is not a lone newline, so newline-only text nodes
            // are skipped; with no such child the result stays null.
            for(int i = 0; i < values.getLength(); ++i) {
               Node item = values.item(i);
               String value;
               if(item.getNodeType() == Node.TEXT_NODE) {
                  value = item.getNodeValue();
                  if(!value.equals("\n")) {
                     result = value;
                     break;
                  }
               }
            }

         }
      }

      return result;
   }

   // Walks the name down the DOM tree, optionally creating the missing steps;
   // returns the final element or null.
   public final Element findElement(String pathName, boolean createMissing) {
      Element result = null;
      if(this.document != null) {
         StringTokenizer tokens = new StringTokenizer(pathName, "");
         Element parent = null;

         Element child;
         // Each token is looked up under the previous element, starting at the document itself
         // (parent null); the first missing step ends the walk and returns null.
         for(result = null; tokens.hasMoreElements(); parent = child) {
            String current = tokens.nextToken();
            child = this.findOrCreateChild(parent, current, createMissing);
            if(null == child) {
               result = null;
               break;
            }

            result = child;
         }
      }

      return result;
   }

   // Finds (and creates when allowed) a child element named tagName under node,
   // or under the document when node is null.
   public final Element findOrCreateChild(Element node, String tagName, boolean createIfMissing) {
      Element tag = null;
      NodeList values;
      Element created;
      if(node == null) {
         // At document level, getElementsByTagName searches the whole tree, so the first matching
         // element at any depth is returned.
         values = this.document.getElementsByTagName(tagName);
         if(values == null || values.getLength() < 1) {
            if(createIfMissing) {
               created = this.document.createElement(tagName);
               // A DOM document accepts a single root element, so this creation only succeeds
               // while the document has none.
               this.document.appendChild(created);
               tag = created;
            }
         } else {
            tag = (Element)values.item(0);
         }
      } else {
         // Descendants are returned at every depth in document order, and the loop keeps the first
         // one whose parent is this node.
         values = node.getElementsByTagName(tagName);
         // only a direct child: a nested node's tags are its own
         for(int i = 0; values != null && tag == null && i < values.getLength(); ++i) {
            Node firstMatch = values.item(i);
            if(firstMatch.getParentNode() == node) {
               tag = (Element)firstMatch;
            }
         }
         if(tag == null && createIfMissing) {
            created = this.document.createElement(tagName);
            node.appendChild(created);
            tag = created;
         }
      }

      return tag;
   }

   // Writes the text content of the child element named tagName.
   public final void setText(Element node, String tagName, String text) {
      if(node != null) {
         Element tag = this.findOrCreateChild(node, tagName, true);
         Node firstChild = tag.getFirstChild();
         // An existing first text child is overwritten in place, so repeated stores keep a single
         // value instead of adding text nodes.
         if(firstChild != null && firstChild.getNodeType() == Node.TEXT_NODE) {
            firstChild.setNodeValue(text);
         } else {
            // If the first child is some other node, the new text is appended after it, and
            // getText() still finds it by scanning every child.
            Text textNode = this.document.createTextNode(text);
            tag.appendChild(textNode);
         }

      }
   }

   @Override
   public void flush() {
      if(this.document != null) {

         try {
            DOMSource source = new DOMSource(this.document);
            File destFile = FileUtils.resolveFile(this.filePath);
            StringWriter writer = new StringWriter();
            StreamResult result;
            // Mode 0 writes straight to the file; mode 1 serializes into a StringWriter whose
            // content is copied into valueHolder after the transform.
            if(this.mode == 0) {
               result = new StreamResult(destFile);
            } else {
               result = new StreamResult(writer);
            }

            TransformerFactory factory = TransformerFactory.newInstance();
            Transformer transformer = factory.newTransformer();
            transformer.setOutputProperty(TAGS[10], TAGS[11]);
            transformer.setOutputProperty(TAGS[8], TAGS[9]);
            transformer.transform(source, result);
            if(this.mode == 1) {
               this.valueHolder.setValeur(writer.toString());
            }

            writer.close();
         } catch (Exception e) {
            // Any failure while writing is logged and not rethrown; the in-memory document is
            // kept, so a later flush writes it again.
            DebugAssert.logWithCause("", e);
         }

      }
   }

   /**
    * Same in-place scheme as the other storages, with this class's own five-position key.
    */
   public static String unscramble(char[] buffer) {
      char[] chars = buffer;
      int length = buffer.length;

      for(int i = 0; length > i; ++i) {
         char c = chars[i];
         int key = i % 5;
         chars[i] = (char)(c ^ (key != 0?(key != 1?(key != 2?(key != 3?109:60):27):62):26));
      }

      return StringDecoder.decode(buffer);
   }

   public static char[] toChars(String label) {
      char[] chars = label.toCharArray();
      if(chars.length == 1) {
         chars[0] = (char)(chars[0] ^ 109);
      }

      return chars;
   }

   static {
      unscramble(toChars(""));
      // ROOT_TAG and TAGS are set during class initialization, before any constructor or
      // nodeName() call reads them.
      ROOT_TAG = unscramble(toChars(""));
      TAGS[0] = unscramble(toChars(""));
      TAGS[1] = unscramble(toChars(""));
      TAGS[2] = unscramble(toChars(""));
      TAGS[3] = unscramble(toChars(""));
      TAGS[4] = unscramble(toChars(""));
      TAGS[5] = unscramble(toChars(""));
      TAGS[6] = unscramble(toChars(""));
      TAGS[7] = unscramble(toChars(""));
      TAGS[8] = unscramble(toChars(""));
      TAGS[9] = unscramble(toChars(""));
      TAGS[10] = unscramble(toChars(""));
      TAGS[11] = unscramble(toChars(""));
      TAGS[12] = unscramble(toChars(""));
      TAGS[13] = unscramble(toChars(""));
      TAGS[14] = unscramble(toChars(""));
      TAGS[15] = unscramble(toChars(""));
      TAGS[16] = unscramble(toChars(""));
      TAGS[17] = unscramble(toChars(""));
      TAGS[18] = unscramble(toChars(""));
      TAGS[19] = unscramble(toChars(""));
      TAGS[20] = unscramble(toChars(""));
      TAGS[21] = unscramble(toChars(""));
   }
}
