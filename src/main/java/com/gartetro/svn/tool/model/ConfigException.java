/*
 * Thrown when configuration is missing or cannot be used.
 */
package com.gartetro.svn.tool.model;

public class ConfigException extends Exception {
	private static final long serialVersionUID = 1L;

	public ConfigException(String message) {
		super(message);
	}
}
