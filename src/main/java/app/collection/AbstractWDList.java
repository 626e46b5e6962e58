/*
 * Wraps a subclass-supplied java.util.List as a WDObjet collection: subclasses provide the storage
 * through getList and createList, and new elements through createElement. The constructor sets
 * initialized and then calls createList. Insertion clamps the position and stores a clone unless
 * option bit 1 is set. Reading one past the end appends a fresh element when initialized is true,
 * and getClone copies every element.
 */
package app.collection;

import app.convert.TypeConverter;

import app.strings.StringDecoder;
import app.messages.MessageFormatter;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.types.WDEntier4;

import java.util.Iterator;
import java.util.List;

public abstract class AbstractWDList<T extends WDObjet> extends WDJniBase implements Iterable<T>
{
	
	/**
	 * Only when this is true does get append a new element for the index just past the end.
	 */
	public boolean initialized = false;
	
	public AbstractWDList()
	{
		initialized = true;
		createList();
	}
	
	public static final String[] messages = {
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")),
			decodeString(toCharArrayXor("")),
	};
	
	// XORs each character with a key cycling over five values, then decodes the result
	public static String decodeString(char[] message)
	{
		int length = message.length;
		for (int i = 0; length > i; i++)
			message[i] = (char) (message[i] ^ (i % 5 != 0 ? i % 5 != 1 ? i % 5 != 2 ? i % 5 != 3 ? 25 : 66 : 15 : 91 : 40));
		return StringDecoder.decode(message);
	}
	
	public static char[] toCharArrayXor(String message)
	{
		char[] result = message.toCharArray();
		if (result.length == 1) result[0] ^= 0x19;
		return result;
	}
	
	public int insertLast(WDObjet valeur, int options)
	{
		// Passing size+1 makes insertAt's minus one land on index size, so the element is
		// appended; the result is always 0.
		long n = getNbElementTotal() + 1;
		insertAt(valeur, new WDEntier4(n), options);
		return 0;
	}
	
	@Override
	public WDObjet getElement(String name, boolean erreur)
	{
		return get(TypeConverter.parseInt(name));
	}
	
	public void insertAt(WDObjet _element, WDObjet _position, int _options)
	{
		WDObjet element = (WDObjet) _element.checkType(getElementClass());
		if (element != null)
		{
			if (getList() == null)
				createList();
			
			// The position is treated as 1-based and clamped to [0, size]: with 3 elements,
			// position 10 gives min(9,3)=3 (append) and position 0 gives max(0,-1)=0 (front).
			int i = (int) Math.max(0, Math.min(_position.getInt() - 1, getNbElementTotal()));
			// bit 1 of the options: insert the element itself instead of a copy
			if ((_options & 1) > 0)
				((List) getList()).add(i, element);
			else
				((List) getList()).add(i, element.getClone());
		}
		else
			WDErreurManager.fatal(MessageFormatter.format(messages[0], _element.getNomType()));
	}
	
	@Override
	public void razVariable()
	{
	}
	
	public abstract List<T> getList();
	
	public abstract void createList();
	
	public abstract T createElement();
	
	@Override
	public WDObjet get(int index)
	{
		if (index < 0)
			WDErreurManager.fatal(MessageFormatter.format(messages[3], new String[]{}));
		long totalElement = getNbElementTotal();
		// With 3 elements, index 4 appends a createElement result when initialized is true; index
		// 5 reports a fatal error.
		if (index > totalElement)
		{
			if(index == totalElement + 1 && initialized)
			{
				insertLast(createElement(), 0);
			}
			else
			{
			WDErreurManager.fatal(MessageFormatter.format(messages[2], String.valueOf(index), String.valueOf(totalElement)));
			}
		}
		return getElementByIndice(TypeConverter.minusOneIfPositive(index));
	}
	
	@Override
	public WDObjet getClone()
	{
		AbstractWDList<T> result = (AbstractWDList<T>) super.getClone();
		List<T> list = getList();
		if (list != null)
		{
			// The copy gets its own storage from createList, then receives clones of each element,
			// so it shares no elements with this list.
			result.createList();
			for (T t : list)
			{
				result.insertLast(t.getClone(), 0);
			}
		}
		return result;
	}
	
	@Override
	public T getElementByIndice(long i)
	{
		// Out-of-range indices return null instead of throwing.
		if (i < 0 || i >= getNbElementTotal())
			return null;
		return getList().get((int) i);
	}
	
	@Override
	public long getNbElementTotal()
	{
		return getList() != null ? getList().size() : 0;
	}
	
	@Override
	public Iterator<T> iterator()
	{
		return getList() != null ? getList().iterator() : null;
	}
}
