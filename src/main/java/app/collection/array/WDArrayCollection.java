package app.collection.array;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.types.collection.IWDCollection;

/**
 * Collection interface for array types, with operations for assignment,
 * filling from integers, adding elements and querying collection properties.
 */

public interface WDArrayCollection extends IWDCollection
{

	void assignFrom(WDArrayCollection other);

	void fillFromArray(int[] array, int count);

	int addElement(WDObjet element, int flag);

	int getNbDimensions();

	boolean isTableauAssociatif();

	boolean isValid();

	IWDAllocateur getAllocateur();

}
