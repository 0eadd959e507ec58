/*
 * Root of the settings tree: the constructor first loads six scalar attributes of its own in two
 * requests, then builds the child settings objects. GeneralSettings, PlayerSettings, FeatureFlag,
 * ProfileInfo and FeatureToggles each run their own load when constructed, so each load takes the
 * lock on Persistency.buffer in turn rather than nested. Getters expose the user ID, device ID and
 * server URL.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;

public final class AppSettings
{
	private String serverUrl;    /* 8 */
	private int retryCount;      /* 6 */
	private String userId;       /* 310 */
	private String lastSync;     /* 312 */
	private int version;         /* 306 */
	private String deviceId;     /* 435 */
	
	public GeneralSettings general;
	public PlayerSettings player;
	public FeatureFlag flag;
	public ProfileInfo profile;
	public PrefStore tribe;
	public FeatureToggles toggles;
	
	public AppSettings()
	{
		// Own attributes load before any child exists; because the result is dropped, a failed
		// load just leaves these fields null or 0.
		load();
		general = new com.valvoria.nmusic.settings.preferences.GeneralSettings();
		player = new PlayerSettings();
		flag = new FeatureFlag();
		profile = new ProfileInfo();
		tribe = new PrefStore();
		toggles = new FeatureToggles();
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
				attributes[i++] = 6;
				attributes[i++] = 8;
				attributes[i++] = 310;
				attributes[i++] = 312;
				attributes[i++] = 435;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 5, true) != 5)
				{
					// Unlike the single-request loaders, a failure here only sets status and falls
					// through, so the request for attribute 306 is still tried.
					status = false;
				}
				else
				{					
					i = 0;
					
					/* Retry count */
					retryCount = Integer.parseInt(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
					/* Server URL */
					serverUrl = new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8");
					/* User identifier */
					userId = new String(message, attributes[i+2], attributes[i+3] - attributes[i+2], "UTF-8");
					/* Last synchronization */
					lastSync = new String(message, attributes[i+3], attributes[i+4] - attributes[i+3], "UTF-8");
					/* Device identifier */
					deviceId = new String(message, attributes[i+4], attributes[i+5] - attributes[i+4], "UTF-8");
				}
				
				// All five values from the first request have already been copied into fields, so
				// the same shared arrays can be reused from slot 0.
				i = 0;
				
				attributes[i++] = 306;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(false, handle, 1, true) != 1)
				{
					status = false;
				}
				else
				{					
					i = 0;
					
					/* Version */
					version = Integer.parseInt(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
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
	 * Get user ID
	 */
	public final String getUserId()
	{
		return userId;
	}
	
	/*
	 * Get device ID
	 */
	public final String getDeviceId()
	{
		return deviceId;
	}

	/*
	 * Get server URL
	 */
	public final String getServerUrl()
	{
		return serverUrl;
	}
}
