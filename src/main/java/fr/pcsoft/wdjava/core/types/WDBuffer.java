/*
 * Holds a WL buffer as a byte array and maps it to text one byte per character through ISO-8859-1,
 * so bytes 0–255 survive a round trip through getString and setValeur(String).
 */
package fr.pcsoft.wdjava.core.types;

import app.types.ObjectFactory;
import app.zalnovik.BufferFactory;

import fr.pcsoft.wdjava.core.WDObjet;

import java.nio.charset.StandardCharsets;

// A buffer of bytes
public class WDBuffer extends WDObjet {
    private byte[] valeur;

    public WDBuffer() {
        this(new byte[0]);
    }

    public WDBuffer(byte[] valeur) {
        // Keeps the array it is given, so the caller and the buffer share it.
        this.valeur = valeur;
    }

    public WDBuffer(WDObjet valeur) {
        setValeur(valeur);
    }

    @Override
    public int getTypeVar() {
        return 28;
    }

    @Override
    public void razVariable() {
        valeur = new byte[0];
    }

    @Override
    public String getString() {
        return new String(valeur, StandardCharsets.ISO_8859_1);
    }

    @Override
    public void setValeur(String valeur) {
        this.valeur = valeur.getBytes(StandardCharsets.ISO_8859_1);
    }

    @Override
    public void setValeur(WDObjet valeur) {
        WDBuffer buffer = valeur.checkType(WDBuffer.class);
        if (buffer != null) {
            // Copies the bytes, so the two buffers do not share one array afterwards.
            this.valeur = buffer.valeur.clone();
        } else {
            setValeur(valeur.getString());
        }
    }

    static {
        ObjectFactory.register(WDBuffer.class, new BufferFactory());
    }
}
