/*
 * Single callback with no arguments, signalled when a task finishes.
 */
package com.valvoria.common.services.music;

public interface TaskCompletion {
	
	void onComplete();
}
