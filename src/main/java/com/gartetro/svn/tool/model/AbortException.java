/*
 * Thrown to stop a run with a message saying why.
 */
package com.gartetro.svn.tool.model;

public class AbortException extends Exception {
	private static final long serialVersionUID = 1L;

	public AbortException(String message) {
		super(message);
	}
}
