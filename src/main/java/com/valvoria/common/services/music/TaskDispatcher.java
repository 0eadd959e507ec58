/*
 * Extends TaskExecutor to run an HttpJSONTask for a MusicService$Delegate and to remove a
 * delegate, each returning a boolean.
 */
package com.valvoria.common.services.music;

import com.valvoria.common.base.tasks.TaskExecutor;

interface TaskDispatcher extends TaskExecutor {
	
	boolean executeTask(final MusicService$Delegate delegate, final HttpJSONTask task,
			final HttpJSONTask.Params... parameters);
	
	boolean removeDelegate(final MusicService$Delegate delegate);
}
