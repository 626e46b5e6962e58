package app.runtime;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.debug.DebugAssert;
import app.strings.StringDecoder;

public class IntentResultReceiver extends BroadcastReceiver {
	public final PermissionRequest owner;
	public static final String[] intentKeys;

	static {
		intentKeys = new String[4];
		intentKeys[0] = decodeString( toXorChars( "" ) );
		intentKeys[1] = decodeString( toXorChars( "" ) );
		intentKeys[2] = decodeString( toXorChars( "" ) );
		intentKeys[3] = decodeString( toXorChars( "" ) );
	}

	@Override
	public void onReceive(final Context context, final Intent intent) {
		try {
			// Results for another request are ignored and the receiver stays registered.
			if( intent.getIntExtra( IntentResultReceiver.intentKeys[3], 0 ) != this.owner.requestCode ) {
				return;
			}
			final String[] permissions = intent.getStringArrayExtra( IntentResultReceiver.intentKeys[1] );
			final int[] grantResults = intent.getIntArrayExtra( IntentResultReceiver.intentKeys[2] );
			boolean valid = false;
			if( grantResults != null ) {
				if( permissions.length == grantResults.length ) {
					valid = true;
				}
			}
			DebugAssert.checkTrue( valid, IntentResultReceiver.intentKeys[0] );
			for(int i = 0; i < grantResults.length; i++) {
				if( grantResults[i] != PackageManager.PERMISSION_GRANTED ) {
					this.owner.error = new ResourceException( permissions[i] );
					break;
				}
			}
		} catch( final Throwable ex ) {
			this.owner.activity.unregisterReceiver( this );
			this.owner.cancel();
			throw ex;
		}
		this.owner.activity.unregisterReceiver( this );
		this.owner.cancel();
	}

	public IntentResultReceiver(final PermissionRequest owner) {
		super();
		this.owner = owner;
	}

	// Reverses the XOR obfuscation of a constant string.
	public static String decodeString(final char[] chars) {
		final int length = chars.length;
		for( int i = 0; length > i; ++i ) {
			char key;
			switch( i % 5 ) {
			case 0: {
				key = '8';
				break;
			}
			case 1: {
				key = '\u0004';
				break;
			}
			case 2: {
				key = '\u0016';
				break;
			}
			case 3: {
				key = '\u0002';
				break;
			}
			default: {
				key = '\'';
				break;
			}
			}
			chars[i] = (char)(chars[i] ^ key);
		}
		return StringDecoder.decode( chars );
	}

	public static char[] toXorChars(final String input) {
		final char[] chars = input.toCharArray();
		if( chars.length == 1 ) {
			chars[0] ^= 0x27;
		}
		return chars;
	}
}
