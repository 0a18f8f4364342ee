/*
 * Checked exception with only a message, raised when an output target cannot be set up.
 */
package com.gartetro.svn.tool.model;

public class OutputException extends Exception {
	private static final long serialVersionUID = 1L;

	public OutputException(String message) {
		super(message);
	}
}
