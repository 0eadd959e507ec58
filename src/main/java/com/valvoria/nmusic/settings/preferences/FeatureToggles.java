/*
 * Loads four playback and display booleans (364, 416, 418, 512) on construction, then creates the
 * three login objects, each of which loads from the shared Persistency buffers in turn. Getters
 * cover lyrics, normalization and notifications.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;
import com.valvoria.nmusic.settings.login.AutoLoginFlag;
import com.valvoria.nmusic.settings.login.LoginFlags;
import com.valvoria.nmusic.settings.login.LoginInfo;

public final class FeatureToggles
{
	private boolean normalize;    /* 364 */	
	private boolean notifications;/* 418 */
	private boolean gapless;      /* 416 */
	private boolean showLyrics;   /* 512 */

	public LoginFlags loginFlags;
	public AutoLoginFlag autoLoginFlag;
	public LoginInfo loginInfo;
	
	public FeatureToggles()
	{
		// This load finishes and releases the lock before LoginFlags, AutoLoginFlag and LoginInfo
		// are constructed and take it one after another.
		load();
		loginFlags = new LoginFlags();
		autoLoginFlag = new AutoLoginFlag();
		loginInfo = new LoginInfo();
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
				// The IDs ascend and are read back in the same order, so 416 fills gapless before
				// 418 fills notifications, although the fields are declared the other way round.
				attributes[i++] = 364;
				attributes[i++] = 416;
				attributes[i++] = 418;
				attributes[i++] = 512;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 4, true) != 4)
				{
					status = false;
					return false;
				}
				else
				{					
					// Each flag is true only when its slice reads "true" ignoring case; an
					// exception while slicing one value skips the rest, leaving them false.
					i = 0;
					
					/* Audio normalization flag */
					normalize = Boolean.parseBoolean(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
					/* Gapless-play flag */
					gapless = Boolean.parseBoolean(new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8"));
					/* Notification flag */
					notifications = Boolean.parseBoolean(new String(message, attributes[i+2], attributes[i+3] - attributes[i+2], "UTF-8"));
					/* Show lyrics flag */
					showLyrics = Boolean.parseBoolean(new String(message, attributes[i+3], attributes[i+4] - attributes[i+3], "UTF-8"));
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
	 * Show lyrics flag
	 */
	public final boolean getShowLyrics()
	{
		return showLyrics;
	}
	
	/*
	 * Audio normalization flag
	 */
	public final boolean getNormalize()
	{
		return normalize;
	}

	/*
	 * Notification flag
	 */
	public final boolean getNotifications()
	{
		return notifications;
	}
}
