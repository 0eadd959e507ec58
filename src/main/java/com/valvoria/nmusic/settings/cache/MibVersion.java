/*
 * Loads a single integer through Persistency.loadAttributes when constructed and returns it from
 * getSizeKb.
 */
package com.valvoria.nmusic.settings.cache;

import com.valvoria.nmusic.settings.Persistency;

public final class MibVersion
{
	public MibVersion()
	{
		load();
	}
  
	private boolean load()
	{
		boolean success = true;
		String.format("Loading object %s\n", "com.valvoria.nmusic.settings.cache.mib");
		{
			int failed = 0;

			try
			{
				synchronized (Persistency.buffer)
				{
					int offsets[] = Persistency.intBuffer.array();
					byte bytes[] = Persistency.buffer.array();
					
					// One index goes in; on a count of 1, the value is the UTF-8 slice of the
					// shared bytes from offsets[0] to offsets[1].
					offsets[0] = 472;

					if (Persistency.loadAttributes(true, handle, 1, true) == 1)
					{
						version = Integer.parseInt(new String(bytes, offsets[0], offsets[1] - offsets[0], "UTF-8"));
					}
					else
						failed++;
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}

			success = !(failed > 0);
		}
		return success;
	}
    
	public final int getSizeKb()
	{
		return version;
	}
  
	long handle = 0L;
	private int version;
}
