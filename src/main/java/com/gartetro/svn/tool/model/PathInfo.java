/*
 * Pairs a path expression as the user wrote it with its resolved name and the nodes it names.
 * toString gives the expression back unchanged, and the list is stored as passed, not copied.
 */
package com.gartetro.svn.tool.model;

import java.util.List;

/** A parsed "path@rev" expression and the nodes it names. */
public class PathInfo {
	private final String expression;
	private final String name;
	private final List<TreeNode> children;

	public PathInfo(String expression, String name, Integer revision, List<TreeNode> children) {
		this.expression = expression;
		this.name = name;
		this.children = children;
	}

	public String getName() {
		return name;
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	@Override
	public String toString() {
		return expression;
	}
}
