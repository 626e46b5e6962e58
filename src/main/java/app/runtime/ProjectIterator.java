package app.runtime;

import java.util.Iterator;

public final class ProjectIterator implements Iterator
{
	public final BaseApplication	_cb;
	public int											index;
	public int											count;

	public ProjectIterator(BaseApplication cb)
	{
		_cb = cb;
		index = 0;
		count = 0;
		if (_cb.project != null) {
			count++;
		}
		if (_cb.projectList != null) {
			count += _cb.projectList.size();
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
			if (_cb.project != null) {
				if (index == 0) {
					return _cb.project;
				}
				return _cb.projectList.get(index - 1);
			}
		}
		finally {
			index++;
		}
		return _cb.projectList.get(index - 1);
	}

	@Override
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
}
