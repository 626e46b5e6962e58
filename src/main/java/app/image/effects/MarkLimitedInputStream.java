package app.image.effects;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class MarkLimitedInputStream extends BufferedInputStream
{
	private final static int	MIN_READ_LIMIT = 128*1024;
/**
 * Creates a new instance using default buffer size.
 *
 * @param in     the input stream to filter reads on.
 */
public MarkLimitedInputStream(InputStream in)
{
	super(in);
}

/**
 * Marks the current position, using a read limit of at least
 * {@link #MIN_READ_LIMIT} bytes.
 *
 * @param pReadLimit  the requested maximum number of bytes that can be read
 *                    before the mark position becomes invalid.
 */
@Override
public synchronized void mark(int pReadLimit)
{
	super.mark(Math.max(pReadLimit,MIN_READ_LIMIT));
}

}
