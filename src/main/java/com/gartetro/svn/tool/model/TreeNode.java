/*
 * Models the history tree: each node is one life of a path, linked to its parent, its children of
 * every life, the node it was copied from and the copies made of it. The id counter, id registry
 * and lazy-copy list are static and belong to the tree being built; constructing a root resets
 * them, so nodes of an earlier tree drop out of findById. Queries walk children across all lives
 * or only those alive in a revision. Selection helpers close a checked node over history and
 * ancestors, and deletion checks look for selected copies resting on a subtree.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

/**
 * One life of one path in the file tree: created in one revision (add or copy), alive until the revision that
 * deletes it (-1 while alive). Ids come from one counter in creation order; a new root starts the counter again,
 * so that building the same history again gives the same ids.
 */
public abstract class TreeNode {

	private static int nextId;
	/**
	 * Maps each id to its current node; handOver rewrites the entry, so lookups by id follow a
	 * replaced node to its heir.
	 */
	private static TIntObjectHashMap<TreeNode> registry = new TIntObjectHashMap<>();
	/** lazy copies whose children are not made yet, found by the ids reserved for them */
	private static List<CopiedFileNode> lazyCopies = new ArrayList<>();

	private final int id;
	private final String name;
	private final NodeType nodeType;
	private TreeNode parent;
	long createdRevision = -1;
	long deletedRevision = -1;
	/** for a copy: the copied node, the revision it was copied as of, and the copy's context */
	TreeNode source;
	long sourceRevision = -1;
	FileCopyContext context;
	/**
	 * Every life of every child name, deleted ones included, in insertion order; handOver shares
	 * this very list with the heir.
	 */
	private List<TreeNode> children = new ArrayList<>();
	private LinkedList<TreeNode> clones = new LinkedList<>();

	/** A root: starts a new tree and with it the id counter. */
	TreeNode() {
		// Resetting the counter and both static collections starts a fresh tree; the root then
		// always gets id 0.
		nextId = 0;
		registry = new TIntObjectHashMap<>();
		lazyCopies = new ArrayList<>();
		this.id = nextId++;
		this.name = "";
		this.nodeType = NodeType.ROOT;
		this.createdRevision = 0;
		registry.put(id, this);
	}

	TreeNode(String name, NodeType nodeType) {
		this(nextId++, name, nodeType);
	}

	/** A node with an id reserved before (a node inside a lazy copy). */
	TreeNode(int id, String name, NodeType nodeType) {
		this.id = id;
		this.name = name;
		this.nodeType = nodeType;
		registry.put(id, this);
	}

	// -- identity ---------------------------------------------------------------

	public static int getInstanceCount() {
		return nextId;
	}

	/** The node of that id; a node inside a lazy copy is made on the way. */
	public static TreeNode findById(int id) {
		TreeNode node = registry.get(id);
		// On a miss, the first lazy copy that reserved the id is expanded and the lookup runs
		// again, expecting expand to register the node. The loop runs over a copy of the list, so
		// the list may change during expand. An id no one holds gives null.
		if (node == null) {
			for (CopiedFileNode lazy : new ArrayList<>(lazyCopies)) {
				if (lazy.holdsReservedId(id)) {
					lazy.expand();
					return findById(id);
				}
			}
		}
		return node;
	}

	/** Takes the ids up to this one out of the counter's way. */
	public static void reserveId(int id) {
		// Never moves the counter back. Example: nextId 10 and reserveId(14) give 15; reserveId(3)
		// then leaves 15.
		nextId = Math.max(nextId, id + 1);
	}

	static void registerLazy(CopiedFileNode copy) {
		lazyCopies.add(copy);
	}

	static void unregisterLazy(CopiedFileNode copy) {
		lazyCopies.remove(copy);
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		// Built from the parent chain on each call. Example: the root gives "/"; its child a gives
		// "/a" without a doubled slash, since the root's path ends in "/"; a's child b gives
		// "/a/b".
		if (parent == null) {
			return "/";
		}
		String parentPath = parent.getPath();
		return parentPath.endsWith("/") ? parentPath + name : parentPath + "/" + name;
	}

	public String getLabel() {
		return parent == null ? "/" : name;
	}

	/** One line of a selection list: path@created, readable by RepositoryTree.parseFileAt. */
	public String getOutputLine() {
		return getPath() + "@" + createdRevision;
	}

	public String describe() {
		return getOutputLine() + (deletedRevision == -1 ? "" : "-" + deletedRevision) + " #" + id;
	}

	@Override
	public String toString() {
		return describe();
	}

	public NodeType getNodeType() {
		return nodeType;
	}

	public NodeType getType() {
		return nodeType;
	}

