/*
 * Holds the player preferences: on construction it loads eleven attributes from the shared
 * Persistency buffers in two requests, then builds four sub-objects. Each setter writes one
 * attribute back with a timestamp and copies the value into its field only when the store accepts
 * it, so the field and the store stay in step. The getters return the cached fields without
 * touching the store.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;
import com.valvoria.nmusic.settings.cache.MibCache;
import com.valvoria.nmusic.settings.notices.warnings.WarningHolder;

public final class PlayerSettings
{
	private String outputDevice;  /* 18 */
	private boolean autoPlay;     /* 14 */	
	private int volume;           /* 262 */	
	private int maxCache;        /* 224 */
	private int bufferSize;       /* 226 */
	private boolean repeat;       /* 220 */
	private boolean shuffle;      /* 320 */
	private boolean crossfade;    /* 222 */
	private String downloadPath;  /* 16 */	
	private String equalizer;     /* 12 */	
	private String theme;         /* 308 */
	
	public PlayerSettings()
	{
		/* Load preferences from MIB */
		load();
		
		/* Initialize sub-attributes */
		networkSettings = new NetworkSettings();
		// load has already returned and released the lock, so NetworkSettings and TrackRecord take
		// it separately for their own loads.
		cacheSettings = new MibCache();
		trackRecord = new TrackRecord();
		libraryState = new WarningHolder();
	}
	
	long handle = 0L;
	
	public com.valvoria.nmusic.settings.preferences.NetworkSettings networkSettings;
	public MibCache cacheSettings;
	public TrackRecord trackRecord;
	public WarningHolder libraryState;
	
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
				
				/* Maximum cache size */
				attributes[i++] = 224;
				/* Volume */
				attributes[i++] = 262;
				/* Shuffle-play flag */
				attributes[i++] = 320;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(true, handle, 3, true) != 3)
				{
					// A count other than 3 marks failure but does not return, so the
					// eight-attribute request below still runs.
					status = false;
				}
				else
				{					
					i = 0;
					
					/* Maximum cache size */
					maxCache = Integer.parseInt(new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8"));
					/* Volume */
					volume = Integer.parseInt(new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8"));
					/* Shuffle flag */
					shuffle = Boolean.parseBoolean(new String(message, attributes[i+2], attributes[i+3] - attributes[i+2], "UTF-8"));
				}
				
				// The three values from the first request are already in fields, so overwriting
				// the same arrays from slot 0 loses nothing.
				i = 0;
				
				// These eight IDs ascend and are read back in that order, so the ninth offset,
				// attributes[8], closes the theme slice.
				attributes[i++] = 12;
				attributes[i++] = 14;
				attributes[i++] = 16;
				attributes[i++] = 18;
				attributes[i++] = 220;
				attributes[i++] = 222;
				attributes[i++] = 226;
				attributes[i++] = 308;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(false, handle, 8, true) != 8)
				{
					status = false;
				}
				else
				{					
					i = 0;
					
					/* Equalizer to use */
					equalizer = new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8");
					/* Auto-play flag */
					autoPlay = Boolean.parseBoolean(new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8"));
					/* Download path to use */
					downloadPath = new String(message, attributes[i+2], attributes[i+3] - attributes[i+2], "UTF-8");
					/* Output device to use */
					outputDevice = new String(message, attributes[i+3], attributes[i+4] - attributes[i+3], "UTF-8");
					/* Repeat flag */
					repeat = Boolean.parseBoolean(new String(message, attributes[i+4], attributes[i+5] - attributes[i+4], "UTF-8"));
					/* Crossfade flag */
					crossfade = Boolean.parseBoolean(new String(message, attributes[i+5], attributes[i+6] - attributes[i+5], "UTF-8"));
					/* Buffer size */
					bufferSize = Integer.parseInt(new String(message, attributes[i+6], attributes[i+7] - attributes[i+6], "UTF-8"));
					/* Theme for app */
					theme = new String(message, attributes[i+7], attributes[i+8] - attributes[i+7], "UTF-8");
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
	 * Download path
	 */
	public final String getLastOnlineOption()
	{
		return downloadPath;
	}
	
	public final void refreshOption(String val)
	{
		synchronized(Persistency.buffer)
		{
			// Whole seconds since the epoch, narrowed to int, are stored with the value as its
			// timestamp.
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Attribute 16 is the slot that load reads into downloadPath, so the field matches the
			// store after a successful write; on false the field keeps its old value.
			if(Persistency.setStringProperty(handle, 16, val, ts, true)) downloadPath = val;
		}
	}
	
	/*
	 * Repeat
	 */
	public final void setRepeat(boolean val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Same pattern with attribute 220, the repeat flag from the second load request.
			if(Persistency.setBooleanProperty(handle, 220, val, ts, true)) repeat = val;
		}
	}
	
	/*
	 * Output device
	 */
	public final void updateOption(String val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Writes attribute 18, the slot loaded into outputDevice.
			if(Persistency.setStringProperty(handle, 18, val, ts, true)) outputDevice = val;
		}
	}
	
	/*
	 * Auto-play
	 */
	public final void setAutoPlay(boolean val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Writes attribute 14, which getAutoPlay reads back.
			if(Persistency.setBooleanProperty(handle, 14, val, ts, true)) autoPlay = val;
		}
	}
	
	/*
	 * Shuffle
	 */
	public final boolean getShuffle()
	{
		// Set only from attribute 320 in the first request; no setter in this class changes it.
		return shuffle;
	}
	
	
	/*
	 * Crossfade
	 */
	public final void setEnabled(boolean val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Attribute 222 is the crossfade slot, so isActive reflects this write once it
			// succeeds.
			if(Persistency.setBooleanProperty(handle, 222, val, ts, true)) crossfade = val;
		}
	}
	
	/*
	 * Repeat
	 */
	public final boolean getRepeat()
	{
		return repeat;
	}
	
	/*
	 * Equalizer
	 */
	public final String getEqualizer()
	{
		return equalizer;
	}
	
	/*
	 * Output device
	 */
	public final String getLastOfflineOption()
	{
		return outputDevice;
	}
	
	/*
	 * Auto-play
	 */
	public final boolean getAutoPlay()
	{
		return autoPlay;
	}
	
	/*
	 * Crossfade
	 */
	public final boolean isActive()
	{
		return crossfade;
	}
	
	/*
	 * Maximum cache size
	 */
	public final long getPrimaryLimit()
	{
		// The int field widens to long; its value is whatever attribute 224 held.
		return maxCache;
	}
	
	/*
	 * Buffer size
	 */
	public final long getSecondaryLimit()
	{
		// Widened from the int parsed from attribute 226.
		return bufferSize;
	}
	
	/*
	 * Theme for app
	 */
	public final String getThemeName()
	{
		return theme;
	}
}
