/*
 * A DumpFileException that the tests expect when a conversion is cancelled; the message-only
 * constructor passes a null cause.
 */
package com.gartetro.svn.tool.model.dumpfiles;

public class DumpAbortException extends DumpFileException {
	private static final long serialVersionUID = 1L;

	public DumpAbortException(String message) {
		super(message, null);
	}

	public DumpAbortException(String message, Throwable cause) {
		super(message, cause);
	}
}