	public boolean isDirectory() {
		return nodeType != NodeType.FILE;
	}

	// -- revisions --------------------------------------------------------------

	public long getCreatedRevision() {
		return createdRevision;
	}

	public long getDeletedRevision() {
		return deletedRevision;
	}

	public long getRevision() {
		return createdRevision;
	}

	public boolean hasRevision(int revision) {
		return aliveAt(revision);
	}

	boolean aliveAt(long revision) {
		// Alive from the created revision up to, but not including, the deleted one. Example:
		// created 3 and deleted 7 is alive in 3 to 6; with deleted -1 it is alive from 3 on.
		return createdRevision <= revision && (deletedRevision == -1 || revision < deletedRevision);
	}

	// -- children ---------------------------------------------------------------

	/** The children list; a lazy copy makes its children first. */
	List<TreeNode> children() {
		// The list itself, not a copy, so package code can change it; the public getters hand out
		// copies.
		return children;
	}

	public void addChild(TreeNode child, long revision) {
		child.parent = this;
		child.createdRevision = revision;
		children().add(child);
	}

	public void removeChild(String childName, long revision) {
		// Only a living child can be removed, and it stays in the list marked deleted; a name with
		// no living child raises ResourceException.
		TreeNode child = getChild(childName);
		if (child == null) {
			throw new ResourceException(getPath() + " has no living child " + childName);
		}
		child.markDeleted(revision);
	}

	void markDeleted(long revision) {
		// Children already deleted keep their earlier revision and are not visited, so past lives
		// are not rewritten. Example: deleting /a in 9 where /a/x died in 5 leaves x at 5 and
		// marks the rest 9.
		deletedRevision = revision;
		for (TreeNode child : children) {
			if (child.deletedRevision == -1) {
				child.markDeleted(revision);
			}
		}
	}

	public void replaceChild(TreeNode old, TreeNode neu) {
		int index = children().indexOf(old);
		// Keeps the slot's position. An absent old node, or the same node, leaves the list as it
		// is, and only the new node's parent is set.
		if (index >= 0 && old != neu) {
			children().set(index, neu);
			neu.parent = this;
		}
	}

	/** The living child of that name. */
	public TreeNode getChild(String childName) {
		for (TreeNode child : children()) {
			if (child.deletedRevision == -1 && child.name.equals(childName)) {
				return child;
			}
		}
		return null;
	}

	/** The child of that name alive in that revision. */
	public TreeNode getChild(String childName, long revision) {
		for (TreeNode child : children()) {
			if (child.name.equals(childName) && child.aliveAt(revision)) {
				return child;
			}
		}
		return null;
	}

	/** The children, of every life, whose name matches the glob pattern. */
	public List<TreeNode> findChildren(String glob) {
		Pattern pattern = Pattern.compile(SvnPathStrings.globToRegex(glob, false));
		List<TreeNode> result = new ArrayList<>();
		for (TreeNode child : children()) {
			if (pattern.matcher(child.name).matches()) {
				result.add(child);
			}
		}
		return result;
	}

	public Collection<TreeNode> getChildren() {
		return new ArrayList<>(children());
	}

	public Collection<TreeNode> getChildNodes() {
		return getChildren();
	}

	public Collection<TreeNode> getDirectChildren() {
		return getChildren();
	}

	public Collection<TreeNode> getChildrenAt(long revision) {
		List<TreeNode> result = new ArrayList<>();
		for (TreeNode child : children()) {
			if (child.aliveAt(revision)) {
				result.add(child);
			}
		}
		return result;
	}

	/** The node and its subtree as they were in that revision, parents first. */
	public TreeNode[] getNodesAt(long revision) {
		// Parents first, keeping at each level only the children alive in that revision; the node
		// itself is always included.
		List<TreeNode> result = new ArrayList<>();
		collectAt(revision, result);
		return result.toArray(new TreeNode[0]);
	}

	private void collectAt(long revision, List<TreeNode> result) {
		result.add(this);
		for (TreeNode child : getChildrenAt(revision)) {
			child.collectAt(revision, result);
		}
	}

	public Collection<TreeNode> getFileChildren() {
		List<TreeNode> result = new ArrayList<>();
		for (TreeNode child : children()) {
			if (!child.isDirectory()) {
				result.add(child);
			}
		}
		return result;
	}

	/** All descendants, of every life, parents first. */
	public Collection<TreeNode> getSubtreeNodes() {
		Collection<TreeNode> result = getAllNodes();
		result.remove(this);
		return result;
	}

