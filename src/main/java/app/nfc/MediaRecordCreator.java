/*
 * Parcelable creator that rebuilds media tag records by handing the parcel to the record's parcel
 * constructor, and allocates arrays of that record type.
 */
package app.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.nfc.WDNFCManager;

public final class MediaRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new WDNFCManager.TagRecordMedia(parcel, null);
    }

    @Override
    public Object[] newArray(int size) {
        return new WDNFCManager.TagRecordMedia[size];
    }
}
