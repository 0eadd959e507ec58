/*
 * Loads five stored values through Persistency.loadAttributes in two batches and writes two of
 * them back through the native setters. The loads and the setters all hold the Persistency.buffer
 * lock, because they share its static byte and int arrays.
 */
package com.valvoria.nmusic.settings.cache;

import com.valvoria.nmusic.settings.Persistency;

public final class MibSettings 
{
    public MibSettings()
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
                    
                    // Attribute indices go into the offsets array. After a call returning 3, value
                    // i is decoded from bytes offsets[i] to offsets[i+1], so the third value reads
                    // offsets[3].
                    offsets[0] = 462;
                    offsets[1] = 464;
                    offsets[2] = 510;

                    if (Persistency.loadAttributes(true, handle, 3, true) == 3)
                    {
                        minorVersion = Integer.parseInt(new String(bytes, offsets[0], offsets[1] - offsets[0], "UTF-8"));
                        majorVersion = Integer.parseInt(new String(bytes, offsets[1], offsets[2] - offsets[1], "UTF-8"));
                        revision = Integer.parseInt(new String(bytes, offsets[2], offsets[3] - offsets[2], "UTF-8"));
                    }
                    else
                        failed++;
					
                    // Only two slots are reset here; the second batch passes commit false and
                    // decodes priority and enabled the same way.
                    offsets[0] = 466;
                    offsets[1] = 468;
                    
                    if (Persistency.loadAttributes(false, handle, 2, true) == 2)
                    {
                        priority = Integer.parseInt(new String(bytes, offsets[0], offsets[1] - offsets[0], "UTF-8"));
                        enabled = Boolean.parseBoolean(new String(bytes, offsets[1], offsets[2] - offsets[1], "UTF-8"));
                    }
                    else
                        failed++;
                }
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }

            // False only when a batch returned a count other than the one asked for.
            success = !(failed > 0);
        }
        return success;
    }
    
    public final int getMaxSizeKb()
    {
            // Returns the second value of the first batch.
            return majorVersion;
    }
  
    public final void setEnabled(boolean enabled)
    {
        synchronized (Persistency.buffer)
        {
            // Seconds since the epoch, cast to int for the native timestamp.
            int timestamp = (int)(System.currentTimeMillis()/1000L);
            // 468 is the same index the load uses for enabled; the field changes only when the
            // native write reports success.
            if (Persistency.setBooleanProperty(handle, 468, enabled, timestamp, true))
                this.enabled = enabled;
        }
    }
  
    public final void setSizeKb(int priority)
    {
        synchronized (Persistency.buffer)
        {
            int timestamp = (int)(System.currentTimeMillis()/1000L);
            // Writes index 466, the slot loaded into priority, and keeps the old value on failure.
            if (Persistency.setIntegerProperty(handle, 466, priority, timestamp, true))
                this.priority = priority;
        }
    }
  
    public final int getSizeKb()
    {
        return priority;
    }
  
    public final int getRevision()
    {
        return revision;
    }
  
    public final int getMinorVersion()
    {
        return minorVersion;
    }
  
    public final boolean isEnabled()
    {
        return enabled;
    }
  
    long handle = 0L;
    private int priority;
    private int minorVersion;
    private int revision;
    private int majorVersion;
    private boolean enabled;
}
