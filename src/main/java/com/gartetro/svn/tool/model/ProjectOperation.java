/*
 * Filter a conversion consults: whether to keep a node, and which revision numbers to keep.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.set.hash.TIntHashSet;

/** Decides which nodes and revisions a conversion keeps. */
public interface ProjectOperation {
	boolean accept(TreeNode node);

	TIntHashSet getSelectedRevisions();
}
