/*
 * Checked base of the dump-file errors, always built with a message and a possibly null cause.
 */
package com.gartetro.svn.tool.model.dumpfiles;

public class DumpFileException extends Exception {
	private static final long serialVersionUID = 1L;

	public DumpFileException(String message, Throwable cause) {
		super(message, cause);
	}
}
