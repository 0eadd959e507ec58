/*
 * Loads four text attributes (426, 428, 431, 433) from the shared Persistency buffers on
 * construction and keeps them as user name, email, password and token; there are getters for all
 * of them except the password.
 */
package com.valvoria.nmusic.settings.login;

import com.valvoria.nmusic.settings.Persistency;

public final class LoginInfo
{
	private String password;	/* 431 */
	private String userName;	/* 426 */
	private String token;		/* 433 */
	private String email;		/* 428 */
	
	public LoginInfo()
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
				attributes[i++] = 426;
				attributes[i++] = 428;
				attributes[i++] = 431;
				attributes[i++] = 433;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 4, true) != 4)
				{
					status = false;
					return false;
				}
				else
				{					
					// Four IDs go in and four values are expected back, but the parse uses five
					// offsets, attributes[0] through attributes[4], one more than the count.
					i = 0;
					
					/* User name */
					userName = new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8");
					/* Email */
					email = new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8");
					/* Password */
					password = new String(message, attributes[i+2], attributes[i+3] - attributes[i+2], "UTF-8");
					/* Token */
					token = new String(message, attributes[i+3], attributes[i+4] - attributes[i+3], "UTF-8");
				}
			}
		}
		catch(Exception e)
		{
			// A decoding or range error is only printed; status stays true and the constructor
			// ignores the result anyway, so callers see null for any field not yet set.
			e.printStackTrace();
		}
		
		return status;
	}
	
	/*
	 * Token
	 */
	public final String getToken()
	{
		return token;
	}
	
	/*
	 * Email address
	 */
	public final String getEmail()
	{
		return email;
	}
	
	/*
	 * Username
	 */
	public final String getUserName()
	{
		return userName;
	}
}
