/*
 * Orders directory nodes by their path string and, for lives of the same path, by ascending id.
 */
package com.gartetro.svn.tool.model;

import java.util.Comparator;

/** Orders directory nodes by path, then by id. */
public class NameComparator2 implements Comparator<DirectoryNode> {
	@Override
	public int compare(DirectoryNode a, DirectoryNode b) {
		int c = a.getPath().compareTo(b.getPath());
		return c != 0 ? c : Integer.compare(a.getId(), b.getId());
	}
}
