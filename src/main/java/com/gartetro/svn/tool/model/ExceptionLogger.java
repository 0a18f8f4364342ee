/*
 * Logs a Subversion client failure with its location, then always throws ConversionException.
 */
package com.gartetro.svn.tool.model;

import org.apache.log4j.Logger;
import org.apache.subversion.javahl.ClientException;

/** Reports a failure of the Subversion library: logs it and raises it as a conversion failure. */
public class ExceptionLogger {
	private static final Logger LOGGER = Logger.getLogger(ExceptionLogger.class);

	public static void log(String message, ClientException e, String location) throws ConversionException {
		LOGGER.error(message + " " + location, e);
		// Never returns normally; the thrown exception keeps the client exception as its cause.
		throw new ConversionException(message + " " + location + ": " + e.getMessage(), e);
	}
}
