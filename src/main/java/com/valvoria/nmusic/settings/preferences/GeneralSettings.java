/*
 * Loads one text attribute, 347, from the shared Persistency buffers when constructed and keeps it
 * as the language string.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;

public final class GeneralSettings
{
	private String language;	/* 347 */	

	public GeneralSettings()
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
				attributes[i++] = 347;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 1, true) != 1)
				{
					// On a count other than 1 the language stays null, and the constructor never
					// sees this false result.
					status = false;
					return false;
				}
				else
				{					
					// The slice length is the gap between the two offsets; equal offsets give an
					// empty string, not null.
					i = 0;
					
					/* Language */
					language = new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8");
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
