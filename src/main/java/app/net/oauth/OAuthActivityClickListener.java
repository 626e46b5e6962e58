/*
 * Forwards each click on its view to the static OAuthActivity.handleClick, passing along the
 * activity captured at construction.
 */
package app.net.oauth;

import android.view.View;

import fr.pcsoft.wdjava.net.oauth2.WDOAuth2Manager;

public class OAuthActivityClickListener implements View.OnClickListener {

    public final WDOAuth2Manager.OAuthActivity activity;

    public OAuthActivityClickListener(WDOAuth2Manager.OAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WDOAuth2Manager.OAuthActivity.handleClick(this.activity);
    }
}
