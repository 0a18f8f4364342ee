/*
 * A DumpFileException for dump data that breaks the format, such as bad header lines, lengths that
 * do not add up or broken property blocks.
 */
package com.gartetro.svn.tool.model.dumpfiles;

public class DumpFileParseException extends DumpFileException {
	private static final long serialVersionUID = 1L;

	public DumpFileParseException(String message) {
		super(message, null);
	}

	public DumpFileParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
