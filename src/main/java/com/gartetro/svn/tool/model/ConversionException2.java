/*
 * A second checked conversion failure, thrown by DumpWriter when the output would break.
 */
package com.gartetro.svn.tool.model;

public class ConversionException2 extends Exception {
	private static final long serialVersionUID = 1L;

	public ConversionException2(String message) {
		super(message);
	}

	public ConversionException2(String message, Throwable cause) {
		super(message, cause);
	}
}
