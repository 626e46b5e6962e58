package app.framework.core.util.hook;

import java.util.HashSet;
import java.util.Set;

/**
 * Noms des éléments chargés qui se sont signalés.
 */
public class LoadHook {

	public static final Set<String> names = new HashSet<String>();

	public static synchronized void register(String name) {
		names.add(name);
	}
}
