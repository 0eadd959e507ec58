/*
 * Loads six preference values from the shared Persistency buffers during construction and caches
 * them in fields. Each setter writes one value back through Persistency and changes its cached
 * field only if the write reports success. refreshMode makes two loadAttributes calls: one for a
 * single boolean, then one for five values whose boundaries are read from sections. All buffer and
 * property access happens while holding the lock on Persistency.buffer, so the shared int and byte
 * arrays are not reused between a load and the reads that follow it.
 */
package com.valvoria.nmusic.settings.preferences;

import com.valvoria.nmusic.settings.Persistency;

public final class PrefStore {
	long propertyId;
	private int retryCount;
	private boolean enabled;
	private boolean notificationsEnabled;
	private int refreshInterval;
	private boolean vibrate;
	private int volumeLevel;
	
	public PrefStore() {
		propertyId = 0;
		refreshMode();
	}
	
	/**
	 * Returns false when either load reports a count other than the one requested. The two groups
	 * are counted separately, so the first value can load even if the group of five fails.
	 */
	public final boolean refreshMode() {	
		String.format("Loading object %s\n", "com.valvoria.nmusic.settings.mib");
		int failures = 0;
		try {
			synchronized(Persistency.buffer) {
				int[] sections = Persistency.intBuffer.array();	
				byte[] buffer = Persistency.buffer.array();	

				sections[0] = 316;
				if(Persistency.loadAttributes(true, propertyId, 1, true) == 1) {
					notificationsEnabled = Boolean.parseBoolean(new String(buffer, sections[0], (sections[1] - sections[0]), "UTF-8"));
				} else {
					failures = 1;
				}
						
				// The five keys are listed in the order the fields are parsed below. Value i lies
				// in buffer from sections[i] to sections[i+1], so the fifth value also needs
				// sections[5] from loadAttributes. The setters reuse these keys, for example 372
				// for the value read into volumeLevel.
				sections[0] = 318;
				sections[1] = 328;
				sections[2] = 368;
				sections[3] = 370;
				sections[4] = 372;
				
				if(Persistency.loadAttributes(false, propertyId, 5, true) == 5) {
					// Integer.parseInt throws NumberFormatException on non-numeric text. The catch
					// below prints it, and any fields after the failing one keep their previous
					// values.
					retryCount = Integer.parseInt(new String(buffer, sections[0], (sections[1] - sections[0]), "UTF-8"));
					enabled = Boolean.parseBoolean(new String(buffer, sections[1], (sections[2] - sections[1]), "UTF-8"));
					vibrate = Boolean.parseBoolean(new String(buffer, sections[2], (sections[3] - sections[2]), "UTF-8"));
					refreshInterval = Integer.parseInt(new String(buffer, sections[3], (sections[4] - sections[3]), "UTF-8"));
					volumeLevel = Integer.parseInt(new String(buffer, sections[4], (sections[5] - sections[4]), "UTF-8"));
				} else {
					failures++;
				}
			}
		} catch (Exception e) {e.printStackTrace();}
		return failures == 0;
	}

	public final int getTribeId() {
		return retryCount;
	}

	public final boolean isInternational() {
		return enabled;
	}

	public final int getGenresCount() {
		return refreshInterval;
	}

	public final boolean isMultiLanguage() {
		return vibrate;
	}

	public final int getSingleId() {
		return volumeLevel;
	}

	public final void setSingleId(int volumeLevel) {
		synchronized(Persistency.buffer) {
			// Current time in whole seconds since the epoch, cast to int, is passed along with the
			// new value.
			int epochtime = (int) (System.currentTimeMillis() / 1000L);
			// The cached field changes only when Persistency reports success, so after a failed
			// write the getter still returns the last loaded value.
			if(Persistency.setIntegerProperty(propertyId, 372, volumeLevel, epochtime, true) == true) {
				this.volumeLevel = volumeLevel;
			}
		}
	}
	
	public final void setInternational(boolean enabled) {
		synchronized(Persistency.buffer) {
			int epochtime = (int) (System.currentTimeMillis() / 1000L);
			// Key 328 is the second of the five keys loaded by refreshMode, so a reload reads this
			// value back into enabled.
			if(Persistency.setBooleanProperty(propertyId, 328, enabled, epochtime, true) == true) {
				this.enabled = enabled;
			}		
		}
	}

	public final void setTribeId(int retryCount) {
		synchronized(Persistency.buffer) {
			int epochtime = (int) (System.currentTimeMillis() / 1000L);
			// Key 318 is the first of the five loaded keys, which refreshMode reads into
			// retryCount.
			if(Persistency.setIntegerProperty(propertyId, 318, retryCount, epochtime, true) == true) {
				this.retryCount = retryCount;
			}
		}
	}
	
	public final void setGenresCount(int refreshInterval) {
		synchronized(Persistency.buffer) {
			int epochtime = (int) (System.currentTimeMillis() / 1000L);
			// Key 370 is the fourth loaded key, read back into refreshInterval.
			if(Persistency.setIntegerProperty(propertyId, 370, refreshInterval, epochtime, true) == true) {
				this.refreshInterval = refreshInterval;
			}
		}
	}

	public final void setMultiLanguage(boolean vibrate) {
		synchronized(Persistency.buffer) {
			int epochtime = (int) (System.currentTimeMillis() / 1000L);
			// Key 368 is the third loaded key, read back into vibrate.
			if(Persistency.setBooleanProperty(propertyId, 368, vibrate, epochtime, true) == true) {
				this.vibrate = vibrate;
			}
		}
	}

	public final boolean hasTribe() {
		return notificationsEnabled;
	}
}
