/*
 * Adds no members; it only gives MusicServiceDefinitions$DelegateI another type name.
 */
package com.valvoria.common.services.music;

public interface MusicServiceDelegate2 extends MusicServiceDefinitions$DelegateI {
}