	/** The node and all its descendants, parents first. */
	public Collection<TreeNode> getAllNodes() {
		// Uses an explicit stack instead of recursion, with children pushed in reverse so they pop
		// in list order. Example: for a with children b and c, where b has child d, the result is
		// a, b, d, c.
		List<TreeNode> result = new ArrayList<>();
		Deque<TreeNode> pending = new ArrayDeque<>();
		pending.push(this);
		while (!pending.isEmpty()) {
			TreeNode node = pending.pop();
			result.add(node);
			List<TreeNode> nodeChildren = node.children();
			for (int i = nodeChildren.size() - 1; i >= 0; i--) {
				pending.push(nodeChildren.get(i));
			}
		}
		return result;
	}

	/** The ancestors, then the node and its subtree. */
	public Collection<TreeNode> getUpwardNodesWithSubtree() {
		List<TreeNode> result = new ArrayList<>(getAncestors());
		result.addAll(getAllNodes());
		return result;
	}

	public boolean hasChildren() {
		return !children().isEmpty();
	}

	public TreeNode getParent() {
		return parent;
	}

	/** The parent up to the root. */
	public Collection<TreeNode> getAncestors() {
		List<TreeNode> result = new ArrayList<>();
		for (TreeNode p = parent; p != null; p = p.parent) {
			result.add(p);
		}
		return result;
	}

	// -- copies -----------------------------------------------------------------

	public void addCopy(TreeNode copy) {
		clones.add(copy);
	}

	public List<TreeNode> getClones() {
		return clones;
	}

	public LinkedList<TreeNode> getCloneList() {
		return clones;
	}

	public Collection<TreeNode> getCloneNodes() {
		return clones;
	}

	public TreeNode getSourceNode() {
		return source;
	}

	public long getSourceRevision() {
		return sourceRevision;
	}

	public TreeNode getCopySource() {
		return getSourceNode();
	}

	public FileCopyContext getFileCopyContext() {
		return context;
	}

	/**
	 * Hands this node's place over to heir, a node under the same id: the slot in its parent, its lives, where it was
	 * copied from, its children and its copies (both lists shared), and the copy contexts that name it.
	 */
	void handOver(TreeNode heir) {
		// The heir takes every life field and the very same children and clones lists, so later
		// changes through either node show in both.
		heir.createdRevision = createdRevision;
		heir.deletedRevision = deletedRevision;
		heir.source = source;
		heir.sourceRevision = sourceRevision;
		heir.context = context;
		heir.children = children;
		heir.clones = clones;
		for (TreeNode child : children) {
			child.parent = heir;
		}
		for (TreeNode clone : clones) {
			if (clone.source == this) {
				clone.source = heir;
			}
		}
		if (parent != null) {
			parent.replaceChild(this, heir);
		}
		registry.put(id, heir);
		if (source != null) {
			source.clones.replaceAll(node -> node == this ? heir : node);
		}
		// When this node is the copy its context names, the subtree under the heir is walked and
		// every context naming this node moves to the heir. This is needed because copy() builds
		// the nested contexts from context.getCopy().
		if (context != null && context.getCopy() == this) {
			Deque<TreeNode> pending = new ArrayDeque<>(List.of(heir));
			while (!pending.isEmpty()) {
				TreeNode node = pending.pop();
				if (node.context != null && node.context.getCopy() == this) {
					node.context.setCopy(heir);
				}
				pending.addAll(node.children);
			}
		}
	}

	/** The node, then its copy source as of the source revision and that node's history, back to the first add. */
	public List<TreeNode> getHistoryNodes() {
		List<TreeNode> result = new ArrayList<>();
		for (TreeNode n = this; n != null; n = n.getSourceNode()) {
			result.add(n);
		}
		return result;
	}

	/** The nodes tied to this one by a copy, in either direction. */
	public Collection<TreeNode> getRelatedNodes() {
		List<TreeNode> result = new ArrayList<>(clones);
		if (getSourceNode() != null) {
			result.add(getSourceNode());
		}
		return result;
	}

	/** True when copies were made of this node. */
	public boolean isComponent() {
		return !clones.isEmpty();
	}

	/** The copy context of the first copy made of this node, or null. */
	public FileCopyContext getTarget() {
		return clones.isEmpty() ? null : clones.getFirst().getFileCopyContext();
	}

	public List<TreeNode> getNestedNodes() {
		return clones;
	}

	public List<TreeNode> getMembers() {
		return clones;
	}

	public boolean supportsLazyCopy() {
		return isDirectory();
	}

	/** The last id a lazy copy of this node as of that revision needs for the nodes below it. */
	public int getReusableId(long revision) {
		// Example: nextId 20 and five nodes alive at that revision (this node and four below it)
		// give 19 + 4 = 23, four ids past the last one issued.
		return nextId - 1 + getNodesAt(revision).length - 1;
	}

