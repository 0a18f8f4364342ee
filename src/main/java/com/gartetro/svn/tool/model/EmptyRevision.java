/*
 * Models a plain file-tree node: a new root, an added file or directory, or the heir of a copy,
 * which keeps the copy's id.
 */
package com.gartetro.svn.tool.model;

/**
 * A node added without history (a file, a directory or the root), or one that took a copy's place before a change
 * below it (CopiedFileNode.materialize) and still tells where it was copied from.
 */
public class EmptyRevision extends TreeNode {

	/** The root of a new file tree. */
	public EmptyRevision() {
		// Used only for the root of a new file tree.
		super();
	}

	public EmptyRevision(String name, NodeType nodeType) {
		super(name, nodeType);
	}

	/** The node that takes the place of the copy of that id. */
	EmptyRevision(int id, String name, NodeType nodeType) {
		super(id, name, nodeType);
	}
}
