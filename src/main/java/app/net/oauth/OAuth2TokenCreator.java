/*
 * Restores OAuth2Token instances from a Parcel through the token's Parcel constructor and
 * allocates typed arrays, so a token can travel inside an Intent extra.
 */
package app.net.oauth;

import android.os.Parcel;
import android.os.Parcelable;

import fr.pcsoft.wdjava.net.oauth2.WDOAuth2Manager;

public final class OAuth2TokenCreator implements Parcelable.Creator<WDOAuth2Manager.OAuth2Token> {

    @Override
    public final WDOAuth2Manager.OAuth2Token createFromParcel(Parcel source) {
        return new WDOAuth2Manager.OAuth2Token(source);
    }

    @Override
    public final WDOAuth2Manager.OAuth2Token[] newArray(int size) {
        return new WDOAuth2Manager.OAuth2Token[size];
    }
}
