/*
 * The kinds of change a revision makes to one path.
 */
package com.gartetro.svn.tool.model;

public enum ChangeAction {
	/**
	 * Declaration order counts: Changeset uses the ordinal to order entries with the same path.
	 */
	ADD, DELETE, MODIFY, REPLACE
}
