/*
 * Checks that Google Play Services is available for the host's context, builds a GoogleApiClient
 * with this object as both its connection and failure callback, and starts connecting. If the
 * services are missing, it stores the error text in the app preferences and reports the error
 * instead. A failed connection, a null location and a services error all end in reportUnavailable,
 * which forwards to the host when one is set. stop removes location updates only while connected,
 * then disconnects. Log texts come from LOG_MESSAGES, filled once at class load by toChars and
 * then decode.
 */
package app.location;

import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;

import app.runtime.AppRuntime;
import app.strings.StringDecoder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;

import fr.pcsoft.wdjava.geo.WDGeoTracking;

/**
 * Connects to Google Play Services for location and tells the host when location is unavailable.
 */
public final class PlayServicesLocationClient implements LocationListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
	/**
	 * Has 21 slots, indexes 0 to 20, and the block below fills every one; callers read entries by
	 * fixed index.
	 */
	public static final String[] LOG_MESSAGES = new String[ 21 ];
	static
    {
        // toChars must run before decode, because decode applies the per-position mask to the
        // array that toChars returns.
        LOG_MESSAGES[0]=decode(toChars(""));
        LOG_MESSAGES[1]=decode(toChars(""));
        LOG_MESSAGES[2]=decode(toChars(""));
        LOG_MESSAGES[3]=decode(toChars(""));
        LOG_MESSAGES[4]=decode(toChars(""));
        LOG_MESSAGES[5]=decode(toChars(""));
        LOG_MESSAGES[6]=decode(toChars(""));
        LOG_MESSAGES[7]=decode(toChars(""));
        LOG_MESSAGES[8]=decode(toChars(""));
        LOG_MESSAGES[9]=decode(toChars(""));
        LOG_MESSAGES[10]=decode(toChars(""));
        LOG_MESSAGES[11]=decode(toChars(""));
        LOG_MESSAGES[12]=decode(toChars(""));
        LOG_MESSAGES[13]=decode(toChars(""));
        LOG_MESSAGES[14]=decode(toChars(""));
        LOG_MESSAGES[15]=decode(toChars(""));
        LOG_MESSAGES[16]=decode(toChars(""));
        LOG_MESSAGES[17]=decode(toChars(""));
        LOG_MESSAGES[18]=decode(toChars(""));
        LOG_MESSAGES[19]=decode(toChars(""));
        LOG_MESSAGES[20]=decode(toChars(""));
	}
	public LocationHost _host = null;
	public GoogleApiClient _client = null;
	
	/**
	 * All setup happens in willInit, which also stores the host.
	 */
	public PlayServicesLocationClient(LocationHost pHost) {
		new LocationConnectTask(this);

		willInit(pHost);
	}

    /**
     * Static bridge that LocationConnectTask.run uses to reach reportUnavailable on a given
     * instance.
     */
    public static void notifyUnavailable(PlayServicesLocationClient pClient) {
    	pClient.reportUnavailable();

    }

	public void stop() {
		WDGeoTracking.log(LOG_MESSAGES[5], new String[0]);
		// _client stays null when the Play Services check failed, so a stop after that only logs.
		if (_client != null) {
			// removeLocationUpdates needs a connected client, hence this check before disconnect.
			if (_client.isConnected()) {
				LocationServices.FusedLocationApi.removeLocationUpdates(_client, this);
			}
			_client.disconnect();
		}
	}

    @Override
    public void onConnected(Bundle connectionHint) {
    	// The single log argument is the hint appended to a prefix, or a separate message when the
    	// hint is null.
    	WDGeoTracking.log(LOG_MESSAGES[9], new String[] {connectionHint == null ? LOG_MESSAGES[11].intern() : new StringBuffer( ( LOG_MESSAGES[12].intern() ) ).append(connectionHint).toString() } );

    }
    @Override
    public void onConnectionSuspended(int pCause) {
    	WDGeoTracking.log(LOG_MESSAGES[15], new String[0]);
    }
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    	// The error code is always logged; the error message is added only when the result has a
    	// resolution, otherwise the second argument is an empty string.
    	WDGeoTracking.log(LOG_MESSAGES[17], new String[] {new StringBuffer( ( LOG_MESSAGES[18].intern() ) ).append(result.getErrorCode()).toString(), result.hasResolution() ? new StringBuffer( ( LOG_MESSAGES[18].intern() ) ).append(result.getErrorMessage()).toString() : "".intern() } );
    	reportUnavailable();
    }

    @Override
    public void onLocationChanged(Location location) {
    	// A null location counts as location being unavailable.
    	if (location == null) {
    		reportUnavailable();
    	} else {
    		WDGeoTracking.log(LOG_MESSAGES[19], new String[] {new StringBuffer( ( LOG_MESSAGES[12].intern() ) ).append(location).toString() } );
    	}
    }


	private void willInit(LocationHost pHost) {
		WDGeoTracking.log(LOG_MESSAGES[0], new String[0]);
    	// The host is stored before any client exists, so callbacks arriving later can reach it
    	// through reportUnavailable.
    	_host = pHost;

		// Any result other than SUCCESS goes to handleServicesError, and no client is built.
		int resultCode = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(pHost.getContext());
    	
		if ( resultCode ==  ConnectionResult.SUCCESS ) {
			WDGeoTracking.log(LOG_MESSAGES[1], new String[0]);
			
	    	// Adding LocationServices.API is what lets stop use FusedLocationApi on this client.
	    	_client = new GoogleApiClient.Builder(pHost.getContext())
	    			.addConnectionCallbacks(this)
	    			.addOnConnectionFailedListener(this)
	    			.addApi(LocationServices.API)
	    			.build();
	    	if ( !_client.isConnected() || !_client.isConnecting() ) {
				WDGeoTracking.log(LOG_MESSAGES[2], new String[0]);

	    		_client.connect();
	    	}
			
		} else {
			handleServicesError(resultCode);
		}
	}

	public final void reportUnavailable() {
		WDGeoTracking.log(LOG_MESSAGES[10], new String[0]);
		// _host is null until willInit runs.
		if (_host != null) {
			_host.onUnavailable();
		}
	}

	public final void handleServicesError(int pError) {
		WDGeoTracking.log(LOG_MESSAGES[20], new String[] {});
	    String lError = GoogleApiAvailability.getInstance().getErrorString(pError);
		// commit writes the error string synchronously before the error is reported.
		SharedPreferences.Editor editor = AppRuntime.instance.getPreferences().edit();
		editor.putString(LOG_MESSAGES[6],lError);
		editor.commit();
		// The finally block makes sure reportUnavailable still runs when reportError throws.
		try {
		    WDGeoTracking.reportError(false, lError);
		} finally {
			WDGeoTracking.a( 15.0F );
			reportUnavailable();
		}
	}

	// undo the XOR mask, cycling through five keys
	public static String decode(char[] chars) {
		// Works in place on the array it is given; for example, index 7 gives k = 2 and is XORed
		// with 59.
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 12 : k == 1 ? 116 : k == 2 ? 59 : k == 3 ? 83 : 98));
		}
		return StringDecoder.decode(chars);
	}

	// single-char constants carry an extra mask on their first char
	public static char[] toChars(String text) {
		char[] chars = text.toCharArray();
		// Here a single character is XORed with 0x62, and decode then XORs index 0 again with 12.
		if (chars.length == 1) {
			chars[0] ^= 0x62;
		}
		return chars;
	}
}
