/*
 * Checked project error; the cause constructor always enables suppression and leaves the stack
 * trace to the caller.
 */
package com.gartetro.svn.tool.model;

public class ProjectException extends Exception {
	private static final long serialVersionUID = 1L;

	public ProjectException(String message) {
		super(message);
	}

	public ProjectException(String message, Throwable cause, boolean writableStackTrace) {
		super(message, cause, true, writableStackTrace);
	}
}
