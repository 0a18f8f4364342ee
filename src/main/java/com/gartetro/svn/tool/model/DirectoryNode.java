/*
 * Builds a tree of directory nodes, one node per life of a path, each with a creation revision and
 * a deletion revision that stays -1 while it is alive. Queries pick a child by name among living
 * nodes or among those alive at a given revision. Copies are linked both ways: the copy keeps its
 * context, and the source lists its copies. Ids come from a static counter that every new root
 * resets to 0, so ids are unique only among nodes made since the most recent root.
 */
package com.gartetro.svn.tool.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Pattern;

/**
 * One life of one directory in the directory tree. Ids come from a counter of their own that a new root starts
 * again. A copy copies the source's subtree as of the source revision.
 */
public class DirectoryNode {
	/**
	 * Static and shared by every instance; building two trees side by side would interleave their
	 * ids.
	 */
	private static int nextId;

	private final int id;
	private final String name;
	private final NodeType kind;
	private DirectoryNode parent;
	private long createdRevision;
	private long deletedRevision = -1;
	private final List<DirectoryNode> children = new ArrayList<>();
	private final List<DirectoryNode> copies = new ArrayList<>();
	private DirectoryCopyContext copyInfo;

	/** The root of a new directory tree. */
	public DirectoryNode() {
		// Resetting here is what restarts numbering for each new tree; the root always gets id 0.
		nextId = 0;
		this.id = nextId++;
		this.name = "";
		this.kind = NodeType.ROOT;
	}

	public DirectoryNode(String name, NodeType kind) {
		this.id = nextId++;
		this.name = name;
		this.kind = kind;
	}

	/**
	 * The next id to be handed out, which is also the number of nodes made since the last root.
	 */
	public static int getInstanceCount() {
		return nextId;
	}

	public int getId() {
		return id;
	}

	public String getPath() {
		// The root has no parent and yields "/"; the endsWith check keeps a child of the root as
		// "/a" rather than "//a".
		if (parent == null) {
			return "/";
		}
		String parentPath = parent.getPath();
		return parentPath.endsWith("/") ? parentPath + name : parentPath + "/" + name;
	}

	public NodeType getType() {
		return kind;
	}

	public NodeType getKind() {
		return kind;
	}

	public DirectoryNode getParent() {
		return parent;
	}

	/** The parent; the root is its own. */
	public DirectoryNode getBranchRoot() {
		return parent == null ? this : parent;
	}

	public long getCreatedRevision() {
		return createdRevision;
	}

	public long getDeletedRevision() {
		return deletedRevision;
	}

	private boolean aliveAt(long revision) {
		// Alive from createdRevision up to, but not including, deletedRevision. For created 3 and
		// deleted 7, revisions 3 to 6 are alive.
		return createdRevision <= revision && (deletedRevision == -1 || revision < deletedRevision);
	}

	public void addChild(DirectoryNode child, long revision) {
		// The revision given here overwrites whatever creation revision the child had; there is no
		// check for a living child with the same name.
		child.parent = this;
		child.createdRevision = revision;
		children.add(child);
	}

	public void removeChild(String childName, long revision) {
		DirectoryNode child = getChild(childName);
		// Only a living child can be removed; otherwise this throws.
		if (child == null) {
			throw new ResourceException(getPath() + " has no living child " + childName);
		}
		child.markDeleted(revision);
	}

	private void markDeleted(long revision) {
		deletedRevision = revision;
		for (DirectoryNode child : children) {
			// Children that died earlier keep their own deletion revision; only the living ones
			// take this one.
			if (child.deletedRevision == -1) {
				child.markDeleted(revision);
			}
		}
	}

	/** The living child of that name. */
	public DirectoryNode getChild(String childName) {
		for (DirectoryNode child : children) {
			// Several lives of one name may sit in the list; only the one never deleted counts
			// here.
			if (child.deletedRevision == -1 && child.name.equals(childName)) {
				return child;
			}
		}
		return null;
	}

	/** The child of that name alive in that revision. */
	public DirectoryNode getChild(String childName, long revision) {
		for (DirectoryNode child : children) {
			if (child.name.equals(childName) && child.aliveAt(revision)) {
				return child;
			}
		}
		return null;
	}

	/** The children, of every life, whose name matches the glob pattern. */
	public List<DirectoryNode> findChildren(String glob) {
		// The glob is turned into a regular expression each call and matched against whole names,
		// dead or alive.
		Pattern pattern = Pattern.compile(SvnPathStrings.globToRegex(glob, true));
		List<DirectoryNode> result = new ArrayList<>();
		for (DirectoryNode child : children) {
			if (pattern.matcher(child.name).matches()) {
				result.add(child);
			}
		}
		return result;
	}

	public Collection<DirectoryNode> getChildNodes() {
		// A copy, so callers can change it without touching this node's list.
		return new ArrayList<>(children);
	}

	/** The node, then its copy source and that node's history. */
	public List<DirectoryNode> getHistoryNodes() {
		List<DirectoryNode> result = new ArrayList<>();
		// Follows copy sources back until a node that was not copied. If /c was copied from /b and
		// /b from /a, the result is /c, /b, /a.
		for (DirectoryNode n = this; n != null; n = n.copyInfo == null ? null : n.copyInfo.getSource()) {
			result.add(n);
		}
		return result;
	}

	public Collection<DirectoryNode> getAncestors() {
		List<DirectoryNode> result = new ArrayList<>();
		for (DirectoryNode p = parent; p != null; p = p.parent) {
			result.add(p);
		}
		return result;
	}

	/** The copies made of this node. */
	public List<DirectoryNode> getClones() {
		// Returns the live list, as getCopies and getCopyTargets do.
		return copies;
	}

	public List<DirectoryNode> getCopies() {
		return copies;
	}

	public List<DirectoryNode> getCopyTargets() {
		return copies;
	}

	public boolean isCopySource() {
		return !copies.isEmpty();
	}

	/** The copy context of the first copy made of this node, or null (TreeNode.getTarget on the file tree). */
	public DirectoryCopyContext getCopyInfo() {
		// Only the first copy's context is returned, even when there are several.
		return copies.isEmpty() ? null : copies.get(0).copyInfo;
	}

	/** The nodes tied to this one by a copy, in either direction. */
	public Collection<DirectoryNode> getLinkedNodes() {
		List<DirectoryNode> result = new ArrayList<>(copies);
		if (copyInfo != null) {
			result.add(copyInfo.getSource());
		}
		return result;
	}

	/** Copies this node, and with deep its subtree as of srcRev, into a new node named copyName. */
	public DirectoryNode copy(String copyName, long srcRev, long rev, DirectoryCopyContext context, boolean deep) {
		// The copy's parent and creation revision stay unset until the caller passes it to
		// addChild.
		DirectoryNode copy = new DirectoryNode(copyName, kind == NodeType.ROOT ? NodeType.DIRECTORY : kind);
		// Links go both ways: the copy knows its context, and the source lists the copy.
		copy.copyInfo = context;
		context.setCopy(copy);
		copies.add(copy);
		if (deep) {
			for (DirectoryNode child : children) {
				// Only children alive at srcRev are copied. Each gets its own context and is added
				// with rev as its creation revision; the copy takes its id before its children,
				// depth-first.
				if (child.aliveAt(srcRev)) {
					copy.addChild(child.copy(child.name, srcRev, rev,
							new DirectoryCopyContext(child, null, srcRev, rev), true), rev);
				}
			}
		}
		return copy;
	}

	@Override
	public String toString() {
		return getPath() + "@" + createdRevision + " #" + id;
	}
}
