/*
 * What a conversion writes: a repository, a dump file or an exclude file.
 */
package com.gartetro.svn.tool.model;

public enum TargetOutputType {
	REPOSITORY, DUMP_FILE, EXCLUDE_FILE
}
