package app.http.form;

import java.io.File;

public class TaggedFile extends java.io.File
{
	public String tag;
	
	public TaggedFile(File file)
	{
		super(file.getPath());
		this.tag = "";
	}
}
