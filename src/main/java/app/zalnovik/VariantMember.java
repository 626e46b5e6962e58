/*
 * Holds one named variant value as a WDVariableBase keyed by a String, and exposes it through the
 * engine's property interface. Reads normalise the stored value lazily. getValeur wraps any
 * non-variant value in a WDVariant. get on an unset member first installs an IndexedTable.
 * getElement on an unset member installs a MemberStore so that named children can be created.
 * setValeur unwraps an incoming WDVariant, so value holds the inner object until getValeur wraps
 * it again. Every rename goes through setName, which CheckedVariantMember overrides to keep its
 * store in step.
 */
package app.zalnovik;

import app.annotation.Named;
import app.messages.MessageFormatter;
import app.property.WDVariableBase;
import app.strings.StringDecoder;
import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDKeyValueCollection;
import fr.pcsoft.wdjava.core.types.WDVariant;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

@Named("MembreVariant")
public class VariantMember extends WDVariableBase<String> {

    /**
     * Permet de stocker une valeur variant nommée (lui même étant nommé)
     * @param key la clé de cette valeur within the containing collection
     * @param value la valeur
     */
    public VariantMember(final String key, final WDObjet value) {
        super(key, value);
    }

    @Override
    public EWDPropriete[] getSupportedProps() {
        // Returns this instance's own memberProps array, so a caller that writes into it changes
        // what this member reports.
        return memberProps;
    }

    /**
     * Of these six properties, PROP_NOM and PROP_MEMBRE get special handling in getProp and
     * setProp, and the rest are left to WDVariableBase.
     */
    public final EWDPropriete[] memberProps = {
            EWDPropriete.PROP_NOM,
            EWDPropriete.PROP_VALEUR,
            EWDPropriete.PROP_EXISTE,
            EWDPropriete.PROP_TYPE,
            EWDPropriete.PROP_OCCURRENCE,
            EWDPropriete.PROP_MEMBRE,
    };

    public void setName(final String name) {
        // A plain key assignment with no collision check; subclasses that keep an index run their
        // checks before calling it.
        this.key = name;
    }

    @Override
    public void setProp(final EWDPropriete propriete, final String valeur) {
        // A name set from a string goes through setName, so an override such as the store-checked
        // one in CheckedVariantMember takes effect.
        switch (propriete) {
            case PROP_NOM:
                setName(valeur);
                break;
            default:
                super.setProp(propriete, valeur);
        }
    }

    @Override
    public void setProp(final EWDPropriete propriete, final WDObjet valeur) {
        switch (propriete) {
            case PROP_NOM: {
                // Converts the object to its string and reuses the string overload, so both
                // setProp paths end in setName.
                setProp(propriete, valeur.getString());
                break;
            }
            case PROP_MEMBRE: {
                // Assigning the member property reports messages[0], formatted with the property's
                // name, through WDErreurManager.fatal instead of delegating to the superclass.
                WDErreurManager.fatal(MessageFormatter.format(messages[0], propriete.getWLName()));
                break;
            }
            default:
                super.setProp(propriete, valeur);
        }
    }

    @Override
    public WDObjet getProp(final EWDPropriete propriete) {
        switch (propriete) {

            case PROP_NOM: {
                // A null key is reported as an empty string rather than failing.
                return new WDChaine(key == null ? "" : key);
            }

            case PROP_MEMBRE: {
                final WDObjet valeur = this.value;
                if (valeur != null) {
                    // The held value is returned itself only when it is a collection whose element
                    // class is VariantMember. Otherwise a fresh MemberStore is returned, and it is
                    // not stored into value.
                    final IWDCollection collection = valeur.checkType(IWDCollection.class);
                    if (collection != null && collection.getElementClass() == VariantMember.class) {
                        return (WDObjet) collection;
                    }
                }

                return new MemberStore();
            }

        }

        return super.getProp(propriete);
    }

    @Override
    public WDObjet getValeur() {
        // The wrapper is stored back into value, so later calls find a WDVariant and skip the
        // wrap. A null value stays null.
        if (this.value != null && !(this.value instanceof WDVariant)) {
            this.value = new WDVariant(this.value);
        }
        return super.getValeur();
    }

    @Override
    public WDObjet get(final int index) {
        // An unset member becomes an IndexedTable of size 0, which getValeur then wraps in a
        // WDVariant, so get(i) on a fresh member indexes that wrapped table.
        if (this.value == null) {
            this.value = new IndexedTable(0);
        }
        return this.getValeur().get(index);
    }

    @Override
    public WDObjet getElement(final String name, final boolean create) {
        // A value that is neither a variant nor a key-value collection is first searched through
        // the superclass with creation off. Only a miss falls through to the variant path below.
        if (this.value != null && !(this.value instanceof WDVariant) && !(this.value instanceof WDKeyValueCollection)) {
            final WDObjet result = super.getElement(name, false);
            if (result != null) {
                return result;
            }
        }

        if (this.value == null) {
            // An unset member gets a MemberStore, and the lookup goes straight to it without
            // passing through getValeur, so the store is not wrapped yet.
            this.value = new MemberStore();
            return this.value.getElement(name, create);
        }

        // Any other value is wrapped by getValeur, and the lookup runs on that variant with create
        // passed through as given.
        return this.getValeur().getElement(name, create);
    }

    public void setValeur(final WDObjet valeur) {
        // Stores the variant's inner value rather than the variant itself, so value is never a
        // WDVariant right after this call; getValeur wraps it again on read.
        final WDVariant variant = valeur.checkType(WDVariant.class);
        super.setValeur(variant != null ? variant.getValeur() : valeur);
    }

    /**
     * Returns the type name of this member.
     *
     * @return the type name.
     */
    @Override
    public String getNomType() {
        return MessageFormatter.getMessage(messages[1], new String[0]);
    }

    // XOR-unmasks the encoded literal before decoding it
    public static String decode(char[] chars) {
        // The mask cycles by position modulo 5: indices 0 and 5 use 55, and indices 1 and 6 use
        // 84.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 55;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 118;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 94;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return StringDecoder.decode(chars);
    }

    public static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        // Only a one-character string gets this extra XOR with 0x5e, on top of decode's key of 55
        // at index 0.
        if (chars.length == 1) {
            chars[0] ^= 0x5e;
        }
        return chars;
    }

    /**
     * messages[0] is the property-assignment error used in setProp, and messages[1] is the type
     * name returned by getNomType, so the order of these entries matters.
     */
    public static final String[] messages = new String[]{
            decode(toChars("")),
            decode(toChars("")),
    };

    @Override
    public int getTypeVar() {
        return 2038;
    }
}
