package com.gartetro.svn.tool.model;

import gnu.trove.map.hash.TIntObjectHashMap;
import gnu.trove.set.hash.TIntHashSet;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang3.time.StopWatch;
import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IExtensionRegistry;

import com.gartetro.svn.tool.model.dumpfiles.DumpAbortException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException;

@XmlRootElement
public class CheckedNodeSelection implements SelectionProperties {
	
	// -- Static -----------------------------------------------------------------
	private static final Logger LOGGER = Logger.getLogger(CheckedNodeSelection.class);

	/** The encoded texts of this class. */
	private static final String[] encodedStrings;

	/** The decoded texts of this class, filled on first use. */
	private static final String[] decodedStrings;

	static {
		String[] encoded = new String[21];
		int count = readEncodedChunks("\u00d3\u0089\u0085\u008b\u0093\u00e5\u0095\u0026\u00a0\u0029p\u003b\u0017\u00b6\u00ebl\u000bo\u00c4\u00c3\u001a\u009f\u00f9\u00e3\u00d3\u0012\u009bZ\u0097\u003f\u009bl\u0000\u0087\u0090\u00ce\u0003\u0010\u003cl\u002f\u0097\u007cE\u0029\u00c0T\u00a4F\u00b5\u00a7\u00f7\u0002\u00f5\u00e9\u0026\u0081\u003c\u0029j\u0024\u008d\u0025G\u001f\u00d1\u002e\r\u0027\u00faZ\u0006\u0040\u0080\"\u00af\u00d1\u00a3\u002b\u00a2\u007f\u007e\u007eZ\u0027Tf\u000b\u0018K\u00fa\u00a0\u00d2\u00922\u00f0\u00d3\u00f6e\u0003i \u00ac\u0084\u002567\u00df\u001a\u0017\u00b2\u009f\u0086", '\f', 11, encoded, 0);
		readEncodedChunks("\u00ef\u00cbU\u00e8\u00bdo\u0013\u00bd\u00daCU\u00ea\u00a8\u00a3F\u00b3T\u009f\u002e\u00e2\u00c69A\u0015g\u0024\u00c6\u00e3\u00ad\u000f\u0085\u0011\u005f\u00a6\u00a3\u00fb\u0097tp\u00b6\u0018k\u000b\u00cd\u00a0\u001a\u00ed\u0010\u00a2\u0013\u00d5\u0096\u00f7\u0018\u00fde\u008b\u007bN\u00f4\u00c9\u00d1\u00dc\u00fd\u00d7\u0040\u00b8\u008b\u00fc\u0019\u00de\u0023P\u00aeG\u00a2n\u00b0\r\u008b\u00af\u00ef\u00fe\u008a\u00a4\u005e\u0002\u00ed\u00af\u00f7\u00f6\u00a9Aj\u00b9\u0021\u00c7\u00e3\u00b5\u00b6\u00b5\u00b0\u0082\u00c1\u007f\u00ae\u00f40\u005bS3K\u009b\u00f2\u00b9g\u009a\u00b1\u00c9u0\u005d\u00d4k\u003a0\u0011\u0026\u000f\u0010\u00fc\u00ea\u002cD\u0087\u0018\u00ba\u00b4\u00a20\u0092\u00cd\u00a8\u003b\u00b5\u003a\u001e\u00a1\u0014\u00fd\u00ad\u0097\u00d1\u00d6\u00d3\u00cc\u0025\u00b2\u00a2\u00ac\u00ce\u0023\u008a\u00af\u0084\u00f1\u001d\u00e6\u00d4\u00f3\u00fay\u0099\u0023\u001c\u00bd\u00ff\u0010\u001a\u008d\u00177\u00e0f\u0013\u003ah\u00dd\u008a\u00de\u00cc\u003f\u00e77\u000b\u00d4b\u00c2\u007f\u00eaI\u00ff\u005f\u009f\u00dc \u0008Z\u00ba\u00cb\u00ddK\u00b7Yj\u00234\u00ff\u00df\u00b7\u007di\u00fd\u000fp\u0060\u00a1\u0014\u00d1\u00daR\u00fe\u00cbRt\u00b0I\u00bb\u00d7\u0087\u005f\u00c3\u0029\u002e\u00d3\u00d5\u00e8br\r\u0080\u000c\u00fd\u00a2\u000cP\u0089\u003cu\u003b\u00a7\u00da\u0000\u00fb\u0023\u0023\u00bc\u00f8\u007e\u00b8\u00c3p\u00a3\u007cZ\u000c\u005b\u009a\u0023i\u00e0\u0094\u00ac\u00af\u0098y\u00fa\u00d7\u0017\u00d5\u0010\u00bc\u00a6\u000fm\u00dd\u00ae\u00d9\u001a\u0028\u002c\u001b\u0023\u003a\u002c\u00c1\u001aja\u0082\u00ad\u00ff\u00ad\u001a\u00ee\u002d\u001b\u00fa\u00eeNs\u00bc\u001a\u008bRj\u00af\u0088\u00a0E\u003e\u009b\u0026\u00de\u00e3\u00bc\u00a5\u00f3\u008ad\u005dye\u0017\u003e\u002cC\u00c1 \u0017\u00f2\u00e8\u007c\u0013r\u002e\u0093\u00e1\u00ba\u009f\u00ae\u00a0\u00ca\u00d3\u005b\u00b0r\u00c1\u0089\u00a4\u008c\u007fAB\u00a2\u00d2\u0011\u001fg\u00f43z\u00bf\u00dd\u0091\u00da\u0027\u000eC\u00af\u0017\u0083\u00f9\u0060\u00b2\u008d\u00b1\u000el\u0009\u0012t\u008f\u0094\u00b4\u0098\u00ea\u00f1\u007b\u001d\u002e\u00e9\u0091\u00eb", '\u001f', 4, encoded, count);
		encodedStrings = encoded;
		decodedStrings = new String[21];
	}
	
	
	// -- Attributes -------------------------------------------------------------
	/**
	 * If set the old algorithm to compute a derived selection will be applied.
	 */
	private final boolean checkUsingOldAlgorithm = false;
	
