/*
 * Rewrites dump records one at a time for a diagnostics project. revision() and node() are called
 * on each record before it is written: they remove the properties the project's options select and
 * can replace each path name with a generated one. One name table covers the whole pass, so a name
 * is replaced the same way in every path and copy source, until finish() logs the count and
 * empties the table.
 */
package com.gartetro.svn.tool.model;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.log4j.Logger;

import com.gartetro.svn.tool.model.dumpfiles.DumpRecord;

/** Applies a diagnostics project's options to each record of the dump stream passing through. */
public class DumpStreamListener {
	private static final Logger LOGGER = Logger.getLogger(DumpStreamListener.class);

	private final DiagnosticsModeProject project;
	/**
	 * Maps each original path segment to its replacement, across the whole pass.
	 */
	private final Map<String, String> names = new HashMap<>();

	public DumpStreamListener(DiagnosticsModeProject project) {
		this.project = project;
	}

	/** Clears the revision properties the project names. */
	public void revision(DumpRecord record) {
		// The known names each follow their own option; every other revision property follows the
		// catch-all option.
		clear(record, name -> name.equals("svn:log") ? project.isClearLog()
				: name.equals("svn:author") ? project.isClearAuthor()
				: name.equals("svn:date") ? project.isClearDates()
				: project.isClearAllOtherRevisionProperties());
	}

	/** Replaces the names of the node's path and copy source, and clears the node properties the project names. */
	public void node(DumpRecord record) {
		if (project.isRenameFiles()) {
			// The path and the copy source share one name table, so a copy source still names the
			// renamed target it came from.
			record.setHeader("Node-path", rename(record.getHeader("Node-path")));
			if (record.getHeader("Node-copyfrom-path") != null) {
				record.setHeader("Node-copyfrom-path", rename(record.getHeader("Node-copyfrom-path")));
			}
		}
		// As for revisions: three named properties follow their own options, and every other node
		// property follows the catch-all.
		clear(record, name -> name.equals("svn:externals") ? project.isClearExternals()
				: name.equals("svn:ignore") ? project.isClearIgnores()
				: name.equals("svn:mergeinfo") ? project.isClearMergeInfo()
				: project.isClearAllOtherNodeProperties());
	}

	private static void clear(DumpRecord record, Predicate<String> cleared) {
		Map<String, byte[]> properties = record.getProperties();
		// A record with no property block is left alone.
		if (properties != null) {
			properties.keySet().removeIf(cleared);
		}
	}

	private String rename(String path) {
		StringBuilder renamed = new StringBuilder();
		// Empty segments from leading, trailing or doubled slashes are skipped, so the result has
		// no leading slash. Starting with an empty table, "/trunk/src" becomes "n1/n2", and a
		// later "trunk/doc" becomes "n1/n3".
		for (String segment : path.split("/")) {
			if (segment.isEmpty()) {
				continue;
			}
			if (renamed.length() > 0) {
				renamed.append('/');
			}
			// The size is read before the new name is inserted, so the n-th distinct name gets "n"
			// plus that number.
			renamed.append(names.computeIfAbsent(segment, s -> "n" + (names.size() + 1)));
		}
		return renamed.toString();
	}

	/** Ends the pass: reports how many names were replaced and forgets them. */
	public void finish(DiagnosticsModeProject finished) {
		LOGGER.info(finished.getProjectName() + ": " + names.size() + " names replaced");
		// Clearing makes the next pass start again from n1.
		names.clear();
	}
}
