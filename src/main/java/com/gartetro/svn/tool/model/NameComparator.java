/*
 * Orders tree nodes by full path and breaks ties by id.
 */
package com.gartetro.svn.tool.model;

import java.util.Comparator;

/** Orders tree nodes by path, then by id. */
public class NameComparator implements Comparator<TreeNode> {
	@Override
	public int compare(TreeNode a, TreeNode b) {
		int c = a.getPath().compareTo(b.getPath());
		// Different lives of one path share a path but not an id, so they never compare equal and
		// a sorted set keeps them all.
		return c != 0 ? c : Integer.compare(a.getId(), b.getId());
	}
}
