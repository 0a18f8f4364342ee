/*
 * Base for anything that yields a dump stream and reports how producing it went. Subclasses hand
 * out the stream and record problems through fail, which keeps the first error and ignores later
 * ones. Callers read the stream, call close, then ask isSuccessful and getError.
 */
package com.gartetro.svn.tool.model;

import java.io.IOException;
import java.io.InputStream;

/** The dump stream of a conversion's input, and whether producing it succeeded. */
public abstract class OutputWriter {
	private final boolean dropExistingEmptyRevisions;
	/**
	 * Volatile because a producing thread records the error while another thread checks it.
	 */
	private volatile Throwable error;

	protected OutputWriter(boolean dropExistingEmptyRevisions) {
		this.dropExistingEmptyRevisions = dropExistingEmptyRevisions;
	}

	/** The input's history as a dump stream. */
	public abstract InputStream getDumpStream() throws IOException, CommandException;

	public boolean isDropExistingEmptyRevisions() {
		return dropExistingEmptyRevisions;
	}

	public boolean isSuccessful() {
		return error == null;
	}

	public Throwable getError() {
		return error;
	}

	protected void fail(Throwable e) {
		if (error == null) {
			error = e;
		}
	}

	public abstract void close() throws IOException;
}
