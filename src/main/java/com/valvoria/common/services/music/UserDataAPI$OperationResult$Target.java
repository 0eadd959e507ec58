/*
 * Which area of user data an operation result concerns.
 */
package com.valvoria.common.services.music;

public enum UserDataAPI$OperationResult$Target
{
    SYNC, 
	OFFLINE, 
	FAVOURITE, 
	FOLLOW, 
	USER_PLAYLIST;
}
