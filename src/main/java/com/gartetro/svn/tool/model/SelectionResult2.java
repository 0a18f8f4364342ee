/*
 * TreeNode form of SelectionState. The constructor passes its arguments on rearranged, with the
 * mark and source maps moved ahead of the ten sets, whose positions fix their slots.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.TreeSet;

/** The state {@link CheckStateResolver} computes. */
public class SelectionResult2 extends SelectionState<TreeNode> {

	public SelectionResult2(TIntObjectHashMap<TreeNode> checked, TIntObjectHashMap<TreeNode> selected,
			TIntObjectHashMap<TreeNode> withChildren, TreeSet<TreeNode> addedChildren, TreeSet<TreeNode> addedHistory,
			TreeSet<TreeNode> addedClones, TreeSet<TreeNode> addedAncestors, TreeSet<TreeNode> historyOfIncomplete,
			TreeSet<TreeNode> remainingAncestors, TreeSet<TreeNode> incompleteComponents,
			TreeSet<TreeNode> withUnselectedClones, TIntObjectHashMap<NodeMark> marks,
			TIntObjectHashMap<TreeNode> sources, TreeSet<TreeNode> withUnselectedParent, TreeSet<TreeNode> ambiguous) {
		// Same set order as SelectionResult, because keepDifferences compares the slots by index.
		super(checked, selected, withChildren, marks, sources, addedChildren, addedHistory, addedClones, addedAncestors,
				historyOfIncomplete, remainingAncestors, incompleteComponents, withUnselectedClones, withUnselectedParent,
				ambiguous);
	}

	public TIntObjectHashMap<TreeNode> getSelectedNodes() {
		return selected();
	}

	/** Keeps only what differs from the other state. */
	public void diffAgainst(SelectionResult2 other) {
		// Changes this result in place; other is only read.
		keepDifferences(other);
	}
}
