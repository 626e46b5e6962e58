/*
 * A concrete BaseCallback made from a launcher that keeps every inherited no-op handler.
 */
package app.runtime;

import fr.pcsoft.wdjava.core.application.WDAbstractLanceur;

public class LauncherCallback extends BaseCallback {

	public LauncherCallback( WDAbstractLanceur lanceur ) {
	}
}
