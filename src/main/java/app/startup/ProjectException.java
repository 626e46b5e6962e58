package app.startup;

import app.error.AbstractAppException;

/**
 * Error raised by the project loader, with an optional numeric code.
 */
public class ProjectException extends AbstractAppException {

	public int code = 0;

    public ProjectException(int pCode, String pMessage) {
        super(pMessage);
        code = pCode;
    }

    public ProjectException(String pMessage) {
        super(pMessage);
    }

	@Override
	public int getCode() {
		return code;
	}

}
