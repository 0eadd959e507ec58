/*
 * Creates MibSettings and then MibVersion, and each loads its stored values through Persistency in
 * its own constructor.
 */
package com.valvoria.nmusic.settings.cache;

public final class MibCache 
{
	public MibCache()
	{
		String.format("Loading object %s\n", "com.valvoria.nmusic.settings.cache.mib");
		settings = new MibSettings();
		version = new MibVersion();
	}
  
	public MibSettings settings;
	public MibVersion version;
  
	long handle = 0L;
}
