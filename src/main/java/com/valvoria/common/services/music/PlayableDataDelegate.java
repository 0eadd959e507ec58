/*
 * Adds no members; it only gives PlaybackInfo another type name.
 */
package com.valvoria.common.services.music;

public interface PlayableDataDelegate extends PlaybackInfo {
}
