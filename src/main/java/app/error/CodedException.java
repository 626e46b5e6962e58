/*
 * Application exception that carries an integer code, which getCode returns; the code stays 0
 * unless a constructor taking it is used.
 */
package app.error;

public class CodedException
extends AbstractAppException
{
	public int code = 0;

    /**
     * Constructeur.
     */
    public CodedException() {
        super("");
    }

	/**
	 * Constructeur.
	 */
	public CodedException(final String message) {
	    super(message);
	}

	/**
	 * Constructeur.
	 */
	public CodedException(final String message, final int code) {
	    super(message);
		this.code = code;
	}

	/**
	 * Constructeur.
	 */
	public CodedException(final int code, final String message) {
	    // Takes the same arguments in the other order and delegates to the (message, code)
	    // constructor.
	    this(message, code);
	}

    /**
	 * Constructeur.
	 */
	public CodedException(final String message, final String detail) {
	    super(message, detail);
	}

	@Override
	public int getCode() { return code; }
}
