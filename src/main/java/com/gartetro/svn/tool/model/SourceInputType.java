/*
 * Where a project's input comes from: a URL, a repository directory or a dump file.
 */
package com.gartetro.svn.tool.model;

public enum SourceInputType {
	SVN_URL, REPO_FILE_SYSTEM_LOCATION, DUMP_FILE_SYSTEM_LOCATION
}
