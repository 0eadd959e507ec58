/*
 * Loads two login booleans, attributes 506 and 508, from the shared Persistency buffers when
 * constructed; the only getter returns the 506 value.
 */
package com.valvoria.nmusic.settings.login;

import com.valvoria.nmusic.settings.Persistency;

public final class LoginFlags
{
	private boolean autoSignIn;	/* 508 */
	private boolean rememberMe;	/* 506 */
								
	public LoginFlags()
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
			synchronized(Persistency.buffer)
			{
				int i = 0;
				
				int attributes[] = Persistency.intBuffer.array();
				byte message[]   = Persistency.buffer.array();
				// The 506 value is read before 508 because the slices follow the order the IDs are
				// written in here, not the order the fields are declared in.
				attributes[i++] = 506;
				attributes[i++] = 508;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 2, true) != 2)
				{
					// The count passed must equal the number of IDs written; on any other result
					// both flags stay false and the method returns at once.
					status = false;
					return false;
				}
				else
				{					
					i = 0;
					
					/* Remember me flag */
					rememberMe = Boolean.parseBoolean(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
					/* Auto-signin flag */
					autoSignIn = Boolean.parseBoolean(new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8"));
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
	 * Remember credentials
	 */
	public final boolean getRememberMe()
	{
		return rememberMe;
	}
}
