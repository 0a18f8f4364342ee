/*
 * Collects the change entries of one revision in a sorted set, ordered by path and then by action.
 */
package com.gartetro.svn.tool.model;

import java.util.Comparator;
import java.util.TreeSet;

/** The changes of one revision, in path order (a parent before what lies below it). */
public class Changeset {
	private final long revision;
	/**
	 * Two entries with the same path and action compare equal, so adding the second is ignored;
	 * for one path the order is ADD, DELETE, MODIFY, REPLACE.
	 */
	private final TreeSet<ChangeEntry> entries = new TreeSet<>(
			Comparator.comparing(ChangeEntry::getPath).thenComparing(e -> e.getAction().ordinal()));

	public Changeset(long revision) {
		this.revision = revision;
	}

	public void add(ChangeEntry entry) {
		entries.add(entry);
	}

	public long getRevision() {
		return revision;
	}

	/**
	 * Returns the live set, so changes through it change this changeset.
	 */
	public TreeSet<ChangeEntry> getEntries() {
		return entries;
	}
}
