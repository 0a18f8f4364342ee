/*
 * Lets a selection serve as a ProjectOperation: its default methods accept the nodes in the
 * derived selection and return the file ids as the selected revisions.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.set.hash.TIntHashSet;

/** A selection seen as a project operation: accept and getSelectedRevisions are its own two calls. */
public interface SelectionProperties extends ProjectOperation {
	boolean isPartOfDerivedSelection(TreeNode node);

	TIntHashSet getFileIds();

	@Override
	default boolean accept(TreeNode node) {
		return isPartOfDerivedSelection(node);
	}

	@Override
	default TIntHashSet getSelectedRevisions() {
		return getFileIds();
	}
}
