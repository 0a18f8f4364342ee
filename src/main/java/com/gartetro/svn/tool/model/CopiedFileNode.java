package com.gartetro.svn.tool.model;

import java.util.List;

/**
 * A node made by a copy. A directory copy is lazy: its children are made from the source as of the source
 * revision when first needed, under ids reserved at copy time, so that they get the same ids whenever they are made.
 */
public class CopiedFileNode extends TreeNode {
	private final TreeNode source;
	private final long sourceRevision;
	private final FileCopyContext context;
	private final boolean insideLazyCopy;
	private boolean lazy;
	private int lastReservedId = -1;

	/** A lazy copy of source as of srcRev. */
	public CopiedFileNode(TreeNode source, String name, long srcRev, long rev, FileCopyContext context) {
		this(source, name, srcRev, context, true);
	}

	CopiedFileNode(TreeNode source, String name, long srcRev, FileCopyContext context, boolean lazy) {
		super(name, source.getType());
		this.source = source;
		this.sourceRevision = srcRev;
		this.context = context;
		this.lazy = lazy;
		this.insideLazyCopy = false;
	}

	/** A node inside a lazy copy, under an id reserved for it. */
	private CopiedFileNode(int id, TreeNode source, long srcRev, FileCopyContext context) {
		super(id, source.getName(), source.getType());
		this.source = source;
		this.sourceRevision = srcRev;
		this.context = context;
		this.insideLazyCopy = true;
	}

	/** True for a node with an id of its own, false for a node inside a lazy copy. */
	public boolean isEmpty() {
		return !insideLazyCopy;
	}

	public FileCopyContext getContext() {
		return context;
	}

	/** Sets the last id reserved for the nodes below this lazy copy. */
	public void setReusedId(int lastId) {
		lastReservedId = lastId;
		if (lazy && lastId > getId()) {
			registerLazy(this);
		} else {
			lazy = false;
		}
	}

	boolean holdsReservedId(int id) {
		return lazy && id > getId() && id <= lastReservedId;
	}

	/** Makes the children of a lazy copy; returns the node that stands for this one in its parent. */
	public TreeNode materialize() {
		if (lazy) {
			lazy = false;
			unregisterLazy(this);
			copyChildren(this, source, new int[] { getId() + 1 });
		}
		return this;
	}

	private void copyChildren(TreeNode target, TreeNode from, int[] nextId) {
		for (TreeNode child : from.getChildrenAt(sourceRevision)) {
			FileCopyContext childContext = new FileCopyContext(context.getSource(), this, sourceRevision,
					createdRevision);
			childContext.offset = nextId[0] - getId();
			CopiedFileNode copy = new CopiedFileNode(nextId[0]++, child, sourceRevision, childContext);
			target.addChild(copy, createdRevision);
			copy.deletedRevision = deletedRevision;
			copyChildren(copy, child, nextId);
		}
	}

	/** True for the node a copy made, as against a node below it. */
	public boolean isSelectableCopy() {
		return context != null && context.getCopy() == this;
	}

	@Override
	List<TreeNode> children() {
		materialize();
		return super.children();
	}

	@Override
	public TreeNode getSourceNode() {
		return source;
	}

	@Override
	public long getSourceRevision() {
		return sourceRevision;
	}

	@Override
	public FileCopyContext getFileCopyContext() {
		return context;
	}
}
