package app.zalnovik;

import app.codec.StringUtils;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDKeyValueCollection;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

import java.util.TreeMap;

// The named members of a variant, in their order and by name
public class MemberStore extends WDKeyValueCollection implements IWDCollection {

    public final KeyedList membres = new KeyedList(this);

    // Names compare as CheckedVariantMember compares them: case and accents aside
    public MemberStore() {
        this.map = new TreeMap<>((a, b) -> StringUtils.compare((String) a, (String) b, 20));
    }

    // The member of that name; made (without value) when missing and asked to create it
    @Override
    public WDObjet getElement(final String nom, final boolean creer) {
        WDObjet membre = this.map.get(nom);
        if (membre == null && creer) {
            membre = new CheckedVariantMember(this, nom, null);
            this.membres.add(this.membres.size(), membre);
        }
        return membre;
    }

    // Files the member under its new name; a name already taken is refused
    public void rename(final String ancien, final String nouveau) {
        if (this.map.containsKey(nouveau)) {
            throw new IllegalArgumentException(nouveau);
        }
        final WDObjet membre = this.map.remove(ancien);
        if (membre != null) {
            this.map.put(nouveau, membre);
        }
    }

    @Override
    public long getNbElementTotal() {
        return this.membres.size();
    }

    @Override
    public WDObjet getElementByIndice(final long indice) {
        return (WDObjet) this.membres.get((int) indice);
    }

    // The members' type, VariantMember's
    @Override
    public int getTypeElement() {
        return 2038;
    }

    @Override
    public Class getElementClass() {
        return VariantMember.class;
    }
}
