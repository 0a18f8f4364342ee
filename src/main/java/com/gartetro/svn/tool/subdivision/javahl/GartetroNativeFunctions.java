/*
 * Creates a repository by running svnadmin create with a compatible-version option, adding a
 * config directory only when one is given.
 */
package com.gartetro.svn.tool.subdivision.javahl;

import java.io.File;

import org.apache.subversion.javahl.ClientException;

import com.gartetro.svn.tool.model.CommandException;
import com.gartetro.svn.tool.model.SvnCommand;

/** Repository functions that JavaHL lacks: a repository compatible with an older Subversion version. */
public class GartetroNativeFunctions {

	public void create(File repository, File config, String compatibleVersion) throws ClientException {
		try {
			if (config == null) {
				SvnCommand.run("svnadmin", "create", "--compatible-version", compatibleVersion, repository.getPath());
			} else {
				SvnCommand.run("svnadmin", "create", "--compatible-version", compatibleVersion, "--config-dir",
						config.getPath(), repository.getPath());
			}
		} catch (CommandException e) {
			// Command failures are rethrown as ClientException, so callers handle the same type as
			// for JavaHL calls.
			throw ClientException.fromException(e);
		}
	}
}
