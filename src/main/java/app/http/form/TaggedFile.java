/*
 * File subclass that copies another File's path and carries a public mimeType field, which starts
 * empty.
 */
package app.http.form;

import java.io.File;

public class TaggedFile extends java.io.File
{
	public String mimeType;
	
	public TaggedFile(File file)
	{
		super(file.getPath());
		this.mimeType = "";
	}
}
