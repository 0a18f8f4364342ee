/*
 * Models a node made by a copy, so a large copied directory costs nothing until something walks
 * into it. The copy gets an id; setReusedId records the range of ids set aside for the subtree,
 * and while the copy is lazy holdsReservedId tells whether an id falls in that range. The first
 * call to children(), or materialize(), runs expand(), which builds the subtree from the source as
 * of the source revision and numbers it depth-first from the copy's id plus one. materialize()
 * then hands everything to a plain EmptyRevision under the same id.
 */
package com.gartetro.svn.tool.model;

import java.util.List;

/**
 * A node made by a copy and not changed below since. A directory copy is lazy: its children are made from the source
 * as of the source revision when first needed, under ids reserved at copy time, so that they get the same ids
 * whenever they are made. Before a change below it, materialize() puts a plain node in its place.
 */
public class CopiedFileNode extends TreeNode {
	/**
	 * Set only by the private constructor for nodes that expand() makes; fixed for the node's
	 * life.
	 */
	private final boolean insideLazyCopy;
	private boolean lazy;
	/**
	 * Stays -1 until setReusedId is called, so holdsReservedId is false before then.
	 */
	private int lastReservedId = -1;

	/** A lazy copy of source as of srcRev. */
	public CopiedFileNode(TreeNode source, String name, long srcRev, long rev, FileCopyContext context) {
		this(source, name, srcRev, context, true);
	}

	/** A copy of source as of srcRev; a copy of the root is a directory. */
	CopiedFileNode(TreeNode source, String name, long srcRev, FileCopyContext context, boolean lazy) {
		// A copy of the root becomes a directory; any other kind keeps its own.
		super(name, source.getType() == NodeType.ROOT ? NodeType.DIRECTORY : source.getType());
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
		// Just the negation of insideLazyCopy: true for a copy node itself and false for a node
		// that expand() made.
		return !insideLazyCopy;
	}

	public FileCopyContext getContext() {
		return context;
	}

	/** Sets the last id reserved for the nodes below this lazy copy. */
	public void setReusedId(int lastId) {
		lastReservedId = lastId;
		// Registered as lazy only if at least one id was reserved after its own. For id 10 and
		// lastId 14, ids 11 to 14 are held for the subtree. With lastId 10 there is nothing to
		// make later, so the node stops being lazy.
		if (lazy && lastId > getId()) {
			registerLazy(this);
		} else {
			lazy = false;
		}
	}

	boolean holdsReservedId(int id) {
		// For id 10 and lastReservedId 14 this is true for 11 to 14 and false for 10 itself. It
		// turns false once expand() has run.
		return lazy && id > getId() && id <= lastReservedId;
	}

	/** Makes the children of a lazy copy. */
	void expand() {
		if (lazy) {
			// Clearing the flag and unregistering before copying makes a nested expand(), for
			// example through children() while adding, return at once instead of building the
			// subtree twice.
			lazy = false;
			unregisterLazy(this);
			// The one-element array is a counter shared across the recursion, so numbering runs
			// depth-first from id plus one and matches the reserved range.
			copyChildren(this, source, new int[] { getId() + 1 });
		}
	}

	/**
	 * Puts in this copy's place a plain node under the same id, with the same children, that still tells where it
	 * was copied from; returns it.
	 */
	public TreeNode materialize() {
		// Expanding first means the heir gets the real children and not an empty lazy shell.
		expand();
		TreeNode heir = new EmptyRevision(getId(), getName(), getType());
		handOver(heir);
		return heir;
	}

	private void copyChildren(TreeNode target, TreeNode from, int[] nextId) {
		// Walks the source's children as they were at sourceRevision. For copy id 10 over a source
		// with child a (holding a1) and child b: a gets 11 with offset 1, a1 gets 12 with offset
		// 2, and b gets 13 with offset 3.
		for (TreeNode child : from.getChildrenAt(sourceRevision)) {
			// Every made node's context names this copy root as its copy, so isSelectableCopy
			// stays false for them.
			FileCopyContext childContext = new FileCopyContext(context.getSource(), this, sourceRevision,
					createdRevision);
			childContext.offset = nextId[0] - getId();
			CopiedFileNode copy = new CopiedFileNode(nextId[0]++, child, sourceRevision, childContext);
			target.addChild(copy, createdRevision);
			// A made child dies together with the copy that holds it.
			copy.deletedRevision = deletedRevision;
			copyChildren(copy, child, nextId);
		}
	}

	/** True for the node a copy made, as against a node below it. */
	public boolean isSelectableCopy() {
		// False for nodes with no context and for nodes made inside a copy, whose context points
		// at the copy root.
		return context != null && context.getCopy() == this;
	}

	@Override
	List<TreeNode> children() {
		// Any walk through the children forces expansion first.
		expand();
		return super.children();
	}
}
