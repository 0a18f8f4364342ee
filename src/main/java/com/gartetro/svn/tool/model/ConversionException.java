/*
 * Thrown when a conversion fails, with an optional underlying cause.
 */
package com.gartetro.svn.tool.model;

public class ConversionException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConversionException(String message) {
		super(message);
	}

	public ConversionException(String message, Throwable cause) {
		super(message, cause);
	}
}
