/*
 * Lets Android's Parcelable machinery restore OAuth2Parameters: createFromParcel delegates to the
 * class's Parcel constructor, and newArray allocates an empty typed array of the requested size.
 */
package app.net.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.net.oauth2.WDOAuth2Manager;

public final class OAuth2ParametersCreator implements Parcelable.Creator<WDOAuth2Manager.OAuth2Parameters> {

    @Override
    public WDOAuth2Manager.OAuth2Parameters createFromParcel(Parcel source) {
        return new WDOAuth2Manager.OAuth2Parameters(source);
    }

    @Override
    public WDOAuth2Manager.OAuth2Parameters[] newArray(int size) {
        return new WDOAuth2Manager.OAuth2Parameters[size];
    }
}
