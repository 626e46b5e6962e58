package app.runtime;

// The configuration files that ConfigProperties reads, one per key
public enum ConfigKeys
{
	APPLICATION, PRIMARY, SECONDARY, SYSTEM, PRODUCT;

	// No file name is given in this checkout: the key's own name stands for it
	public final String	fileName	= name();
}
