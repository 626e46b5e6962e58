package app.error;

import fr.pcsoft.wdjava.core.WDObjet;

public abstract class AbstractAppException
extends Exception
{

    public String detail = null;

    /**
     * Constructeur.
     *
     * @param message Message du contexte de l'erreur.
     */
    public AbstractAppException(final String message) {
        super( message != null ? message : "" );
    }

    /**
     * Constructeur.
     *
     * @param message Message du contexte de l'erreur.
     * @param detail  Détail de l'erreur.
     */
    public AbstractAppException(final String message, final String detail) {
        super( message );
        this.detail = detail;
    }

    /**
     * Retourne la valeur du flag associé à l'exception.
     */
    public boolean isFlagged() { return false; }

    /**
     * Retourne le code associé à l'exception.
     */
    public int getCode() { return 0; }

    /**
     * Retourne la valeur {@code long} associé à l'exception.
     */
    public long getLongValue() { return 0L; }

    /**
     * Retourne la valeur {@code int} associé à l'exception.
     */
    public int getIndex() { return 0; }

    /**
     * Retourne la valeur {@code double} associé à l'exception.
     */
    public double getDoubleValue() { return 0.0; }

    /**
     * Retourne le détail de l'exception, ou une chaîne vide.
     */
    public String getText() { return ( detail != null ) ? detail : "" ; }

    /**
     * Retourne la valeur {@code String} associé à l'exception.
     */
    public String getDetail() { return ""; }

    /**
     * Retourne la valeur {@code boolean} associé à l'exception.
     */
    public boolean hasValue() { return false; }

    /**
     * Retourne le nom de l'exception.
     */
    public String getName() { return ""; }

    /**
     * Retourne la valeur associé à l'exception.
     */
    public WDObjet getValue() { return null; }

    @Override
    public String toString() {
        return this.getMessage();
    }
}
