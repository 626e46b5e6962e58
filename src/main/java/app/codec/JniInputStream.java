/*
 * Adapts a native read handle to the InputStream API by forwarding reads to WDJNIHelper.read and
 * rethrowing its exceptions as IOException.
 */
package app.codec;

import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.jni.WDJNIHelper;

import java.io.IOException;
import java.io.InputStream;

final public class JniInputStream extends InputStream
{
	public long	handle	= 0;

	public JniInputStream(long handle)
	{
		this.handle = handle;
	}

	@Override
	public int read() throws IOException
	{
		final byte[] chunk = new byte[1];
		// Masking with 0xFF keeps a byte such as 0xFF from coming back as -1, which would read as
		// end of stream.
		return (read(chunk, 0, 1) != -1 ? chunk[0] & 0xFF : -1);
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException
	{
		try {
			final int n = WDJNIHelper.read(handle, buffer, offset, length);
			// A native count of zero is reported as -1, meaning end of stream.
			return (n == 0 ? -1 : n);
		}
		catch(final WDJNIException e) {
			throw(new IOException(e.getMessage()));
		}
	}
}
