/*
 * An output stream written to a consumer that may fail by itself, which later reports whether it
 * failed.
 */
package com.gartetro.svn.tool.model;

import java.io.OutputStream;

/** An output stream whose consumer may fail on its own; it tells whether it did and why. */
public abstract class ErrorTrackingStream extends OutputStream {
	public abstract boolean isFailed();

	public abstract Throwable getError();
}
