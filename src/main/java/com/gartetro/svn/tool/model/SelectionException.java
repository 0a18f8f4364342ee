/*
 * Checked exception with only a message, for a selection that cannot be made.
 */
package com.gartetro.svn.tool.model;

public class SelectionException extends Exception {
	private static final long serialVersionUID = 1L;

	public SelectionException(String message) {
		super(message);
	}
}
