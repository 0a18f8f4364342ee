/*
 * Unchecked error for a tree operation on a node that is not there, as removeChild raises it.
 */
package com.gartetro.svn.tool.model;

public class ResourceException extends RuntimeException {
	private static final long serialVersionUID = 1L;

	public ResourceException(String message) {
		super(message);
	}
}
