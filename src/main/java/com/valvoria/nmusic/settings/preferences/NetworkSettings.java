/*
 * Loads three integer attributes from the shared Persistency buffers in two requests: timeout
 * (440) and port (442) first, then retries (444) alone. A failed first request does not stop the
 * second.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;

public final class NetworkSettings
{
	private int port;	 /* 442 */
	private int retries; /* 444 */
	private int timeout; /* 440 */
	
	public NetworkSettings()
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
				attributes[i++] = 440;
				attributes[i++] = 442;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 2, true) != 2)
				{
					status = false;
				}
				else
				{					
					// Integer.parseInt throws on an empty or non-numeric slice; the catch then
					// skips every later assignment, including the whole second request.
					i = 0;
					
					/* Timeout */
					timeout = Integer.parseInt(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
					/* Port */
					port = Integer.parseInt(new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8"));
				}
				
				i = 0;
				
				// The second request reuses slot 0 and passes false where the first passed true;
				// its one value is again read from attributes[0] to attributes[1].
				attributes[i++] = 444;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(false, handle, 1, true) != 1)
				{
					status = false;
				}
				else
				{					
					i = 0;
					
					/* Retry count */
					retries = Integer.parseInt(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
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
