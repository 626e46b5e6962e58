/*
 * Rebuilds InternalWindowState objects from a Parcel with a given class loader and allocates typed
 * arrays, using the Parcelable creator method shapes without implementing that interface.
 */
package app.ui.embed;

import android.os.Parcel;

import fr.pcsoft.wdjava.ui.champs.fenetreinterne.InternalWindowState;

public final class InternalWindowStateFactory
{
	public Object readFromParcel(final Parcel source, final ClassLoader loader)
	{
		return new InternalWindowState(source, loader);
	}

	
	public Object[] newArray(final int size)
	{
		return new InternalWindowState[size];
	}
}
