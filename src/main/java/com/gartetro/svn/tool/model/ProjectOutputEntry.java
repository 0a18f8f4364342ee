/*
 * Immutable value for one row of the output view: the name shown, the node it stands for and four
 * status flags fixed at construction.
 */
package com.gartetro.svn.tool.model;

/** One node a path expression names, for the output view. */
public class ProjectOutputEntry {
	private final String name;
	private final TreeNode node;
	private final boolean found;
	private final boolean missing;
	private final boolean selected;
	private final boolean derived;

	public ProjectOutputEntry(String name, TreeNode node, boolean found, boolean missing, boolean selected,
			boolean derived) {
		this.name = name;
		this.node = node;
		this.found = found;
		this.missing = missing;
		this.selected = selected;
		this.derived = derived;
	}

	public String getName() {
		return name;
	}

	public TreeNode getNode() {
		return node;
	}
}
