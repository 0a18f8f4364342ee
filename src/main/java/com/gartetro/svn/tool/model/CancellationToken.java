/*
 * A cancel flag that one thread sets and a running conversion polls to stop early.
 */
package com.gartetro.svn.tool.model;

/** Lets a running conversion be cancelled from another thread. */
public class CancellationToken {
	/**
	 * Volatile so that a cancel() from one thread is seen by the thread polling isCancelled();
	 * once set it is never cleared.
	 */
	private volatile boolean cancelled;

	public void cancel() {
		cancelled = true;
	}

	public boolean isCancelled() {
		return cancelled;
	}
}
