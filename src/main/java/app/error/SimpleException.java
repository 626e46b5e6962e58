/*
 * Application exception that holds only a message and uses the base class defaults for everything
 * else.
 */
package app.error;

public class SimpleException
extends AbstractAppException
{
	/**
	 * Constructeur.
	 */
	public SimpleException(final String message) {
	    super(message);
	}
}
