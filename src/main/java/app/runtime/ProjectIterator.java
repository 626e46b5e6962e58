/*
 * Iterates the application's main project first, if set, then each entry of projectList. The count
 * is fixed at construction, so later list changes are not reflected.
 */
package app.runtime;

import java.util.Iterator;

public final class ProjectIterator implements Iterator
{
	public final BaseApplication	application;
	public int											index;
	public int											count;

	public ProjectIterator(BaseApplication application)
	{
		this.application = application;
		index = 0;
		count = 0;
		if (application.project != null) {
			count++;
		}
		if (application.projectList != null) {
			count += application.projectList.size();
		}
	}

	@Override
	public boolean hasNext()
	{
		return index < count;
	}

	@Override
	public Object next()
	{
		try {
			if (application.project != null) {
				if (index == 0) {
					return application.project;
				}
				return application.projectList.get(index - 1);
			}
		}
		finally {
			index++;
		}
		return application.projectList.get(index - 1);
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
