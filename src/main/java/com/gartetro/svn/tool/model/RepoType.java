/*
 * The two modes of a run: repository split or diagnostics.
 */
package com.gartetro.svn.tool.model;

public enum RepoType {
	SPLIT_REPO, DIAGNOSTICS_MODE
}
