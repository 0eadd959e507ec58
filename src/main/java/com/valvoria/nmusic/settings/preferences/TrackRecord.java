/*
 * Loads seven text attributes (404 to 414 and 436) in one request on construction and caches them
 * as strings. Each getter returns one cached field. Each setter writes the same attribute ID that
 * load read for that field, with a timestamp in seconds, and copies the value into the field only
 * when the store reports success.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;

public final class TrackRecord
{
	private String artist;        /* 414 */	
	private String searchText;    /* 404 */
	private String coverPath;     /* 408 */
	private String title;         /* 436 */
	private String folder;        /* 412 */
	private String lastPlayed;    /* 406 */
	private String sortKey;       /* 410 */
	
	public TrackRecord()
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
				// The IDs ascend and the slices follow the same order, so 436, written last, is
				// read from attributes[6] to attributes[7] into title.
				attributes[i++] = 404;
				attributes[i++] = 406;
				attributes[i++] = 408;
				attributes[i++] = 410;
				attributes[i++] = 412;
				attributes[i++] = 414;
				attributes[i++] = 436;
				
				/* If the data is not loaded properly */
				if(Persistency.loadAttributes(false, handle, 7, true) != 7)
				{
					// All seven values must come back; on any other count every field stays null.
					status = false;
					return false;
				}
				else
				{					
					// With offsets 0, 3, 3 at the start, searchText is bytes 0 to 2 and lastPlayed
					// is empty, because its two bounding offsets are equal.
					i = 0;
					
					/* Search string */
					searchText = new String(message, attributes[i], attributes[i+1] - attributes[i], "UTF-8");
					/* Last played */
					lastPlayed = new String(message, attributes[i+1], attributes[i+2] - attributes[i+1], "UTF-8");
					/* Path to cover art */
					coverPath = new String(message, attributes[i+2], attributes[i+3] - attributes[i+2], "UTF-8");
					/* Sort key */
					sortKey = new String(message, attributes[i+3], attributes[i+4] - attributes[i+3], "UTF-8");
					/* Folder location */
					folder = new String(message, attributes[i+4], attributes[i+5] - attributes[i+4], "UTF-8");
					/* Track artist */
					artist = new String(message, attributes[i+5], attributes[i+6] - attributes[i+5], "UTF-8");
					/* Track title */
					title = new String(message, attributes[i+6], attributes[i+7] - attributes[i+6], "UTF-8");
				}
			}
		}
		catch(Exception e)
		{
			// An out-of-range slice throws; fields assigned before it keep their values and the
			// rest stay null.
			e.printStackTrace();
		}
		
		return status;
	}
	
	/*
	 * Folder location
	 */
	public final String getAlbumViewMode()
	{
		return folder;
	}
	
	public final void setAlbumViewMode(String val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Attribute 412 is the slot load reads into folder; a false result leaves folder
			// unchanged.
			if(Persistency.setStringProperty(handle, 412, val, ts, true)) folder = val;
		}
	}
	
	/*
	 * Last played
	 */
	public final String getPlaylistViewMode()
	{
		return lastPlayed;
	}
	
	public final void setPlaylistViewMode(String val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Writes attribute 406, the slot read into lastPlayed.
			if(Persistency.setStringProperty(handle, 406, val, ts, true)) lastPlayed = val;
		}
	}
	
	/*
	 * Title
	 */
	public final String getArtistViewMode()
	{
		return title;
	}
	
	public final void setArtistViewMode(String val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Writes attribute 436, so title, returned by getArtistViewMode, changes only on
			// success.
			if(Persistency.setStringProperty(handle, 436, val, ts, true)) title = val;
		}
	}
	
	/*
	 * Artist
	 */
	public final String getGenreViewMode()
	{
		return artist;
	}
	
	public final void setGenreViewMode(String val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Writes attribute 414, which backs artist.
			if(Persistency.setStringProperty(handle, 414, val, ts, true)) artist = val;
		}
	}
	
	/*
	 * Sort key
	 */
	public final String getChannelViewMode()
	{
		return sortKey;
	}
	
	public final void setChannelViewMode(String val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Writes 410, the sortKey slot.
			if(Persistency.setStringProperty(handle, 410, val, ts, true)) sortKey = val;
		}
	}
	
	/*
	 * Search string
	 */
	public final String getVideoViewMode()
	{
		return searchText;
	}
	
	public final void setVideoViewMode(String val)
	{
		synchronized(Persistency.buffer)
		{
			int ts = (int)(System.currentTimeMillis() / 1000L);
			
			// Writes 404, the first slot of the load request, which backs searchText.
			if(Persistency.setStringProperty(handle, 404, val, ts, true)) searchText = val;
		}
	}
}
