/*
 * Loads the display name (attribute 387) on construction, then creates a PurchaseRecord that runs
 * its own load; setName writes the name back to the store and updates the field only on success.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;
import com.valvoria.nmusic.settings.inapppurchase.PurchaseRecord;

public final class ProfileInfo
{
	private String displayName;  /* 387 */
	
	public PurchaseRecord purchase;
	
	public ProfileInfo()
	{
		load();
		// Built after load returns, so the purchase load takes the shared lock separately.
		purchase = new PurchaseRecord();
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
				attributes[i++] = 387;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 1, true) != 1)
				{
					status = false;
					return false;
				}
				else
				{					
					i = 0;
					
					/* Display name */
					displayName = new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8");
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		return status;
	}
	
	/*
	 * Display name
	 */
	public final String getName()
	{
		return displayName;
	}
	
	/*
	 * Set display name
	 */
	public final void setName(String val)
	{
		synchronized(Persistency.buffer)
		{
			// The current time in whole seconds, cast to int, is stored with the new name.
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			if(Persistency.setStringProperty(handle, 387, val, ts, true)) displayName = val;
		}
	}
}
