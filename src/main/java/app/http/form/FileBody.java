/*
 * Body part that streams a file from disk. The constructor fixes the file, takes the file name
 * from its path and leaves the charset null, and writeTo copies the contents to the output when
 * asked.
 */
package app.http.form;

import app.strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileBody extends BaseBody
{
	public static final String[] labels = new String[] {
			FileBody.decode(toChars("")),
			FileBody.decode(toChars("")),
			FileBody.decode(toChars("")) };
	public final File file;
	public final String fileName;
	public final String charset;
	
	public FileBody(MultipartEntity multipartEntity, File file, String mimeType)
	{
		super(mimeType);
		if (file == null)
		{
			throw new IllegalArgumentException(
					labels[1]);
		}
		try
		{
			this.file = file;
		}
		catch (IllegalArgumentException exception)
		{
			throw exception;
		}
		// File.getName gives the last path segment, so /tmp/a/report.pdf yields report.pdf.
		this.fileName = file.getName();
		// With a null charset, MultipartPart adds no charset segment for this part.
		this.charset = null;
	}
	
	public static String decode(char[] chars)
	{
		int length = chars.length;
		int i = 0;
		while (length > i)
		{
			int ch = chars[i];
			int key;
			switch (i % 5)
			{
			case 0:
				key = 78;
				break;
			case 1:
				key = 76;
				break;
			case 2:
				key = 48;
				break;
			case 3:
				key = 66;
				break;
			default:
				key = 43;
				break;
			}
			chars[i] = (char) (ch ^ key);
			i++;
		}
		return StringDecoder.decode(chars);
	}
	
	public static char[] toChars(String s)
	{
		char[] chars = s.toCharArray();
		if (chars.length == 1)
		{
			chars[0] ^= 43;
		}
		return chars;
	}
	
	@Override
	public String getFileName()
	{
		return this.fileName;
	}
	
	@Override
	public void writeTo(OutputStream outputStream) throws IOException
	{
		if (outputStream == null)
			throw new IllegalArgumentException(labels[0]);
		InputStream in = new java.io.FileInputStream(this.file);
		try
		{
			// Copies in chunks of up to 4096 bytes, so a 10000-byte file takes writes of 4096,
			// 4096 and 1808 bytes.
			byte[] tmp = new byte[4096];
			int l;
			while ((l = in.read(tmp)) != -1)
				try
				{
					outputStream.write(tmp, 0, l);
				}
				catch (IOException e)
				{
					throw e;
				}
			outputStream.flush();
		}
		finally
		{
			// The input is closed even if a write throws; the output stream is flushed but left
			// open for the caller.
			in.close();
		}
	}
	
	@Override
	public long getLength()
	{
		// Read from disk on each call. File.length returns 0 for a missing file, and the value can
		// differ from what writeTo later sends if the file changes.
		return this.file.length();
	}
	
	@Override
	public String getTransferEncoding()
	{
		return labels[2];
	}
	
	@Override
	public String getCharset()
	{
		return this.charset;
	}
}
