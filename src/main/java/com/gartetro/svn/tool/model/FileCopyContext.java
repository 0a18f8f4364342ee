/*
 * Holds a copy's source node, the node the copy made, both revisions, and the copied node's
 * depth-first offset within the copy.
 */
package com.gartetro.svn.tool.model;

/** Where a copied node came from: the copied source, the node the copy made, and the node's offset in it. */
public class FileCopyContext {
	private final TreeNode source;
	private TreeNode copy;
	private final long sourceRevision;
	private final long revision;
	/**
	 * Package-private so that CopiedFileNode.copyChildren can set it: 0 for the copy itself, and 1
	 * and up for the nodes made below it in numbering order.
	 */
	int offset;

	public FileCopyContext(TreeNode source, TreeNode copy, long sourceRevision, long revision) {
		this.source = source;
		this.copy = copy;
		this.sourceRevision = sourceRevision;
		this.revision = revision;
	}

	public TreeNode getSource() {
		return source;
	}

	/**
	 * Another name for getSource.
	 */
	public TreeNode getOriginal() {
		return source;
	}

	public TreeNode getCopy() {
		return copy;
	}

	public void setCopy(TreeNode copy) {
		this.copy = copy;
	}

	public int getOffset() {
		return offset;
	}

	@Override
	public String toString() {
		// For example "/a@5 -> /b@6", with "?" in place of the copy's path while the copy is still
		// null.
		return source.getPath() + "@" + sourceRevision + " -> " + (copy == null ? "?" : copy.getPath()) + "@" + revision;
	}
}
