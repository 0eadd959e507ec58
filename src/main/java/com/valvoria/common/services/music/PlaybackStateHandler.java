/*
 * Polls the offline download state from MusicService every 2 seconds while the owning
 * OfflineSyncScheduler has syncScheduled set. Each reading is compared with the last one kept in
 * the fields, and the scheduler's listeners hear only what changed. Polling starts through
 * requestUpdate, which OfflineSyncScheduler.getInstance calls; forceNextUpdate makes the next poll
 * report everything. While offline edition is enabled, only position updates are sent and the
 * other stored values are left as they were.
 */
package com.valvoria.common.services.music;

import android.os.Handler;
import android.os.Message;

import com.valvoria.nmusic.OfflineMode;

public final class PlaybackStateHandler extends Handler {

	private MusicObject$MusicObjectType type;

	private MusicObject$MusicObjectType lastType;

	private long lastTrackId;

	private byte lastTrackFlag;

	private long lastOfflineId;

	private byte lastOfflineFlag;

	private String lastTitle;

	private String lastSubtitle;

	private short lastRepeat;

	private long lastPosition;

	/**
	 * Holds the last isOfflineWorking value sent to onPlayingChanged.
	 */
	protected boolean changedTitle = false;

	/**
	 * Holds the last isVerifying value sent to onPlayingChanged.
	 */
	protected boolean changedPlaying = false;

	/**
	 * Holds the last offline edition state sent to onPositionChanged.
	 */
	protected boolean changedPosition = false;

	private boolean forceUpdate = false;

	final OfflineSyncScheduler scheduler;

	public PlaybackStateHandler(OfflineSyncScheduler parent) {
		this.scheduler = parent;
	}

	public final void requestUpdate() {
		// Does nothing while a loop is already scheduled or the app is offline, so repeated
		// getInstance calls do not start a second loop.
		if (!this.scheduler.syncScheduled && !OfflineMode.isOffline()) {
			this.scheduler.syncScheduled = true;
			this.sendEmptyMessage(0);
		}
	}

	public final void forceNextUpdate() {
		this.forceUpdate = true;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			boolean playing = MusicService.isOfflineWorking();
			MusicObject$MusicObjectType type = MusicService.getOfflineTargetType();
			MusicObject$MusicObjectType lastType = MusicService.getOfflineContainerType();
			long lastTrackId = MusicService.getOfflineContainerId();
			byte lastTrackFlag = MusicService.getOfflineContainerProgress();
			long lastOfflineId = MusicService.getOfflineTrackId();
			byte lastOfflineFlag = MusicService.getOfflineTrackProgress();
			short lastRepeat = MusicService.getOfflineGlobalProgress();
			boolean downloading = MusicService.isVerifying();
			long position = 0;
			// Once OfflineEditApplyTask has stored ids, element 2 of that array is reported
			// instead of the used space, so the array must hold at least three values.
			if (this.scheduler.offlineTrackIds != null) {
				position = this.scheduler.offlineTrackIds[2];
			} else {
				position = MusicService.getUsedSpace();
			}
			boolean trackChanged = this.forceUpdate || this.lastType != lastType
					|| this.lastTrackId != lastTrackId;
			boolean offlineChanged = this.forceUpdate || this.lastOfflineId != lastOfflineId
					|| this.lastOfflineFlag != lastOfflineFlag;
			// Changes of target type, container progress or global progress also count here, but
			// only trackChanged and offlineChanged decide which names are read again.
			boolean hasPlayingChanged = this.type != type
					|| trackChanged
					|| this.lastTrackFlag != lastTrackFlag
					|| offlineChanged
					|| this.lastRepeat != lastRepeat;
			boolean positionChanged = MusicService.isOfflineEditionEnabled();
			// Sent when edition mode toggles, when the position moves while edition is on, or when
			// forced; for example, switching edition on sends (true, position) once.
			if (positionChanged != this.changedPosition
					|| (positionChanged && position != this.lastPosition)
					|| this.forceUpdate) {
				this.changedPosition = positionChanged;
				this.lastPosition = position;
				for (PlaybackStateListener listener : this.scheduler.listeners) {
					listener.onPositionChanged(this.changedPosition,
							this.lastPosition);
				}
			}
			// Playing-state updates are held back entirely while edition mode is on.
			if (!positionChanged
					&& (this.changedTitle != playing
							|| this.changedPlaying != downloading || this.forceUpdate)) {
				this.changedTitle = playing;
				this.changedPlaying = downloading;
				for (PlaybackStateListener listener : this.scheduler.listeners) {
					listener.onPlayingChanged(this.changedTitle,
							this.changedPlaying);
				}
			}
			// Stored values update only outside edition mode, so a change seen during edition is
			// still reported once edition ends.
			if (hasPlayingChanged && !positionChanged) {
				this.type = type;
				this.lastType = lastType;
				this.lastTrackId = lastTrackId;
				this.lastTrackFlag = lastTrackFlag;
				this.lastOfflineId = lastOfflineId;
				this.lastOfflineFlag = lastOfflineFlag;
				this.lastRepeat = lastRepeat;				
				if (offlineChanged) {
					this.lastSubtitle = MusicService.getOfflineTrackName();
				}
				if (trackChanged) {
					this.lastTitle = MusicService.getOfflineContainerName();
				}
				// Titles are only re-read on change or when forced, and an empty title or subtitle suppresses the
				// title notification.
				if ((trackChanged && this.lastTitle.length() > 0) ||
						offlineChanged && this.lastSubtitle.length() > 0) {
					for (PlaybackStateListener listener : this.scheduler.listeners) {
						listener.onTitleChanged(this.lastTitle, this.lastSubtitle);
					}
				}
				// Repeat and track notifications go out on every detected change, not only when
				// titles qualify.
				for (PlaybackStateListener listener : this.scheduler.listeners) {
					listener.onRepeatChanged(this.lastRepeat);
					// A container with a nonzero id takes priority; otherwise the current offline
					// track is reported as a TRACK, and with neither, no track callback is sent.
					if (this.lastType != null && this.lastType.ordinal() != -1 && this.lastTrackId != 0L) {
						listener.onTrackChanged(this.lastType, this.lastTrackId,
								this.lastTrackFlag);
					} else if (this.lastOfflineId != 0L) {
						listener.onTrackChanged(
								MusicObject$MusicObjectType.TRACK,
								this.lastOfflineId, this.lastOfflineFlag);
					}
				}				
			}
			// A forced update covers exactly one pass.
			forceUpdate = false;
			// Dropping any pending poll before rescheduling keeps one loop, even when
			// OfflineEditCallback has also sent one.
			this.scheduler.handler.removeMessages(0);
			if (this.scheduler.syncScheduled) {
				this.scheduler.handler.sendEmptyMessageDelayed(0, 2000);
			}
			break;
		}
	}

}