	/** Copies this node (and with deep its subtree as of srcRev) into a new node. */
	public TreeNode copy(String copyName, long srcRev, long rev, long deleted, long created, FileCopyContext context,
			boolean deep, Object unused) {
		CopiedFileNode copy = new CopiedFileNode(this, copyName, srcRev, context, false);
		copy.createdRevision = created;
		copy.deletedRevision = deleted;
		// The first copy made for a context becomes its copy. The child contexts built below pass
		// context.getCopy(), so they all name that top copy.
		if (context.getCopy() == null) {
			context.setCopy(copy);
		}
		if (deep) {
			// Only children alive at srcRev are copied, each under its own name. The copy takes
			// its id before its children do, so ids run in pre-order over the copied subtree.
			for (TreeNode child : getChildrenAt(srcRev)) {
				copy.addChild(child.copy(child.name, srcRev, rev, deleted, created,
						new FileCopyContext(context.getSource(), context.getCopy(), srcRev, rev), true, unused), created);
			}
		}
		return copy;
	}

	/** The offset under which getChildAtOffset finds that node of a lazy copy again. */
	public int getCopyResult(CopiedFileNode copy, int offset) {
		// The offset is the distance between ids: copy id 30 against this node's id 25 gives 5,
		// and getChildAtOffset(5) looks up id 30 again.
		return copy.getId() - id;
	}

	public CopiedFileNode getChildAtOffset(int offset) {
		// Goes through findById, so a lazy copy holding that id is made on the way; a node that is
		// not a CopiedFileNode gives null.
		TreeNode node = findById(id + offset);
		return node instanceof CopiedFileNode ? (CopiedFileNode) node : null;
	}

	// -- selection --------------------------------------------------------------

	/**
	 * Puts into derived what checking this node brings along: the node, its subtree, the history of each, the
	 * ancestors of all of them, the history of those ancestors and so on until nothing new is found; records for
	 * each the checked node it came from.
	 */
	public void attachDerivedSelections(TIntObjectHashMap<TreeNode> derived, HashMap<TreeNode, TreeNode> because) {
		Set<TreeNode> found = new LinkedHashSet<>();
		// A worklist: a node seen for the first time adds its source chain and its ancestors, and
		// repeats are dropped, so the loop ends where histories and ancestors overlap. Example:
		// checking /b/x, where /b was copied from /a, finds /b/x, /b and the root, then /a through
		// /b's history.
		Deque<TreeNode> pending = new ArrayDeque<>(getAllNodes());
		while (!pending.isEmpty()) {
			TreeNode node = pending.pop();
			if (found.add(node)) {
				pending.addAll(node.getHistoryNodes());
				pending.addAll(node.getAncestors());
			}
		}
		// Existing entries in derived are overwritten with the same node. because keeps the first
		// checked node recorded for each node, and the checked node itself gets no entry.
		for (TreeNode node : found) {
			derived.put(node.id, node);
			if (node != this) {
				because.putIfAbsent(node, this);
			}
		}
	}

	/** Adds the copies made of this subtree that are not selected. */
	public void collectDependentNodes(CheckedNodeSelection selection, TreeSet<TreeNode> result) {
		for (TreeNode node : getAllNodes()) {
			for (TreeNode clone : node.clones) {
				if (!selection.isSelected(clone)) {
					result.add(clone);
				}
			}
		}
	}

	/**
	 * False while a selected copy still needs it: a copy of this node or of a descendant, or a copy of an ancestor
	 * made while this node existed.
	 */
	public boolean isDeletableBy(CheckedNodeSelection selection) {
		return noSelectedCopy(selection, getAllNodes()) && noSelectedCopyOfAncestor(selection);
	}

	/** As isDeletableBy, with the descendants as of that revision. */
	public boolean canDeleteAt(CheckedNodeSelection selection, long revision) {
		return noSelectedCopy(selection, List.of(getNodesAt(revision))) && noSelectedCopyOfAncestor(selection);
	}

	private boolean noSelectedCopyOfAncestor(CheckedNodeSelection selection) {
		for (TreeNode ancestor : getAncestors()) {
			for (TreeNode clone : ancestor.clones) {
				// A copy of an ancestor counts only when its source revision falls within this
				// node's life. Example: a node created in 3 and deleted in 9 is not held by an
				// ancestor copy taken as of 10.
				if (aliveAt(clone.getSourceRevision()) && selection.isSelected(clone)) {
					return false;
				}
			}
		}
		return true;
	}

	private static boolean noSelectedCopy(CheckedNodeSelection selection, Collection<TreeNode> nodes) {
		for (TreeNode node : nodes) {
			for (TreeNode clone : node.clones) {
				if (selection.isSelected(clone)) {
					return false;
				}
			}
		}
		return true;
	}
}
