package app.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.nfc.WDNFCManager;

public final class EmptyRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return WDNFCManager.TagRecordVide.c_4;
    }

    @Override
    public Object[] newArray(int i) {
        return new WDNFCManager.TagRecordVide[i];
    }
}
