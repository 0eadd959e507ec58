/*
 * Loads attribute 326 from the shared Persistency buffers when constructed and parses it as a
 * boolean into enabled.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;

/* 
 * Feature flags
 */
public final class FeatureFlag
{
	private boolean enabled;	/* 326 */
	
	public FeatureFlag()
	{
		load();
	}
	
	long handle = 0L;
	
	private boolean load()
	{
		String file = "com.valvoria.nmusic.settings.mib";
		String.format("Loading object %s\n", file);
		
		boolean status = true;
		
		try
		{
			synchronized(Persistency.buffer)
			{
				int i = 0;
				
				int attributes[] = Persistency.intBuffer.array();
				byte message[]   = Persistency.buffer.array();
				attributes[i++] = 326;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 1, true) != 1)
				{
					status = false;
					// Returning here, inside the lock, still releases it because the synchronized
					// block exits.
					return false;
				}
				else
				{					
					// Any text other than "true" in any letter case, including an empty slice,
					// parses as false.
					i = 0;
					
					/* Feature enabled option */
					enabled = Boolean.parseBoolean(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return status;
	}
}
