/*
 * Three repeat settings sent to status listeners; PlayQueueAPI starts at OFF.
 */
package com.valvoria.common.services.music;

public enum PlayQueueAPI$StatusListener$RepeatMode {
	OFF, ALL, ONE,
};
