/*
 * Thrown when a command fails, with an optional underlying cause.
 */
package com.gartetro.svn.tool.model;

public class CommandException extends Exception {
	private static final long serialVersionUID = 1L;

	public CommandException(String message) {
		super(message);
	}

	public CommandException(String message, Throwable cause) {
		super(message, cause);
	}
}
