/*
 * Shared store of what a resolver computed, for either kind of node, with one operation.
 * keepDifferences removes from this state every map entry the other state holds under the same key
 * with an equal value. It also removes every set member that the other state's set in the same
 * slot holds, so what remains is what changed.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.map.hash.TIntObjectHashMap;

import java.util.Objects;
import java.util.TreeSet;

/**
 * What a resolver computed for a set of checked nodes: the nodes it selects, the nodes each step added, the mark
 * and the source of each selected node. The two resolvers share it over their two kinds of node.
 */
abstract class SelectionState<N> {
	private final TIntObjectHashMap<N> selected;
	private final TIntObjectHashMap<N> withChildren;
	private final TIntObjectHashMap<NodeMark> marks;
	private final TIntObjectHashMap<N> sources;
	/** addedChildren, addedHistory, addedClones, addedAncestors, historyOfIncomplete, remainingAncestors,
	 *  incompleteComponents, withUnselectedClones, withUnselectedParent, ambiguous (null where not computed) */
	private final TreeSet<N>[] sets;

	@SafeVarargs
	SelectionState(TIntObjectHashMap<N> checked, TIntObjectHashMap<N> selected, TIntObjectHashMap<N> withChildren,
			TIntObjectHashMap<NodeMark> marks, TIntObjectHashMap<N> sources, TreeSet<N>... sets) {
		this.selected = selected;
		this.withChildren = withChildren;
		this.marks = marks;
		this.sources = sources;
		// The varargs array is kept as given; slot i names the same set in every state only
		// because both subclasses pass the sets in one order.
		this.sets = sets;
	}

	TIntObjectHashMap<N> selected() {
		return selected;
	}

	public TIntObjectHashMap<NodeMark> getMarks() {
		return marks;
	}

	public TIntObjectHashMap<N> getSources() {
		return sources;
	}

	/** Keeps only what differs from the other state. */
	void keepDifferences(SelectionState<N> other) {
		removeSame(selected, other.selected);
		removeSame(withChildren, other.withChildren);
		removeSame(marks, other.marks);
		removeSame(sources, other.sources);
		for (int i = 0; i < sets.length; i++) {
			// A slot that is null on either side is skipped, so a set one state did not compute
			// stays whole.
			if (sets[i] != null && other.sets[i] != null) {
				sets[i].removeAll(other.sets[i]);
			}
		}
	}

	private static <V> void removeSame(TIntObjectHashMap<V> mine, TIntObjectHashMap<V> theirs) {
		if (mine == null || theirs == null) {
			return;
		}
		// keys() returns an array, so removing while looping is allowed. Example: mine {1:a, 2:b}
		// and theirs {1:a, 2:c} leave {2:b}.
		for (int key : mine.keys()) {
			if (theirs.containsKey(key) && Objects.equals(mine.get(key), theirs.get(key))) {
				mine.remove(key);
			}
		}
	}
}