	/**
	 * The listener that is notified once a selection calculation finished.
	 */
	private CalculationDoneListener calculationDoneListener = null;

	/**
	 * The corresponding subdivision project.
	 */
	private ConversionProject subdivisionProject;

	/**
	 * Those nodes for which a deletion has been found not to be involved.
	 */
	private TIntHashSet foldersWhereADeletionIsNotInvolved = new TIntHashSet();

	/** The map of checked nodes */
	private TIntObjectHashMap<TreeNode> checkedNodes = new TIntObjectHashMap<TreeNode>();

	/**
	 * Nodes to include.
	 */
	private TIntObjectHashMap<TreeNode> nodesToInclude = new TIntObjectHashMap<TreeNode>();
	
	// attributes to store data that is needed to serialize this object
	@Deprecated
	@XmlElement(name = "Selections")
	private HashSet<String> checkedNodesPathRev = new HashSet<String>();
	@XmlAttribute(name = "SelectedFileIDs")
	private int[] checkedNodesIds = null;
	@XmlElementWrapper(name = "vfs")
	@XmlElement(name = "vf")
	private RevisionRecord[] virtualNodes = null; // VFS-element

	private TreeSet<TreeNode> nodesThatHaveUnselectedClones =
			new TreeSet<TreeNode>(new NodeOrderComparator());

	private TreeSet<TreeNode> parentsOfNodesThatHaveUnselectedClones =
			new TreeSet<TreeNode>(new NodeOrderComparator());
	private TreeSet<TreeNode> parentsOfNodesThatHaveUnselectedClonesNew =
			new TreeSet<TreeNode>(new NodeOrderComparator());

	private HashMap<TreeNode, TreeNode> selectedBecauseOf = new HashMap<TreeNode, TreeNode>();

	/**
	 * All nodes that are derived from the selection, mapped by their id.
	 */
	TIntObjectHashMap<TreeNode> derivedNodes = new TIntObjectHashMap<TreeNode>();

	
	
	// -- Operations -------------------------------------------------------------
	/**
	 * Empty constructor for JAXB, calls super()
	 */
	public CheckedNodeSelection() {
		super();
	}

	/**
	 * Creates a new selection for the specified subdivision project with the
	 * specified selection callback.
	 * 
	 * @param calculationDoneListener
	 *        the listener to be notified once the calculation finished
	 */
	public CheckedNodeSelection(CalculationDoneListener calculationDoneListener, ConversionProject subdivisionProject) {
		this.calculationDoneListener = calculationDoneListener;
		this.subdivisionProject = subdivisionProject;
	}

	/**
	 * Replaces all currently checked nodes by those given and then recalculates
	 * the selection.
	 * 
	 * @param nodes The nodes to select.
	 */
	synchronized void replaceCheckedNodes(Object[] nodes) {
		checkedNodes = new TIntObjectHashMap<TreeNode>();
		for (Object o : nodes) {
			if (o instanceof TreeNode) {
				TreeNode n = (TreeNode)o;
				checkedNodes.put(n.getId(), n);
			}
		}
		recalculateSelection();
	}

	/**
	 * This method adds the specified nodes
	 * to the checked nodes set if they are not yet added.
	 *
	 * @param nodes Nodes to check.
	 * @return <code>true</code> if at least one node has been checked
	 */
	public synchronized boolean addNodes(TreeNode[] nodes) {
		boolean changed = false;
		for (TreeNode n : nodes) {
			if (!checkedNodes.containsKey(n.getId())) {
				checkedNodes.put(n.getId(), n);
				changed = true;
			}
		}
		recalculateSelection();
		return changed;
	}

	/**
	 * Removes all checked nodes.
	 */
	public void clearCheckedNodes() {
		if (checkedNodes.size() > 0) {
			checkedNodes.clear();
			recalculateSelection();
		}
	}

