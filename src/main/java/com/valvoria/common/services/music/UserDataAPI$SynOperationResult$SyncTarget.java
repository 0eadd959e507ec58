/*
 * Which synchronised collection a sync operation result refers to.
 */
package com.valvoria.common.services.music;

public enum UserDataAPI$SynOperationResult$SyncTarget
{
    ON_THE_GO, 
	FAVOURITES, 
	FOLLOWED;
}
