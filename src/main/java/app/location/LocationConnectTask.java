package app.location;

import app.strings.StringDecoder;

import fr.pcsoft.wdjava.geo.WDGeoTracking;

/**
 * Logs a tracking message and reports the client as unavailable.
 */
public class LocationConnectTask implements Runnable {
	public final PlayServicesLocationClient _client;
	public static final String LOG_MESSAGE;

	static {
		char[] chars = "".toCharArray();
		// single-char constants carry an extra mask on their first char
		if (chars.length == 1) {
			chars[0] ^= 1;
		}
		// undo the XOR mask, cycling through five keys
		for (int i = 0; i < chars.length; i++) {
			int k = i % 5;
			chars[i] = (char) (chars[i] ^ (k == 0 ? 49 : k == 1 ? 48 : k == 2 || k == 3 ? 59 : 1));
		}
		LOG_MESSAGE = StringDecoder.decode(chars);
	}

	public LocationConnectTask(PlayServicesLocationClient client) {
		_client = client;
	}

	@Override
	public void run() {
        WDGeoTracking.log( LOG_MESSAGE, new String[0] );
        WDGeoTracking.a( 10.0F );
        PlayServicesLocationClient.notifyUnavailable( _client );
    }
}
