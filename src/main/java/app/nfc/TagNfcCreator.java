/*
 * Parcelable creator that rebuilds a whole TagNFC from a parcel through its parcel constructor,
 * and allocates TagNFC arrays.
 */
package app.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.nfc.WDNFCManager;

public final class TagNfcCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new WDNFCManager.TagNFC(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new WDNFCManager.TagNFC[size];
    }
}
