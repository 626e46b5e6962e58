/*
 * Contract for a part's content: its bytes, their length, and metadata that MultipartPart turns
 * into part headers.
 */
package app.http.form;

import java.io.IOException;
import java.io.OutputStream;

public abstract interface HttpBody
{
	public abstract String getFileName();
	
	public abstract void writeTo(final OutputStream outputStream)
			throws IOException;
	
	public abstract long getLength();
	
	public abstract String getTransferEncoding();
	
	public abstract String getCharset();
}
