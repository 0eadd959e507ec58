/*
 * The kind of change that an operation result reports.
 */
package com.valvoria.common.services.music;

public enum UserDataAPI$OperationResult$Type
{
    ADD, 
	REMOVE, 
	MOVE, 
	DOWNLOAD, 
	FOLLOW, 
	UNFOLLOW;
}
