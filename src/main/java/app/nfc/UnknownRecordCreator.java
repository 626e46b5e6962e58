package app.nfc;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.nfc.WDNFCManager;

public final class UnknownRecordCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return WDNFCManager.TagRecordInconnu.c_4;
    }

    @Override
    public Object[] newArray(int i) {
        return new WDNFCManager.TagRecordInconnu[i];
    }
}
