/*
 * Application exception for XML export failures, carrying a message and optionally a detail.
 */
package xml;

import app.error.AbstractAppException;

public class XmlException extends AbstractAppException {

    public XmlException( String message ) {
        super( message );
    }

    public XmlException( String message , String detail ) {
        super( message , detail );
    }

}
