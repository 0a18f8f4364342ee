/*
 * Directory-node form of SelectionState. The constructor takes its arguments in resolver order and
 * passes them on rearranged, with the mark and source maps moved ahead of the ten sets. The
 * position of each set fixes its slot.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.TreeSet;

/** The state {@link SelectionResolver} computes. */
public class SelectionResult extends SelectionState<DirectoryNode> {

	public SelectionResult(TIntObjectHashMap<DirectoryNode> checked, TIntObjectHashMap<DirectoryNode> selected,
			TIntObjectHashMap<DirectoryNode> withChildren, TreeSet<DirectoryNode> addedChildren, TreeSet<DirectoryNode> addedHistory,
			TreeSet<DirectoryNode> addedClones, TreeSet<DirectoryNode> addedAncestors, TreeSet<DirectoryNode> historyOfIncomplete,
			TreeSet<DirectoryNode> remainingAncestors, TreeSet<DirectoryNode> incompleteComponents,
			TreeSet<DirectoryNode> withUnselectedClones, TIntObjectHashMap<NodeMark> marks,
			TIntObjectHashMap<DirectoryNode> sources, TreeSet<DirectoryNode> withUnselectedParent, TreeSet<DirectoryNode> ambiguous) {
		// The sets go in the same order as in SelectionResult2, because keepDifferences pairs the
		// slots by index.
		super(checked, selected, withChildren, marks, sources, addedChildren, addedHistory, addedClones, addedAncestors,
				historyOfIncomplete, remainingAncestors, incompleteComponents, withUnselectedClones, withUnselectedParent,
				ambiguous);
	}

	public TIntObjectHashMap<DirectoryNode> getNodes() {
		return selected();
	}

	/** Keeps only what differs from the other state. */
	public void compareWith(SelectionResult other) {
		// Changes this result in place; other is only read.
		keepDifferences(other);
	}
}
