/*
 * Base callback whose notification methods are empty defaults for subclasses to override.
 */
package app.runtime;

public abstract class BaseCallback {

	public void onMessage( String message ) {
		
	}
	
	public void onProgress( int percent ) {
		
	}
	
	public void onFinish() {
		
	}
	
	public void onCancel() {
		
	}
}
