/*
 * Parcelable creator that rebuilds UncoverState objects from a Parcel and allocates UncoverState
 * arrays for the platform's parcel machinery.
 */
package app.ui.embed.ext.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.ui.champs.slidingmenu.uncover.UncoverState;

public final class UncoverStateCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(final Parcel source)
	{
		// No class loader is handed to the UncoverState constructor here.
		return new UncoverState(source, null);
	}

	
	@Override
	public Object[] newArray(final int size)
	{
		return new UncoverState[size];
	}
}
