package com.valvoria.nmusic;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.ConditionVariable;
import android.os.Process;

import java.nio.ByteBuffer;

/**
 * Class representing an Android audio thread for the Orcas player
 */
public class AtPlayLoop extends Thread
{
	/**
	 * Also passed to the AudioTrack constructor, so any change here changes the playback rate of
	 * all decoded PCM.
	 */
	protected int               sampleRate  = 44100; // The Hz at which to process samples

	/**
	 * 16-bit stereo frames are 4 bytes each, so this minimum is a multiple of 4 for a whole number
	 * of frames.
	 */
	protected int               bufferSize  =        // Calculate an input buffer size based on samplerate and preferred stereo 16 bit format
	    AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_CONFIGURATION_STEREO, AudioFormat.ENCODING_PCM_16BIT);

	protected   ByteBuffer      buffer;             // Input data buffer
	protected   ConditionVariable pauseGate;
	protected   ConditionVariable idleGate;
	protected   boolean         running;            // True while the playback loop should keep running
	protected   boolean         stopRequested;      // Set to true to stop playing when done
	protected   boolean         paused;             // True if playing should be paused
	protected   boolean         muted;              // True if sound should be muted
	protected   boolean         flushRequested;     // True if the audio track should be flushed
	protected   boolean         resetFlag;          // Cleared on restart
	protected   float           volume;             // The volume to reach at the end of the fade
	protected   float           currentVolume;      // The volume currently set
	protected   float           fadeFactor;         // The factor applied on each eiteration of the fade
	protected   AudioTrack      audioTrack;

	public AtPlayLoop()
	{
		// Always have at least 32768 bytes in the input buffer
		if (bufferSize < 32768)
		{
			// This size is used for both the Java buffer handed to open() and the AudioTrack
			// internal buffer, so the two always match.
			bufferSize = 32768;
		}

		// Use a heap buffer so its backing array can be handed to the native decoder
		buffer = ByteBuffer.allocate(bufferSize);

		// Create pause thread gate, which is open when the player is playing
		pauseGate = new ConditionVariable(true);

		// Create idle thread gate, which is closed while the player is not busy processing audio
		idleGate = new ConditionVariable(false);

		// Create stop condition
		stopRequested = false;

		// Create pause condition
		paused = false;

		// Set muted condition
		muted = false;

		// No flush has been requested
		flushRequested = false;

		// Set default volume
		volume = 1.0f;

		// Set default fade factor
		fadeFactor = 0.0f;

		// Initialize the current volume setting
		currentVolume = volume;

		// Create an audio track instance for playing PCM 16-bit stereo at the defined samplerate
		audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,         // Stream type
		sampleRate,                    // Input samplerate
		AudioFormat.CHANNEL_CONFIGURATION_STEREO, // Channel(s) configuration
		AudioFormat.ENCODING_PCM_16BIT,           // Encoding format
		bufferSize,                               // Internal buffer size
		AudioTrack.MODE_STREAM);                  // Accepts a continuous stream of data

		// Set the volume of the audio track to the set value
		float v = volume;
		// The muted check below is against the flag set just above, so in the constructor the
		// volume is always applied.
		volume = v;
		if (!muted) audioTrack.setStereoVolume(v, v);

		// Set thread name
		setName(AtPlayLoop.class.getName());

		// Set high thread priority
		setPriority(MAX_PRIORITY);

		// Open the audiodecoder function with the specified buffer and size
		running = open(buffer.array(), bufferSize);

		// If the native decoder fails to open, the thread is never started and run() never
		// executes.
		if (running)
		{
			// Start this thread after initializing variables
			this.start();
		}
	}
	
	/**
	 * Opening both gates wakes the loop whether it is idle or paused; the loop then flushes the
	 * track only if it was paused.
	 */
	final public void requestFlush()
	{
		flushRequested = true;
		stopRequested = false;
		idleGate.open();
		pauseGate.open();
	}

	/**
	 * Opening the pause gate and interrupting the thread stops a loop blocked on pause; the idle
	 * gate stays closed, so the outer loop waits again.
	 */
	final public boolean requestStop()
	{
		// Close the idle gate so the loop waits for the next start
		idleGate.close();

		// Request the playback loop to stop
		stopRequested = true;
		pauseGate.open();
		interrupt();
		return true;
	}

	/**
	 * Clears paused and any fade, and restores the target volume before waking the loop.
	 */
	final public boolean restart()
	{
		// Chained assignment: both paused and resetFlag become false.
		paused =
		resetFlag = false;
		idleGate.open();
		pauseGate.open();
		fadeFactor = 0.0f;
		if (!muted) audioTrack.setStereoVolume(volume, volume);
		return true;
	}

	/**
	 * Idempotent: a second call leaves the track and gate untouched and still returns true.
	 */
	final public boolean pause()
	{
		synchronized (AtPlayLoop.this)
		{
			if (!paused)
			{
				paused = true;
				pauseGate.close();
				audioTrack.pause();
			}
		}
		return paused;
	}

	/**
	 * Returns the new playing state, true when the call unpaused.
	 */
	final public boolean togglePause()
	{
		synchronized (AtPlayLoop.this)
		{
			if (paused)
			{
				paused = false;
				pauseGate.open();
			}
			else
			{
				paused = true;
				pauseGate.close();
				audioTrack.pause();
			}
		}
		// Resuming only opens the gate; run() calls play() again on the next pass.
		return !paused;
	}

	/**
	 * Both conditions are needed because the track can still report playing briefly after paused
	 * is set.
	 */
	final public boolean isPlaying()
	{
		return !paused && audioTrack.getPlayState() ==  AudioTrack.PLAYSTATE_PLAYING;
	}

	@Override
	final protected void finalize()
	{
		// Stop running
		running      = false;

		// Stop pausing
		pauseGate.open();

		// Stop idle
		idleGate.open();

		// Stop blocking
		interrupt();

		// Null check guards against release running twice.
		if (audioTrack != null)
		{
			audioTrack.release();
			audioTrack = null;
		}
	}

	@Override
	public void run()
	{
		// Raise the thread priority slightly
		Process.setThreadPriority(Process.myTid(), Process.THREAD_PRIORITY_MORE_FAVORABLE);

		// Outer loop: each pass waits on the idle gate for a start, flush or restart before
		// decoding.
		while (running)
		{
			// Pause AudioTrack before waiting for the next start
			audioTrack.pause();

			// Wait for something to arrive in the idle gate (a new start thread command)
			idleGate.block();

			// Clears a stop request that arrived while idle, so a new start is not dropped
			// immediately.
			stopRequested = false;

			while (running)
			{
				// Decode the next samples
				int audioSize = fillPcmBuffer();

				// A negative size from the decoder means end of data; either case returns to the
				// idle wait.
				if (audioSize < 0 || stopRequested)
				{
					// Close the idle gate in order to keep AudioTrack idle until next idle command comes in
					audioTrack.pause();
					idleGate.close();
					break;
				}

				// If the AudioThread is set to be paused, block the thread
				if (paused)
				{
					// Block until more commands arrive
					pauseGate.block();
					// Re-closing lets the next pause block again; pause() alone does not close an
					// opened gate for this waiter.
					pauseGate.close();

					if (stopRequested)
					{
						break;
					}
					else if (flushRequested)
					{
						// A flush was requested

						// Reset flushRequested
						flushRequested = false;

						// Flush audio track
						audioTrack.flush();

						// Reset loop with new audio information from audiodecoder
						continue;
					}
				}

				// Reset flushRequested
				flushRequested = false;

				// Restarts output after a pause or idle period, since those paths pause the track.
				if (audioTrack.getPlayState() !=  AudioTrack.PLAYSTATE_PLAYING)
				{
					// Play whatever audio there may be in the buffer of the audioTrack
					audioTrack.play();
				}

				// If there is a fadefactor applied (fade), set volume accordingly
				if (fadeFactor != 0.0f)
				{
					// Multiplier applies to volume setting if our fade is not set to zero
					currentVolume *= fadeFactor;

					// Either fade in or fade out until volume is reached, or the volume drops below 0.05
					if (currentVolume >= volume)
					{
						// Set volume to desired volume at end of fade
						currentVolume = volume;

						// Stop fading when bounds are reached (maximum volume)
						fadeFactor = 0.0f;
					}
					else if (currentVolume < 0.05)
					{
						// Set volume to 0.0
						currentVolume = 0.0f;

						// Stop fading when bounds are reached (minimum volume)
						fadeFactor = 0.0f;
					}

					// Apply the current volume
					audioTrack.setStereoVolume(currentVolume, currentVolume);

					// The formatted string is discarded.
					String.format("=== fadeout %f %f\n", currentVolume, fadeFactor);
				}

				// Write the decoded samples to the audio track
				audioTrack.write(buffer.array(), 0, audioSize);
			}
		}

		// Close the audiodecoder
		close(buffer.array());
	}

	/**
	 * Receives the same byte array that run() later writes from; fillPcmBuffer() returns the byte
	 * count it filled.
	 */
	public native static boolean open(byte[] audioBuffer, int audioBufferSize);

	public native static int     fillPcmBuffer();

	public native static boolean close(byte[] audioBuffer);
}
