/*
 * Thrown when handling a dump fails, with a message.
 */
package com.gartetro.svn.tool.model;

public class DumpException extends Exception {
	private static final long serialVersionUID = 1L;

	public DumpException(String message) {
		super(message);
	}
}
