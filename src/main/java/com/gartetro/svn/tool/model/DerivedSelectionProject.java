/*
 * A conversion project that works out for itself whether each node belongs to it.
 */
package com.gartetro.svn.tool.model;

/** A project that decides itself which nodes it includes. */
public abstract class DerivedSelectionProject extends ConversionProject {
	public abstract boolean isIncludedNode(TreeNode node);
}
