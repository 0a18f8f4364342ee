package com.gartetro.svn.tool.model;

/** A node added without history: a file, a directory or the root. */
public class EmptyRevision extends TreeNode {

	/** The root of a new file tree. */
	public EmptyRevision() {
		super();
	}

	public EmptyRevision(String name, NodeType nodeType) {
		super(name, nodeType);
	}
}
