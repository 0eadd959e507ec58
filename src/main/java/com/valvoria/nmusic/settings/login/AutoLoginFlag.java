/*
 * Reads one boolean attribute, 502, from the shared Persistency buffers on construction and
 * exposes it through getAutoLogin.
 */
package com.valvoria.nmusic.settings.login;

import com.valvoria.nmusic.settings.Persistency;

public final class AutoLoginFlag
{
	private boolean autoLogin;	/* 502 */
	
	public AutoLoginFlag()
	{
		load();
	}
	
	long handle = 0L;
	
	private boolean load()
	{
		String file = "com.valvoria.nmusic.settings.login.mib";
		String.format("Loading object %s\n", file);
		
		boolean status = true;
		
		try
		{
			// The lock covers both shared arrays, so no other loader can overwrite the ID slot or
			// the bytes between the request and the parse below.
			synchronized(Persistency.buffer)
			{
				int i = 0;
				
				int attributes[] = Persistency.intBuffer.array();
				byte message[]   = Persistency.buffer.array();
				attributes[i++] = 502;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 1, true) != 1)
				{
					status = false;
					return false;
				}
				else
				{					
					// Boolean.parseBoolean gives true only for the text "true" in any letter case;
					// an empty slice or any other text gives false.
					i = 0;
					
					/* Auto-login flag */
					autoLogin = Boolean.parseBoolean(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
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
	 * Auto-login
	 */
	public final boolean getAutoLogin()
	{
		return autoLogin;
	}
}
