/*
 * Builds RepositoryTree instances for the model tests. A file history is built from changesets
 * written one change per string. A directory history is built from direct add and copy calls.
 * changeset parses each change into a ChangeEntry. standard and directories apply fixed histories
 * in revision order, so every call returns an equal, freshly built tree.
 */
package com.gartetro.svn.tool.model;

/** Builds repository trees from changesets written in a line each. */
public final class Histories {
	private Histories() {
	}

	/** One changeset: "A /path", "A /path/" (a directory), "A /to /from@rev", "M /path", "D /path", "R /path". */
	static Changeset changeset(long revision, String... changes) {
		// Each change needs at least an action letter and a path separated by single spaces, or
		// the split below has no part[1].
		Changeset changeset = new Changeset(revision);
		for (String change : changes) {
			String[] part = change.split(" ");
			// The trailing slash only marks a directory and is stripped, except that "/" alone
			// stays the root path.
			String path = part[1].endsWith("/") && part[1].length() > 1
					? part[1].substring(0, part[1].length() - 1) : part[1];
			NodeType type = part[1].endsWith("/") ? NodeType.DIRECTORY : NodeType.FILE;
			// A copy source must carry "@rev". For "A /tags/1.0/ /trunk@2" this yields an ADD of
			// directory /tags/1.0 from /trunk at revision 2.
			String from = part.length > 2 ? part[2].substring(0, part[2].indexOf('@')) : null;
			long fromRev = part.length > 2 ? Long.parseLong(part[2].substring(part[2].indexOf('@') + 1)) : -1;
			// Any letter other than A, M or D falls through to REPLACE.
			ChangeAction action = part[0].equals("A") ? ChangeAction.ADD : part[0].equals("M") ? ChangeAction.MODIFY
					: part[0].equals("D") ? ChangeAction.DELETE : ChangeAction.REPLACE;
			changeset.add(new ChangeEntry(action, path, type, from, fromRev));
		}
		return changeset;
	}

	/**
	 * r1 trunk with a.txt and src/Main.java; r2 a.txt changed; r3 tags/1.0 copied from trunk@2; r4 a change below
	 * the copy; r5 a.txt deleted; r6 a.txt added again; r7 trunk/src replaced; r8 empty; r9 a file copy.
	 */
	public static RepositoryTree standard() {
		RepositoryTree tree = new RepositoryTree();
		// Revision 0 is applied as an empty changeset first, so revisions 1 to 9 follow it in
		// order.
		tree.applyChangeset(changeset(0), false);
		tree.applyChangeset(changeset(1, "A /trunk/", "A /trunk/a.txt", "A /trunk/src/", "A /trunk/src/Main.java"),
				false);
		tree.applyChangeset(changeset(2, "M /trunk/a.txt"), false);
		tree.applyChangeset(changeset(3, "A /tags/", "A /tags/1.0/ /trunk@2"), false);
		tree.applyChangeset(changeset(4, "M /tags/1.0/src/Main.java"), false);
		tree.applyChangeset(changeset(5, "D /trunk/a.txt"), false);
		tree.applyChangeset(changeset(6, "A /trunk/a.txt"), false);
		tree.applyChangeset(changeset(7, "R /trunk/src/"), false);
		tree.applyChangeset(changeset(8), false);
		tree.applyChangeset(changeset(9, "A /branches/", "A /branches/b.txt /trunk/a.txt@2"), false);
		return tree;
	}

	/** The directory tree: r1 trunk and trunk/lib; r2 tags and branches; r3 tags/v1 copied from trunk@1. */
	static RepositoryTree directories() {
		RepositoryTree tree = new RepositoryTree();
		tree.addDirectory("/trunk", NodeType.DIRECTORY, 1);
		tree.addDirectory("/trunk/lib", NodeType.DIRECTORY, 1);
		tree.addDirectory("/tags", NodeType.DIRECTORY, 2);
		tree.addDirectory("/branches", NodeType.DIRECTORY, 2);
		// /tags/v1 and its lib child come only from this copy of /trunk as of revision 1.
		tree.copyDirectory("/trunk", 1, "/tags/v1", 3);
		return tree;
	}
}
