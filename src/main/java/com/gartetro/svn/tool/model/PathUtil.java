/*
 * Static helpers that split a slash-separated path at its last slash.
 */
package com.gartetro.svn.tool.model;

/** Splits repository paths ("/a/b") into name and parent path. */
public class PathUtil {

	/** The last segment of the path, or null when there is none. */
	public static String getName(String path) {
		// Example: "/a/b" gives "b"; "/" and "a/" leave an empty tail, hence null; "b" has no
		// slash, so pos is -1 and the whole string is the name.
		int pos = path.lastIndexOf('/');
		String name = path.substring(pos + 1);
		return name.isEmpty() ? null : name;
	}

	/** The path of the parent ("/" for a top-level path), or null when the path has no separator. */
	public static String getParentPath(String path) {
		int pos = path.lastIndexOf('/');
		if (pos < 0) {
			return null;
		}
		return pos == 0 ? "/" : path.substring(0, pos);
	}
}
