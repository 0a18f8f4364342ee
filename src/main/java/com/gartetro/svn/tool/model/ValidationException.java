/*
 * A checked exception that carries only a message, without a cause.
 */
package com.gartetro.svn.tool.model;

public class ValidationException extends Exception {
	private static final long serialVersionUID = 1L;

	public ValidationException(String message) {
		super(message);
	}
}
