/*
 * Rebuilds an empty tag record from a parcel by returning one shared instance, so it reads nothing
 * from the parcel.
 */
package app.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.nfc.WDNFCManager;

public final class EmptyRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return WDNFCManager.TagRecordVide.instance;
    }

    @Override
    public Object[] newArray(int size) {
        return new WDNFCManager.TagRecordVide[size];
    }
}
