/*
 * Records the source directory node of a copy and the node the copy made, filled in once that node
 * exists.
 */
package com.gartetro.svn.tool.model;

/** Where a copied directory came from. */
public class DirectoryCopyContext {
	private final DirectoryNode source;
	private DirectoryNode copy;

	public DirectoryCopyContext(DirectoryNode source, DirectoryNode copy, long sourceRevision, long revision) {
		this.source = source;
		this.copy = copy;
	}

	public DirectoryNode getSource() {
		return source;
	}

	public DirectoryNode getCopy() {
		return copy;
	}

	/**
	 * DirectoryNode.copy calls this after creating the copy, because the context is built before
	 * that node exists and may carry null until then.
	 */
	public void setCopy(DirectoryNode copy) {
		this.copy = copy;
	}
}
