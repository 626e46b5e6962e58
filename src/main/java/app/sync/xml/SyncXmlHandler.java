/*
 * Builds connection and repository descriptions for a WDHF_Contexte from a SAX stream of XML
 * events. The boolean fields track which element the parser is currently inside. startElement
 * creates the pending WDHF_Connexion, Repository or Column and records the current child tag name.
 * characters routes trimmed text into the pending object according to that tag, and endElement
 * hands finished objects to the context, or a column to its repository, then clears them so the
 * next element starts fresh. The version attribute of the context element sets a level that
 * decides whether one connection value is transformed before use.
 */
package app.sync.xml;

import app.codec.DeviceUtil;
import app.codec.StringUtils;
import app.convert.TypeConverter;
import app.db.sql.dialect.Column;
import app.db.sql.dialect.ConfigListener;
import app.db.sql.dialect.Repository;
import app.runtime.RunMode;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.database.hf.WDHF_Connexion;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class SyncXmlHandler extends DefaultHandler implements ConfigListener {
    public static final String contextTag;
    /**
     * These constants are compared against element and attribute names in the SAX callbacks. The
     * remaining ones are assigned in the static block, which runs before any handler exists.
     */
    public static final String charset = decrypt(toKeyChars(""));
    public static final String sourceNameAttr;
    public static final String portAttr;
    public static final String nameAttr = decrypt(toKeyChars(""));
    public static final String listTag = decrypt(toKeyChars(""));
    public static final String descriptionAttr = decrypt(toKeyChars(""));
    public static final String versionAttr = decrypt(toKeyChars(""));
    public static final String sourceOptionAttr;
    public static final String columnTag = decrypt(toKeyChars(""));
    public static final String hostTag = decrypt(toKeyChars(""));
    public static final String portTag = decrypt(toKeyChars(""));
    public static final String pathAttr = decrypt(toKeyChars(""));
    public static final String versionValue = decrypt(toKeyChars(""));
    public static final String modeValue = decrypt(toKeyChars(""));
    public static final String levelTag = decrypt(toKeyChars(""));
    public static final String flagTag = decrypt(toKeyChars(""));
    public static final String enabledAttr = decrypt(toKeyChars(""));
    public static final String levelValueTag;
    public static final String connexionTag = decrypt(toKeyChars(""));
    public static final String optionAttr = decrypt(toKeyChars(""));
    public static final String repositoryTag;
    public static final String visibleAttr = decrypt(toKeyChars(""));
    public static final String emptyValue = decrypt(toKeyChars(""));
    public static final String entryTag;
    public static final String entryKeyTag;
    public static final String entryValueTag;
    public static final String dataTag = decrypt(toKeyChars(""));
    public static final String descriptionFlagAttr;
    /**
     * Nesting flags: each is set by the matching start tag and cleared by its end tag, and
     * characters only acts when the right combination holds.
     */
    public boolean inContext = false;
    public boolean inRepository = false;
    public boolean inColumn = false;
    public boolean inConnexion = false;
    public boolean inFlag = false;
    public boolean inEntry = false;
    /**
     * Name of the latest start tag seen inside a connection or column; characters uses it to pick
     * the field that text belongs to.
     */
    public String currentTag = "";
    public WDHF_Connexion connexion = null;
    public Repository repository = null;
    public Column column = null;
    /**
     * Stays 1 unless the context element carries a version attribute; 2 or more makes characters
     * transform the entry key text.
     */
    public int level = 1;
    /**
     * Holds the name of the entry being read; it is only taken when empty, and endElement clears
     * it at the entry's end.
     */
    public String entryName = "";
    public WDHF_Contexte context = null;

    static {
        decrypt(toKeyChars(""));
        levelValueTag = decrypt(toKeyChars(""));
        contextTag = decrypt(toKeyChars(""));
        sourceNameAttr = decrypt(toKeyChars(""));
        sourceOptionAttr = decrypt(toKeyChars(""));
        portAttr = decrypt(toKeyChars(""));
        repositoryTag = decrypt(toKeyChars(""));
        entryTag = decrypt(toKeyChars(""));
        entryKeyTag = decrypt(toKeyChars(""));
        entryValueTag = decrypt(toKeyChars(""));
        descriptionFlagAttr = decrypt(toKeyChars(""));
    }


    public SyncXmlHandler(WDHF_Contexte context) {
        this.context = context;
    }

    /**
     * Works in place on the given array: each character is XORed with a key picked by its index
     * modulo 5 (0→53, 1→65, 2→38, 3→51, 4→108; for example index 7 gives 7 % 5 = 2, so XOR 38),
     * and the result goes to StringDecoder.decode.
     */
    public static String decrypt(char[] chars) {
        int length = chars.length;

        for (int i = 0; length > i; i++) {
            char c1 = chars[i];
            int i1 = i % 5;
            chars[i] = (char) (c1 ^ (i1 != 0 ? i1 != 1 ? i1 != 2 ? i1 != 3 ? 108 : 51 : 38 : 65 : 53));
        }

        return StringDecoder.decode(chars);
    }

    /**
     * A one-character value is XORed with 108 before it is returned; arrays of any other length
     * come back unchanged.
     */
    public static char[] toKeyChars(String value) {
        char[] chars = value.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (108 ^ chars[0]);
        }

        return chars;
    }

    /**
     * Drops the pending objects and the context, but leaves the nesting flags and level as they
     * are.
     */
    public void reset() {
        this.currentTag = "";
        this.connexion = null;
        this.repository = null;
        this.column = null;
        this.entryName = "";
        this.context = null;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // The local name is only used in the focused state, otherwise the qualified name
        String name;
        if (DeviceUtil.getRunMode() == RunMode.FOCUSED) {
            name = localName;
        } else {
            name = qName;
        }

        // Until the context start tag arrives, every element is ignored; its version attribute
        // becomes the level and its option is passed to the context.
        if (!this.inContext) {
            if (name.equals(contextTag)) {
                this.inContext = true;
                String value = attributes.getValue(versionAttr);
                if (value != null) {
                    this.level = TypeConverter.parseInt(value);
                }

                value = attributes.getValue(optionAttr);
                if (value != null) {
                    this.context.setOption(value);
                }
            }
        } else {
            // At the top level of the context, only the connection, repository and column start
            // tags are recognised. Each creates its object only when none is pending, so a
            // repeated start tag keeps the existing one.
            if (!this.inConnexion && !this.inColumn) {
                if (name.equals(connexionTag)) {
                    if (this.connexion == null) {
                        // Integer.parseInt throws NumberFormatException if the port attribute is
                        // absent or not numeric, and the exception leaves this callback.
                        this.connexion = new WDHF_Connexion(attributes.getValue(nameAttr), Integer.parseInt(attributes.getValue(portAttr)));
                    }

                    this.inConnexion = true;
                } else if (name.equals(repositoryTag)) {
                    this.inRepository = true;
                    if (this.repository == null) {
                        this.repository = new Repository(attributes.getValue(nameAttr));
                        if (attributes.getValue(descriptionAttr) == null) {
                            this.repository.setDescription("");
                        } else {
                            this.repository.setDescription(attributes.getValue(descriptionAttr));
                        }

                        this.repository.setSourceName(attributes.getValue(sourceNameAttr));
                        if (attributes.getValue(enabledAttr) != null) {
                            this.repository.setEnabled(attributes.getValue(enabledAttr).equals(""));
                        }

                        if (attributes.getValue(sourceOptionAttr) != null) {
                            this.repository.setSourceOption(attributes.getValue(sourceOptionAttr));
                        }
                    }
                } else if (name.equals(columnTag)) {
                    this.inColumn = true;
                    if (this.column == null) {
                        // A column can start outside any repository; endElement then discards it
                        // because no repository is open.
                        this.column = new Column(attributes.getValue(nameAttr));
                    }
                }
            } else {
                // Every start tag inside a connection or column is recorded here, even ones with
                // no branch below, so later text is matched against the newest tag.
                this.currentTag = name;
                if (this.inColumn) {
                    if (name.equals(listTag)) {
                        // When the visible attribute fails the comparison, the column is marked
                        // visible and the path and description flag are left unset.
                        if (!attributes.getValue(visibleAttr).equals("")) {
                            this.column.visible = true;
                            return;
                        }

                        this.column.setPath(attributes.getValue(pathAttr));
                        this.column.descriptionFlag = attributes.getValue(descriptionFlagAttr).equals("");
                    } else if (name.equals(flagTag)) {
                        this.inFlag = true;
                    } else if (name.equals(entryTag)) {
                        this.inEntry = true;
                        if (this.entryName.equals("")) {
                            this.entryName = attributes.getValue(nameAttr);
                        }
                    } else if (this.currentTag.equals(versionValue)) {
                        this.column.mode = 1;
                    } else if (this.currentTag.equals(modeValue)) {
                        this.column.mode = 2;
                    }
                }
            }
        }

    }

    @Override
    public void characters(char[] chars, int start, int length) throws SAXException {
        // Whitespace-only text between elements is dropped here, so only real content reaches the
        // branches below.
        String text = (new String(chars, start, length)).trim();
        if (!text.equals("")) {
            if (this.inContext) {
                if (!this.inConnexion) {
                    if (this.inRepository) {
                        if (this.inColumn) {
                            if (this.inFlag) {
                                // Inside an entry, only the empty-value tag's text is used;
                                // anything else in the entry is ignored by the return.
                                if (this.inEntry) {
                                    if (this.currentTag.equals(emptyValue)) {
                                        // Boolean.parseBoolean is true only for "true" in any
                                        // case, so "true" stores false and any other text stores
                                        // true. Clearing currentTag stops a second chunk of the
                                        // same text from being stored again.
                                        this.column.putEntry(this.entryName, !Boolean.parseBoolean(text));
                                        this.currentTag = "";
                                    }

                                    return;
                                }
                            }

                            if (this.currentTag.equals(levelTag)) {
                                // The level, level-value and data tags are parsed with
                                // Integer.parseInt, so non-numeric text throws
                                // NumberFormatException out of the callback.
                                this.column.level = Integer.parseInt(text);
                                return;
                            }

                            if (this.currentTag.equals(levelValueTag)) {
                                this.column.levelValue = Integer.parseInt(text);
                                return;
                            }

                            if (this.currentTag.equals(emptyValue)) {
                                // Uses the same inverted boolean rule as the entry value: "true"
                                // makes the column inactive.
                                this.column.active = !Boolean.parseBoolean(text);
                                return;
                            }

                            if (this.currentTag.equals(dataTag)) {
                                this.column.dataValue = Integer.parseInt(text);
                            }
                        }
                    }
                } else {
                    // Connection text is only used after a connection object exists; currentTag
                    // selects which connection method gets it.
                    if (this.connexion != null) {
                        if (this.currentTag.equals(hostTag)) {
                            this.connexion.n(text);
                            return;
                        }

                        if (this.currentTag.equals(portTag)) {
                            this.connexion.d(text);
                            return;
                        }

                        if (this.currentTag.equals(entryKeyTag)) {
                            // From level 2 on this value is stored encoded
                            if (this.level >= 2) {
                                text = TypeConverter.decodeUtf(StringUtils.decodeBase64(TypeConverter.encodeWithCharset(text, charset)));
                            }

                            this.connexion.f(text);
                        } else if (this.currentTag.equals(entryValueTag)) {
                            this.connexion.a(text);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String name;
        // Chooses the name in the same way as startElement, so the start and end tags of an
        // element compare equally.
        if (DeviceUtil.getRunMode() == RunMode.FOCUSED) {
            name = localName;
        } else {
            name = qName;
        }

        // Closing the context only clears its flag; pending objects and the level stay as they
        // are.
        if (name.equals(contextTag)) {
            this.inContext = false;
        } else if (!name.equals(connexionTag)) {
            if (!name.equals(repositoryTag)) {
                if (name.equals(columnTag)) {
                    this.inColumn = false;
                    if (this.repository != null) {
                        // The column goes to the open repository if there is one, and is dropped
                        // in either case so the next column start creates a new one.
                        this.repository.addColumn(this.column);
                    }

                    this.column = null;
                } else if (name.equals(flagTag)) {
                    this.inFlag = false;
                } else if (name.equals(entryTag)) {
                    this.inEntry = false;
                    this.entryName = "";
                }
            } else {
                this.inRepository = false;
                if (this.repository != null) {
                    // The finished repository is handed to the context and cleared, so a later
                    // repository element creates a new object instead of reusing this one.
                    this.context.addDescription(this.repository);
                    this.repository = null;
                }
            }
        } else {
            this.inConnexion = false;
            if (this.connexion != null) {
                // Clearing the connection after handing it over lets the next connection element
                // build a new object.
                this.context.addConnexion(this.connexion);
                this.connexion = null;
            }
        }

    }
}