	/**
	 * This method adds the specified nodes
	 * to the checked nodes set if they are not yet added. The selection is only
	 * recalculated if a node has been added.
	 *
	 * @param nodes Nodes to check.
	 * @return <code>true</code> if at least one node has been checked
	 */
	public boolean addNewCheckedNodes(TreeNode[] nodes) {
		boolean changed = false;
		for (TreeNode n : nodes) {
			if (!checkedNodes.containsKey(n.getId())) {
				checkedNodes.put(n.getId(), n);
				changed = true;
			}
		}
		if (changed) {
			recalculateSelection();
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Returns the collection of all derived nodes.
	 *
	 * @return the collection of all derived nodes
	 */
	public synchronized Collection<TreeNode> getDerivedNodes() {
		return derivedNodes.valueCollection();
	}

	/**
	 * This method returns the number of nodes that are part of the derived selection. Children of
	 * derived directories are counted as well.
	 *
	 * @param rootNode
	 *        the node from which the subtree is to be counted
	 * @return the number of nodes derived from this subtree, or -1 if cancelled
	 */
	public synchronized int countNodesToSelect(TreeNode rootNode, AtomicBoolean cancel) {
		if (cancel.get()) {
			return -1;
		}
		// check if the node is a copy and redirect the count if necessary
		if (rootNode instanceof CopiedFileNode) {
			return countNodesAtRevision(rootNode.getSourceNode(), rootNode.getSourceRevision(), cancel);
		}
		int count = 0;
		if (isSelected(rootNode) && rootNode.getNodeType() != NodeType.ROOT) {
			count++;
		}
		for (TreeNode n : rootNode.getChildren()) {
			if (cancel.get()) {
				return -1;
			}
			if (!isSelected(n)) {
				continue;
			}
			if (n.isDirectory()) {
				count += countNodesToSelect(n, cancel);
			} else {
				count++;
			}
		}
		return count;
	}

	/**
	 * This method returns the number of nodes from the specified root node at the given revision
	 * that are contained in the current selection.
	 *
	 * @param rootNode
	 *        the node from which the subtree is to be counted
	 * @param rev
	 *        the number of the revision
	 * @return the number of nodes derived from this subtree, or -1 if cancelled
	 */
	public synchronized int countNodesAtRevision(TreeNode rootNode, long rev, AtomicBoolean cancel) {
		if (cancel.get()) {
			return -1;
		}
		// check if the node is a copy and redirect the count if necessary
		if (rootNode instanceof CopiedFileNode) {
			return countNodesAtRevision(rootNode.getSourceNode(), rootNode.getSourceRevision(), cancel);
		}

		int count = 0;
		if (isSelected(rootNode)) {
			count++;
		}
		for (TreeNode n : rootNode.getChildrenAt(rev)) {
			if (cancel.get()) {
				return -1;
			}
			if (!isSelected(n)) {
				continue;
			}
			if (n.isDirectory()) {
				count += countNodesAtRevision(n, rev, cancel);
			} else {
				count++;
			}
		}
		return count;
	}

	public synchronized int countAllNodes(AtomicBoolean cancel) {
		RepositoryTree tree = subdivisionProject.getSvnService().getRepositoryTree();
		return countNodesToSelect(tree.getRootFile(), cancel);
	}

	/**
	 * Returns a list of all the nodes of the subtree that are selected. The
	 * <code>rootNode</code> is always included in the list.
	 *
	 * @param rootNode
	 *        the root of a (sub)tree
	 * @return the selected nodes of the subtree together with the root
	 */
	@Deprecated
	public synchronized Collection<TreeNode> collectNodesWithSelf(TreeNode rootNode) {
		Collection<TreeNode> subtreeNodes = rootNode.getAllNodes();
		TIntObjectHashMap<TreeNode> nodes = new TIntObjectHashMap<TreeNode>();
		for (TreeNode n : subtreeNodes) {
			// skip nodes that are not selected
			if (!isSelected(n)) {
				continue;
			}
			nodes.put(n.getId(), n);
		}
		nodes.put(rootNode.getId(), rootNode);
		return nodes.valueCollection();
	}

	/**
	 * Stores the checked nodes in their serializable form, computes the derived
	 * selection unless automatic calculation is disabled and then notifies the
	 * calculationDoneListener.
	 */
	public void recalculateSelection() {
		foldersWhereADeletionIsNotInvolved.clear();
		checkedNodesPathRev = null;
		IdListPair<int[], RevisionRecord[]> conversion = ConversionProject.splitRevisions(checkedNodes);
		checkedNodesIds = conversion.getIds();
		virtualNodes = conversion.getVirtualNodes();

		parentsOfNodesThatHaveUnselectedClonesNew =
				new TreeSet<TreeNode>(new NodeOrderComparator());
		if (!subdivisionProject.isAutomaticallyCalculatingDerivedSelectionsDisabled()) {
			calculateDerivedSelections();
		}
		if (calculationDoneListener != null) {
			calculationDoneListener.onCalculationDone();
		}
	}

	/**
	 * In this selection this method is equal to {@link #isSelected(TreeNode)}.
	 *
	 * @param n
	 *        the node of interest
	 * @return <code>true</code> if the specified node is selected
	 */
	@Override
	public boolean isPartOfDerivedSelection(TreeNode n) {
		return isSelected(n);
	}

	/**
	 * Checks if the specified node is to be subdivided, that is it or any of its
	 * descendants will be extracted into the subdivision.
	 *
	 * @param n
	 *        the file system node of interest
	 * @return <code>true</code> if the specified node is to be subdivided
	 */
	public boolean isNodeIncluded(TreeNode n) {
		return nodesToInclude.containsKey(n.getId());
	}

	/**
	 * Returns <code>true</code> iff the specified node is marked as having
	 * unselected clones.
	 *
	 * @param n
	 *        the node to check
	 * @return <code>true</code> iff the specified node has unselected clones
	 */
	public boolean hasUnselectedClones(TreeNode n) {
		return nodesThatHaveUnselectedClones.contains(n);
	}

	/**
	 * Checks whether the derived selection of the specified node should be
	 * removed. This is the case iff the automatic calculation of derived
	 * selections is enabled, the node or one of its ancestors is checked and
	 * {@link #hasSelectedDescendant(TreeNode)} holds for it.
	 *
	 * @param n
	 *        the node of interest
	 * @return <code>true</code> iff the derived selection of the specified node
	 *         should be removed
	 */
	public boolean shouldRemoveDerived(TreeNode n) {
		if (subdivisionProject.isAutomaticallyCalculatingDerivedSelectionsDisabled()) {
			return false;
		}
		if (!hasCheckedAncestor(n)) {
			return false;
		}
		return hasSelectedDescendant(n);
	}

	/**
	 * Returns <code>true</code> iff a clone of the specified node, or a clone of
	 * one of its ancestors made while the node existed, is not selected or has
	 * such a clone itself.
	 *
	 * @param root
	 *        the node of interest
	 * @return <code>true</code> iff such an unselected clone exists
	 */
	public boolean hasSelectedDescendant(TreeNode root) {
		for (TreeNode n : root.getCloneNodes()) {
			if (!isSelected(n)) {
				return true;
			} else if (hasSelectedDescendant(n)) {
				return true;
			}
		}
		TreeNode p = root;
		while ((p = p.getParent()) != null) {
			for (TreeNode n : p.getCloneNodes()) {
				// only consider copies made while root existed
				if (n instanceof CopiedFileNode) {
					if (n.getSourceRevision() < root.getCreatedRevision()) {
						continue;
					}
					if (root.getDeletedRevision() != -1) {
						if (n.getSourceRevision() >= root.getDeletedRevision()) {
							continue;
						}
					}
					if (!isSelected(n)) {
						return true;
					}
					if (hasSelectedDescendant(n)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Returns <code>true</code> iff the specified nodes is a parent of an
	 * unselected clone.
	 *
	 * @param n
	 *        the node to check
	 * @return <code>true</code> iff the specified nodes is a parent of an
	 *         unselected clone
	 */
	public boolean isParentOfUnselectedClone(TreeNode n) {
		return parentsOfNodesThatHaveUnselectedClones.contains(n);
	}

	/**
	 * Returns <code>true</code> iff the specified nodes is a parent of an
	 * unselected clone according to the latest calculation.
	 *
	 * @param n
	 *        the node to check
	 * @return <code>true</code> iff the specified nodes is a parent of an
	 *         unselected clone
	 */
	public boolean isParentOfNewUnselectedClone(TreeNode n) {
		return parentsOfNodesThatHaveUnselectedClonesNew.contains(n);
	}

	/**
	 * Checks or unchecks the specified node and recalculates the selection.
	 *
	 * @param root
	 *        the node to check or uncheck
	 * @param checked
	 *        <code>true</code> if the <code>root</code> should be checked,
	 *        <code>false</code> if it should be unchecked
	 */
	public void setChecked(TreeNode root, boolean checked) {
		if (checked) {
			checkedNodes.put(root.getId(), root);
		} else {
			checkedNodes.remove(root.getId());
		}
		recalculateSelection();
	}

	/**
	 * Add an array of {@link TreeNode}.
	 *
	 * @param nodes Nodes to check.
	 * @throws RuntimeException if one of the nodes was already checked
	 */
	public void addAllNodes(TreeNode[] nodes) {
		for (TreeNode n : nodes) {
			if (null != checkedNodes.put(n.getId(), n)) {
				throw new RuntimeException(decode(-15241, -15401));
			}
		}
		recalculateSelection();
	}

	/**
	 * Returns <code>true</code> iff the specified node is a checked node.
	 *
	 * @param n
	 *        the node to check
	 * @return <code>true</code> iff the specified node is a checked node
	 */
	public boolean isChecked(TreeNode n) {
		return checkedNodes.containsKey(n.getId());
	}

	/**
	 * Returns <code>true</code> iff the specified node or one of its ancestors
	 * is checked.
	 *
	 * @param n
	 *        a file system node
	 * @return <code>true</code> iff the specified node has a checked ancestor
	 */
	public boolean hasCheckedAncestor(TreeNode n) {
		// if there is a check mark on the node itself don't search for others
		// above
		if (checkedNodes.containsKey(n.getId())) {
			return true;
		}

		TreeNode parent = n;
		while ((parent = parent.getParent()) != null) {
			if (checkedNodes.containsKey(parent.getId())) {
				return true;
			}
		}

		return false;
	}

	private void calculateDerivedSelections() {
		foldersWhereADeletionIsNotInvolved.clear();
		long maxMillis = 0;
		StopWatch watch = new StopWatch();
		watch.start();

		derivedNodes = new TIntObjectHashMap<TreeNode>();
		nodesToInclude = derivedNodes;
		selectedBecauseOf = new HashMap<TreeNode, TreeNode>();

		TIntObjectHashMap<TreeNode> checkedNodesAndSources = new TIntObjectHashMap<TreeNode>();
		checkedNodesAndSources.putAll(checkedNodes);

		for (TreeNode node : checkedNodes.valueCollection()) {

			// if a checked node is a copied directory, follow the copies back to the original
			if(node instanceof CopiedFileNode && node.isDirectory()) {

				TreeNode currentNode = node;
				TreeNode source = node.getSourceNode();
				long sourceRev = node.getSourceRevision();

				while (source instanceof CopiedFileNode) {
					checkedNodesAndSources.put(source.getId(), source);
					selectedBecauseOf.put(source, currentNode);

					currentNode = source;
					sourceRev = source.getSourceRevision();
					source = source.getSourceNode();

					if (source == null)
						throw new RuntimeException(decode(-15258, -11494));
				}

				// back up derived selection by checking copy to original
				TreeNode[] nodes = source.getNodesAt(sourceRev);
				for (TreeNode n : nodes) {
					checkedNodesAndSources.put(n.getId(), n);
					if(!selectedBecauseOf.containsKey(n) && !n.equals(node)) {
						selectedBecauseOf.put(n, node);
					}
				}
			}
		}

		derivedNodes.putAll(checkedNodesAndSources);
		for (TreeNode checkedNode : checkedNodes.valueCollection()) {
			checkedNode.attachDerivedSelections(derivedNodes, selectedBecauseOf);
		}

		parentsOfNodesThatHaveUnselectedClonesNew =
				new TreeSet<TreeNode>(new NodeOrderComparator());
		for (TreeNode n : derivedNodes.valueCollection()) {
			StopWatch watch1 = new StopWatch();
			watch1.start();

			boolean removeDerived = shouldRemoveDerived(n);

			watch1.stop();
			if (watch1.getTime() > maxMillis) {
				maxMillis = watch1.getTime();
				System.out.println(decode(-15260, -26758) + watch1.getTime() + decode(-15251, -9182) + n.getPath());
			}

			if (removeDerived) {
				LinkedList<TreeNode> cloneList = n.getCloneList();
				for (TreeNode cloned : cloneList) {
					if (this.checkedNodes.containsKey(cloned.getId())) {
						// also add the unselected clones for later resolving
						for (TreeNode m : cloneList) {
							parentsOfNodesThatHaveUnselectedClonesNew.add(m);
							if (m.equals(cloned)){
								break;
							}
						}
						break;
					}
				}
			}
		}

		for (Iterator<TreeNode> iterator =
				parentsOfNodesThatHaveUnselectedClonesNew.iterator(); iterator.hasNext();) {
			if(shouldRemoveDerived(iterator.next()))
				iterator.remove();
		}

		watch.stop();
		LOGGER.info(decode(-15254, 32187) + watch.getTime() + decode(-15263, -25707));
	}

	/**
	 * Returns <code>true</code> iff the specified node is selected.
	 *
	 * @param node
	 *        the tree node
	 * @return <code>true</code> iff the specified node is selected
	 */
	public boolean isSelected(TreeNode node) {
		// the root folder is always selected
		if (node.getNodeType() == NodeType.ROOT) {
			return true;
		}
		if (subdivisionProject.isAutomaticallyCalculatingDerivedSelectionsDisabled()) {
			return false;
		}
		// first test if the node is a real member of the derived nodes
		if (derivedNodes.containsKey(node.getId())) {
			return true;
		}
		// then check higher level nodes
		TreeNode ancestor = node;
		while ((ancestor = ancestor.getParent()) != null) {
			if (checkedNodes.containsKey(ancestor.getId())) {
				return true;
			}
		}
		// try clone selection
		return isDerivedThroughClone(node);
	}

	/**
	 * Returns <code>true</code> iff the node is derived itself or the copy of its
	 * file copy context is derived, following the sources back to the original.
	 *
	 * @param node
	 *        the node of interest
	 * @return <code>true</code> iff the node is selected through a clone
	 */
	boolean isDerivedThroughClone(TreeNode node) {
		if (derivedNodes.containsKey(node.getId())) {
			return true;
		}
		FileCopyContext fileCopyContext = node.getFileCopyContext();
		if (fileCopyContext != null) {
			TreeNode originalNode = node.getSourceNode();
			TreeNode lastOriginal = fileCopyContext.getOriginal();
			TreeNode lastCopy = fileCopyContext.getCopy();
			boolean derived = derivedNodes.containsKey(lastCopy.getId());
			return originalNode.equals(lastOriginal) ? derived :
					(derived && isDerivedThroughClone(originalNode));
		}
		return false;
	}

	/**
	 * Returns all checked nodes.
	 *
	 * @return a set of all checked nodes
	 */
	public HashSet<TreeNode> getCheckedNodeSet() {
		return new HashSet<TreeNode>(checkedNodes.valueCollection());
	}
	
	

	// -- JAXB-Operations ------------------------------------------------------------------------
	/**
	 * Converts the specified project using this selection.
	 */
	public void load(ConversionProject project, CancellationToken cancellationToken, IExtensionRegistry registry,
			long planUpperbound) throws ConversionException, DumpFileException, DumpFileParseException,
			DumpAbortException, IOException, OutputException, CommandException, ValidationException, ConfigException,
			AbortException, DumpException, ConversionException2 {
		project.convertSelected(cancellationToken, this, "", registry, planUpperbound);
	}

	/**
	 * Converts the specified project using this selection and the given path.
	 */
	public void loadWithPath(ConversionProject project, CancellationToken cancellationToken, String path,
			IExtensionRegistry registry, long planUpperbound)
					throws ConversionException, DumpFileException, DumpFileParseException, DumpAbortException,
		   			IOException, OutputException, CommandException, ValidationException, ConfigException,
		   			AbortException, DumpException, ConversionException2 {
		project.convertSelected(cancellationToken, this, path, registry, planUpperbound);
	}
	
	/**
	 * Restores the checked nodes from their serialized form and recalculates the
	 * selection.
	 * 
	 * @param svnService the service needed to resolve the paths
	 * @param l the listener to be notified once the calculation finished
	 * @param project the subdivision project
	 * @param first 0 to restore the checked nodes from their paths, otherwise from their ids
	 * @throws ConversionException
	 *         thrown if a node no longer exists
	 */
	public void initialize(ISvnToolService svnService, CalculationDoneListener l, ConversionProject project,
			int first) throws ConversionException {
		this.calculationDoneListener = l;
		this.subdivisionProject = project;
		
		if (first == 0) {
			// load from file
			for (String s : checkedNodesPathRev) {
				TreeNode tn = svnService.getRepositoryTree().parseFileAt(s);

				if (null == tn) {
					throw new ConversionException(decode(-15259, 9892) + s + decode(-15246, 26136));
				}
				checkedNodes.put(tn.getId(), tn);
			}
			
		} else {
			if (checkedNodesIds != null) {
				for (int i : checkedNodesIds) {
					TreeNode tn = TreeNode.findById(i);
					if (tn == null) {
						throw new ConversionException(decode(-15249, -15404) + i + decode(-15253, -11771));
					}
					checkedNodes.put(i, tn);
				}
			}
			if (virtualNodes != null) {
				for (RevisionRecord vn : virtualNodes) {
					TreeNode vtn = TreeNode.findById(vn.getParentNode());
					if (vtn == null) {
						throw new ConversionException(decode(-15262, 1804) + vn.getParentNode()
								+ decode(-15256, -27299) + vn);
					}
					CopiedFileNode result = vtn.getChildAtOffset(vn.getOffsetFromParent());
					if (result == null || result.getId() != vn.getNodeId()) {
						throw new ConversionException(decode(-15248, -2692) + vn);
					}
					checkedNodes.put(result.getId(), result);
				}
			}
		}
		recalculateSelection();
	}

	/**
	 * Retrieve the checked nodes.
	 * 
	 * @return a copy of the checkedNodes
	 */
	public TIntObjectHashMap<TreeNode> getCheckedNodes() {
		return new TIntObjectHashMap<TreeNode>(this.checkedNodes);
	}

	

	// -- TreeOperations -------------------------------------------------------
	/**
	 * Checks the specified subtree, that is all descendants of the specified node.
	 * 
	 * @param n
	 *            the subtree to add
	 * @param includeSubtree
	 *            <code>true</code> if the whole subtree should be checked,
	 *            <code>false</code> if it is only a directories children
	 */
	public void checkSubtree(TreeNode n, boolean includeSubtree) {
		for (TreeNode child : (includeSubtree ? n.getSubtreeNodes() : n.getChildNodes())) {
			checkedNodes.put(child.getId(), child);
		}
		recalculateSelection();
	}

	/**
	 * Removes the specified subtree, that is all descendants of the specified node.
	 * 
	 * @param n
	 *            the subtree to remove
	 * @param includeSubtree
	 *            <code>true</code> if the whole subtree should be deleted, <code>false</code> if it is
	 *            only a directories children
	 */
	public void uncheckSubtree(TreeNode n, boolean includeSubtree) {
		for (TreeNode child : (includeSubtree ? n.getSubtreeNodes() : n.getChildNodes())) {
			checkedNodes.remove(child.getId());
		}
		recalculateSelection();
	}

	/**
	 * Checks the nodes related to the specified node.
	 * 
	 * @param n
	 *            the node whose related nodes should be checked
	 * @param includeSubtree
	 *            <code>true</code> if the subtree should be checked as well
	 */
	public void checkUpwardNodes(TreeNode n, boolean includeSubtree) {
		for (TreeNode child : (includeSubtree ? n.getUpwardNodesWithSubtree() : n.getDirectChildren())) {
			checkedNodes.put(child.getId(), child);
		}
		recalculateSelection();
	}

	/**
	 * Unchecks the nodes related to the specified node.
	 * 
	 * @param n
	 *            the node whose related nodes should be unchecked
	 * @param includeSubtree
	 *            <code>true</code> if the file children should be unchecked
	 */
	public void uncheckUpwardNodes(TreeNode n, boolean includeSubtree) {
		for (TreeNode child : (includeSubtree ? n.getFileChildren() : n.getDirectChildren())) {
			checkedNodes.remove(child.getId());
		}
		recalculateSelection();
	}

	/**
	 * Returns the checked node because of which the specified node is selected,
	 * or <code>null</code> if there is none.
	 */
	public TreeNode findSelectingNode(TreeNode n) {
		if (subdivisionProject.isAutomaticallyCalculatingDerivedSelectionsDisabled()) {
			return null;
		}
		if (!isSelected(n)) {
			return null;
		} else if (checkedNodes.containsKey(n.getId())) {
			return null;
		}
		for (TreeNode node : n.getCloneList()) {
			if (checkedNodes.containsKey(node.getId())) {
				return node;
			}
		}

		TreeNode selectedBecauseOf = this.selectedBecauseOf.get(n);
		if (null == selectedBecauseOf) {
			return findSelectingNode(n.getParent());
		}

		return selectedBecauseOf;
	}

	public NodeMark getNodeStatus(TreeNode n) {
		return null;
	}

	/**
	 * Collects the unselected nodes of the subtree and the dependent nodes, then
	 * drops every node that has a clone among them.
	 */
	public Collection<TreeNode> collectDescendantsToCheck(TreeNode root) {
		TreeSet<TreeNode> coll = new TreeSet<>(new NameComparator());
		for (TreeNode n : root.getSubtreeNodes()) {
			if (isSelected(n)) {
				continue;
			}
			coll.add(n);
		}
		root.collectDependentNodes(this, coll);
		for (Iterator<TreeNode> iterator = coll.iterator(); iterator.hasNext();) {
			for (TreeNode clone : iterator.next().getCloneList()) {
				if (coll.contains(clone)) {
					iterator.remove();
					break;
				}
			}
		}

		return coll;
	}

	/**
	 * Prints the nodes whose include mark differs from their selection.
	 */
	public void reportMismatchedSelections() {
		if (null == subdivisionProject.getSvnService()) {
			return;
		}
		for (TreeNode n : subdivisionProject.getSvnService().getRepositoryTree().getRootFile()
				.getAllNodes()) {
			if (isNodeIncluded(n) != isSelected(n)) {
				System.out.println(
						(isSelected(n) ? decode(-15245, 24449) : decode(-15255, -2224)) + decode(-15257, -10097)
								+ n.getPath());
			}
		}
	}

	/**
	 * Prints the nodes whose stored clone marks differ from the calculated ones.
	 */
	public void reportDerivedMismatch() {
		if (null == subdivisionProject.getSvnService()) {
			return;
		}
		for (TreeNode n : subdivisionProject.getSvnService().getRepositoryTree().getRootFile()
				.getAllNodes()) {
			if (hasUnselectedClones(n) != shouldRemoveDerived(n)) {
				System.out.println(
						(shouldRemoveDerived(n) ? decode(-15250, -29340) : decode(-15261, -29855))
								+ decode(-15247, 28959) + n.getPath());
			}
			if (n.isDirectory()) {
				if (isParentOfUnselectedClone(n) != isParentOfNewUnselectedClone(n)) {
					System.out.println(
							(isParentOfNewUnselectedClone(n) ? decode(-15250, -29340) : decode(-15261, -29855))
									+ decode(-15264, 16063) + n.getPath());
				}
			}
		}
	}

	/**
	 * Prints the nodes whose computed include mark differs from the project's.
	 */
	public void reportIncludedMismatch() {
		if (null == subdivisionProject.getSvnService()) {
			return;
		}
		TIntObjectHashMap<TreeNode> calculatedIncludedNodes = this.computeNodesToInclude();
		for (TreeNode n : subdivisionProject.getSvnService().getRepositoryTree().getRootFile()
				.getAllNodes()) {
			if (calculatedIncludedNodes.containsKey(n.getId())
					!= ((DerivedSelectionProject)subdivisionProject).isIncludedNode(n)) {
				System.out.println(
						(isSelected(n) ? decode(-15250, -29340) : decode(-15261, -29855))
								+ decode(-15252, 24577) + n.getPath());
			}
		}
	}

	@Override
	public TIntHashSet getFileIds() {
		TIntHashSet revisions = new TIntHashSet();

		RepositoryTree repositoryTree = subdivisionProject.getSvnService().getRepositoryTree();

		collectFileIds(repositoryTree.getRootFile(), revisions);

		// collect selected pending nodes
		for (TreeNode pending : repositoryTree.getPendingNodes()) {
			if (isPartOfDerivedSelection(pending)) {
				revisions.add((int)pending.getCreatedRevision());
				int deletedRevision = (int)pending.getDeletedRevision();
				if (deletedRevision > 0) {
					revisions.add(deletedRevision);
				}
				TIntHashSet nodeRevisions =
						subdivisionProject.svnService.getRepositoryTree()
								.revisionsOf(pending);
				if (nodeRevisions != null) {
					revisions.addAll(nodeRevisions);
				}
			}
		}

		TIntHashSet nodeRevisions =
				repositoryTree.revisionsOf(repositoryTree.getRootFile());
		if (null != nodeRevisions) {
			revisions.addAll(nodeRevisions);
		}
		return revisions;
	}

	/**
	 * Adds the revisions of all selected descendants of the specified directory
	 * to the target set.
	 */
	public void collectFileIds(TreeNode dir, TIntHashSet target) {
		for (TreeNode child : dir.getChildren()) {
			if (isSelected(child)) {
				target.add((int) child.getCreatedRevision());
				int deletedRevision = (int) child.getDeletedRevision();
				if (deletedRevision > 0) {
					target.add(deletedRevision);
				}
				TIntHashSet nodeRevisions =
						subdivisionProject.svnService.getRepositoryTree()
								.revisionsOf(child);
				if (nodeRevisions != null) {
					target.addAll(nodeRevisions);
				}
				collectFileIds(child, target);
			}
		}
	}

	/**
	 * Collects all nodes that are not included as well as the included
	 * directories that have a file child that is not included.
	 *
	 * @return the collected nodes mapped by their id
	 */
	protected TIntObjectHashMap<TreeNode> computeNodesToInclude() {
		Collection<TreeNode> allNodes =
				subdivisionProject.getSvnService().getRepositoryTree().getRootFile()
						.getAllNodes();
		TIntObjectHashMap<TreeNode> calculatedIncludedNodes = new TIntObjectHashMap<TreeNode>();
		for (TreeNode n : allNodes) {
			if (isNodeIncluded(n)) {
				if (n.isDirectory()) {
					for (TreeNode fileChild : n.getFileChildren()) {
						if (!isNodeIncluded(fileChild)) {
							calculatedIncludedNodes.put(n.getId(), n);
							break;
						}
					}
				}
			} else {
				calculatedIncludedNodes.put(n.getId(), n);
			}
		}
		return calculatedIncludedNodes;
	}


	public boolean isDeletable(TreeNode node) {
		if (subdivisionProject.isAutomaticallyCalculatingDerivedSelectionsDisabled()) {
			return false;
		}
		if (checkedNodes.containsKey(node.getId())) {
			return false;
		}
		TreeNode ancestor = node;
		while ((ancestor = ancestor.getParent()) != null) {
			if (checkedNodes.containsKey(ancestor.getId())) {
				return false;
			}
		}
		if (foldersWhereADeletionIsNotInvolved.contains(node.getId())) {
			return false;
		}
		if (isSelected(node)) {
			if (node instanceof CopiedFileNode && node.isDirectory()) {
				boolean res = canDeleteAtRevision(node.getSourceNode(), node.getSourceRevision());
				if (!res) {
					// remember the node so it is not looked up again
					foldersWhereADeletionIsNotInvolved.add(node.getId());
				}
				return res;
			}
			boolean res = node.isDeletableBy(this);
			if (!res) {
				// remember the node so it is not looked up again
				foldersWhereADeletionIsNotInvolved.add(node.getId());
			}
			return res;
		}
		return true;
	}

	public boolean canDeleteAtRevision(TreeNode node, long rev) {
		if (subdivisionProject.isAutomaticallyCalculatingDerivedSelectionsDisabled()) {
			return false;
		}
		if (!isSelected(node)) {
			return true;
		}
		if (node instanceof CopiedFileNode && node.isDirectory()
				&& ((CopiedFileNode) node).isSelectableCopy()) {
			boolean res =
					canDeleteAtRevision(node.getSourceNode(), node.getSourceRevision());
			if (!res) {
				foldersWhereADeletionIsNotInvolved.add(node.getId());
			}
			return res;
		}
		return node.canDeleteAt(this, rev);
	}



	// -- Encoded texts ------------------------------------------------------------------------
	/**
	 * Splits the specified data into chunks, where every chunk after the first is
	 * preceded by its length, unmasks them and stores them in the target array.
	 *
	 * @return the next free position of the target array
	 */
	private static int readEncodedChunks(String data, int firstLength, int chunkKey, String[] target, int count) {
		int chunkLength = firstLength;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int k = 0;
			do {
				chars[k] = (char) (chars[k] ^ (chunkKey ^ chunkMask(k)));
				k++;
			} while (k < chars.length);
			target[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos >= data.length()) {
				return count;
			}
			chunkLength = data.charAt(pos);
		}
	}

	private static int chunkMask(int pos) {
		switch (pos % 7) {
			case 0: return 115;
			case 1: return 20;
			case 2: return 61;
			case 3: return 108;
			case 4: return 106;
			case 5: return 78;
			default: return 33;
		}
	}

	/**
	 * Returns the decoded text for the specified id, decoding it on first use.
	 */
	private static String decode(int id, int seed) {
		int index = (id ^ 0xffffc463) & 0xffff;
		if (decodedStrings[index] == null) {
			char[] chars = encodedStrings[index].toCharArray();
			int offset = firstCharOffset(chars[0] & 0xff);
			int evenKey = (seed & 0xff) - offset;
			if (evenKey < 0) {
				evenKey += 256;
			}
			int oddKey = ((seed & 0xffff) >>> 8) - offset;
			if (oddKey < 0) {
				oddKey += 256;
			}
			for (int pos = 0; pos < chars.length; pos++) {
				if (pos % 2 == 0) {
					chars[pos] = (char) (chars[pos] ^ evenKey);
					evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
				} else {
					chars[pos] = (char) (chars[pos] ^ oddKey);
					oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
				}
			}
			decodedStrings[index] = new String(chars).intern();
		}
		return decodedStrings[index];
	}

	private static int firstCharOffset(int value) {
		switch (value) {
			case 0: return 114;
			case 1: return 188;
			case 2: return 127;
			case 3: return 193;
			case 4: return 69;
			case 5: return 232;
			case 6: return 173;
			case 7: return 199;
			case 8: return 8;
			case 9: return 227;
			case 10: return 48;
			case 11: return 136;
			case 12: return 107;
			case 13: return 156;
			case 14: return 7;
			case 15: return 86;
			case 16: return 44;
			case 17: return 196;
			case 18: return 217;
			case 19: return 213;
			case 20: return 206;
			case 21: return 195;
			case 22: return 117;
			case 23: return 212;
			case 24: return 192;
			case 25: return 32;
			case 26: return 59;
			case 27: return 155;
			case 28: return 24;
			case 29: return 125;
			case 30: return 146;
			case 31: return 35;
			case 32: return 126;
			case 33: return 137;
			case 34: return 198;
			case 35: return 64;
			case 36: return 91;
			case 37: return 187;
			case 38: return 130;
			case 39: return 172;
			case 40: return 72;
			case 41: return 152;
			case 42: return 74;
			case 43: return 219;
			case 44: return 178;
			case 45: return 21;
			case 46: return 208;
			case 47: return 87;
			case 48: return 102;
			case 49: return 242;
			case 50: return 235;
			case 51: return 75;
			case 52: return 60;
			case 53: return 251;
			case 54: return 46;
			case 55: return 67;
			case 56: return 184;
			case 57: return 215;
			case 58: return 145;
			case 59: return 62;
			case 60: return 142;
			case 61: return 131;
			case 62: return 1;
			case 63: return 159;
			case 64: return 177;
			case 65: return 3;
			case 66: return 161;
			case 67: return 218;
			case 68: return 0;
			case 69: return 103;
			case 70: return 138;
			case 71: return 16;
			case 72: return 194;
			case 73: return 149;
			case 74: return 118;
			case 75: return 160;
			case 76: return 225;
			case 77: return 197;
			case 78: return 109;
			case 79: return 53;
			case 80: return 56;
			case 81: return 111;
			case 82: return 121;
			case 83: return 182;
			case 84: return 164;
			case 85: return 210;
			case 86: return 190;
			case 87: return 50;
			case 88: return 241;
			case 89: return 38;
			case 90: return 116;
			case 91: return 169;
			case 92: return 229;
			case 93: return 119;
			case 94: return 104;
			case 95: return 214;
			case 96: return 73;
			case 97: return 58;
			case 98: return 170;
			case 99: return 5;
			case 100: return 224;
			case 101: return 147;
			case 102: return 205;
			case 103: return 226;
			case 104: return 77;
			case 105: return 238;
			case 106: return 18;
			case 107: return 45;
			case 108: return 23;
			case 109: return 209;
			case 110: return 96;
			case 111: return 133;
			case 112: return 90;
			case 113: return 247;
			case 114: return 99;
			case 115: return 71;
			case 116: return 92;
			case 117: return 200;
			case 118: return 26;
			case 119: return 165;
			case 120: return 223;
			case 121: return 211;
			case 122: return 162;
			case 123: return 234;
			case 124: return 47;
			case 125: return 153;
			case 126: return 49;
			case 127: return 29;
			case 128: return 246;
			case 129: return 70;
			case 130: return 98;
			case 131: return 17;
			case 132: return 248;
			case 133: return 94;
			case 134: return 81;
			case 135: return 27;
			case 136: return 83;
			case 137: return 101;
			case 138: return 158;
			case 139: return 110;
			case 140: return 191;
			case 141: return 221;
			case 142: return 66;
			case 143: return 237;
			case 144: return 28;
			case 145: return 151;
			case 146: return 79;
			case 147: return 54;
			case 148: return 105;
			case 149: return 183;
			case 150: return 252;
			case 151: return 202;
			case 152: return 31;
			case 153: return 42;
			case 154: return 168;
			case 155: return 207;
			case 156: return 36;
			case 157: return 55;
			case 158: return 220;
			case 159: return 204;
			case 160: return 181;
			case 161: return 179;
			case 162: return 180;
			case 163: return 141;
			case 164: return 11;
			case 165: return 40;
			case 166: return 89;
			case 167: return 150;
			case 168: return 84;
			case 169: return 124;
			case 170: return 189;
			case 171: return 148;
			case 172: return 167;
			case 173: return 233;
			case 174: return 78;
			case 175: return 144;
			case 176: return 231;
			case 177: return 203;
			case 178: return 139;
			case 179: return 22;
			case 180: return 39;
			case 181: return 123;
			case 182: return 244;
			case 183: return 76;
			case 184: return 93;
			case 185: return 106;
			case 186: return 120;
			case 187: return 10;
			case 188: return 41;
			case 189: return 25;
			case 190: return 245;
			case 191: return 68;
			case 192: return 134;
			case 193: return 135;
			case 194: return 166;
			case 195: return 63;
			case 196: return 13;
			case 197: return 230;
			case 198: return 176;
			case 199: return 20;
			case 200: return 57;
			case 201: return 4;
			case 202: return 132;
			case 203: return 12;
			case 204: return 140;
			case 205: return 112;
			case 206: return 108;
			case 207: return 37;
			case 208: return 250;
			case 209: return 243;
			case 210: return 254;
			case 211: return 175;
			case 212: return 249;
			case 213: return 154;
			case 214: return 113;
			case 215: return 14;
			case 216: return 236;
			case 217: return 115;
			case 218: return 30;
			case 219: return 43;
			case 220: return 174;
			case 221: return 186;
			case 222: return 240;
			case 223: return 143;
			case 224: return 100;
			case 225: return 33;
			case 226: return 34;
			case 227: return 6;
			case 228: return 216;
			case 229: return 201;
			case 230: return 97;
			case 231: return 163;
			case 232: return 185;
			case 233: return 2;
			case 234: return 51;
			case 235: return 228;
			case 236: return 129;
			case 237: return 85;
			case 238: return 171;
			case 239: return 52;
			case 240: return 239;
			case 241: return 157;
			case 242: return 253;
			case 243: return 122;
			case 244: return 61;
			case 245: return 80;
			case 246: return 65;
			case 247: return 15;
			case 248: return 222;
			case 249: return 9;
			case 250: return 82;
			case 251: return 95;
			case 252: return 255;
			case 253: return 128;
			case 254: return 88;
			default: return 19;
		}
	}
}
