/*
 * Gives MusicServiceDefinitions$DelegateI a name in this package, adding nothing.
 */
package com.valvoria.common.services.music;

public interface MusicServiceDelegate extends MusicServiceDefinitions$DelegateI {
   
	
}
