/*
 * Filters a Subversion dump stream to an output stream one revision at a time. filter reads
 * records in order and holds the current revision record with its kept node records. When the next
 * revision arrives or the input ends, flush decides whether the held revision is written, gives it
 * the next output number, and records the old-to-new mapping in revisionMap. writeNode then uses
 * that map to rewrite copy source revisions and mergeinfo ranges. A tree and a project operation,
 * when given, decide which node records are kept.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.set.hash.TIntHashSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

import org.apache.log4j.Logger;
import org.eclipse.core.runtime.IExtensionRegistry;

import com.gartetro.svn.tool.model.dumpfiles.DumpAbortException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException;
import com.gartetro.svn.tool.model.dumpfiles.DumpReader;
import com.gartetro.svn.tool.model.dumpfiles.DumpRecord;

/**
 * Filters a dump stream into an output stream: keeps the node records the project operation accepts (all of them
 * without an operation), drops or keeps empty revisions, renumbers, maps copy sources and handles mergeinfo.
 */
public class DumpWriter {
	private static final Logger LOGGER = Logger.getLogger(DumpWriter.class);
	private static final String MERGEINFO = "svn:mergeinfo";

	private OutputStream out;
	private ProjectOperation operation;
	private boolean includeMerge;
	private boolean renumber;
	private boolean dropExistingEmpty;
	private RepositoryTree tree;
	private TIntHashSet keepRevisions;
	private boolean dropAllMergeinfo;
	private boolean dropProblematicMergeinfo;
	/** true when an operation chooses the nodes; false when every node is kept */
	private boolean selecting;
	private DumpStreamListener listener;
	private String label;

	/** output revision of each kept input revision */
	private final TreeMap<Long, Long> revisionMap = new TreeMap<>();
	/**
	 * Starts at 0 and goes up by one per written revision, so output numbers have no gaps.
	 */
	private long nextOutputRevision;
	/**
	 * The revision being collected; null before the first revision record and after each flush.
	 */
	private DumpRecord revision;
	private final List<DumpRecord> nodes = new ArrayList<>();
	/**
	 * Counts the node records the input had in the current revision before filtering. This tells a
	 * revision that was empty in the input apart from one that filtering emptied.
	 */
	private int inputNodes;

	/**
	 * With a raw stream there is no source flag, so dropExistingEmpty is false and revisions
	 * already empty in the input are always kept.
	 */
	public void write(InputStream in, OutputStream out, boolean headerRequired, ProjectOperation operation,
			boolean includeMerge, CancellationToken token, String label, boolean dropEmptyRevisionsAndRenumber,
			IExtensionRegistry registry, long revisionLimit, RepositoryTree tree, TIntHashSet keepRevisions,
			boolean dropAllMergeinfo, boolean dropProblematicMergeinfo, boolean passThrough,
			DumpStreamListener listener) throws DumpFileException, IOException, ConversionException2 {
		this.listener = listener;
		filter(in, out, headerRequired, operation, includeMerge, token, label, dropEmptyRevisionsAndRenumber, false,
				revisionLimit, tree, keepRevisions, dropAllMergeinfo, dropProblematicMergeinfo, passThrough);
	}

	public void write(OutputWriter source, OutputStream out, boolean headerRequired, ProjectOperation operation,
			boolean includeMerge, CancellationToken token, String label, boolean dropEmptyRevisionsAndRenumber,
			IExtensionRegistry registry, long revisionLimit, RepositoryTree tree, TIntHashSet keepRevisions,
			boolean dropAllMergeinfo, boolean dropProblematicMergeinfo, boolean passThrough,
			DumpStreamListener listener) throws DumpFileException, IOException, CommandException, ConversionException2 {
		// Sets the listener, then hands off to the overload without one.
		this.listener = listener;
		write(source, out, headerRequired, operation, includeMerge, token, label, dropEmptyRevisionsAndRenumber,
				registry, revisionLimit, tree, keepRevisions, dropAllMergeinfo, dropProblematicMergeinfo, passThrough);
	}

	public void write(OutputWriter source, OutputStream out, boolean headerRequired, ProjectOperation operation,
			boolean includeMerge, CancellationToken token, String label, boolean dropEmptyRevisionsAndRenumber,
			IExtensionRegistry registry, long revisionLimit, RepositoryTree tree, TIntHashSet keepRevisions,
			boolean dropAllMergeinfo, boolean dropProblematicMergeinfo, boolean passThrough)
			throws DumpFileException, IOException, CommandException, ConversionException2 {
		// The dump stream and the empty-revision flag both come from the source; the listener is
		// whatever this writer last had set.
		filter(source.getDumpStream(), out, headerRequired, operation, includeMerge, token, label,
				dropEmptyRevisionsAndRenumber, source.isDropExistingEmptyRevisions(), revisionLimit, tree,
				keepRevisions, dropAllMergeinfo, dropProblematicMergeinfo, passThrough);
	}

	private void filter(InputStream in, OutputStream out, boolean headerRequired, ProjectOperation operation,
			boolean includeMerge, CancellationToken token, String label, boolean renumber, boolean dropExistingEmpty,
			long revisionLimit, RepositoryTree tree, TIntHashSet keepRevisions, boolean dropAllMergeinfo,
			boolean dropProblematicMergeinfo, boolean passThrough)
			throws DumpFileException, IOException, ConversionException2 {
		this.out = out;
		this.operation = operation;
		this.includeMerge = includeMerge;
		this.renumber = renumber;
		this.dropExistingEmpty = dropExistingEmpty;
		this.tree = tree;
		this.keepRevisions = keepRevisions;
		this.dropAllMergeinfo = dropAllMergeinfo;
		this.dropProblematicMergeinfo = dropProblematicMergeinfo;
		// With passThrough, or with no operation, every node record is kept and no copy source or
		// mergeinfo path is checked against the tree.
		this.selecting = operation != null && !passThrough;
		this.label = label;
		DumpReader reader = new DumpReader(in);
		DumpRecord record = reader.next();
		// Only the first record is checked; an empty input fails here too when a header is
		// required.
		if (headerRequired && (record == null || record.getHeader("SVN-fs-dump-format-version") == null)) {
			throw new DumpFileParseException("the input is not a Subversion dump stream");
		}
		boolean pastLimit = false;
		for (; record != null; record = reader.next()) {
			// Checked once per record, so a cancel takes effect at the next record.
			if (token.isCancelled()) {
				throw new DumpAbortException("conversion cancelled");
			}
			// past the limit the stream is still read to its end, so that its source can finish
			if (pastLimit || (record.isRevision() && record.getRevision() > revisionLimit)) {
				// The first flush writes the last revision within the limit; after that revision
				// is null, flush does nothing, and the records are read and dropped.
				flush();
				pastLimit = true;
			} else if (record.isRevision()) {
				// A new revision closes the one being collected.
				flush();
				revision = record;
			} else if (record.isNode()) {
				// Counted before filtering, so a revision whose nodes are all dropped still counts
				// as non-empty in the input.
				inputNodes++;
				DumpRecord kept = keptPart(record);
				if (kept != null) {
					nodes.add(kept);
				}
			} else if (revision == null) {
				// Records before the first revision, such as the stream's format header, are
				// copied unchanged; other non-node records after it are dropped.
				record.write(out);
			}
		}
		// The last revision has no following revision record to flush it.
		flush();
		out.flush();
	}

	/**
	 * The record as far as the output keeps it: the whole record, null, or for a replacement of which only one
	 * side is kept, the deletion or the addition alone.
	 */
	private DumpRecord keptPart(DumpRecord node) {
		if (!selecting) {
			return node;
		}
		String action = node.getHeader("Node-action");
		long rev = revision.getRevision();
		// Node-path carries no leading slash in the dump, while tree paths are looked up with one.
		String path = "/" + node.getHeader("Node-path");
		// The old side exists only for a delete or a replace, and is judged by the node that this
		// revision deleted at the path.
		boolean keepsOld = (action.equals("delete") || action.equals("replace"))
				&& isAccepted(deletedIn(path, rev), path);
		// The new side is judged by the node living at the path in this revision.
		boolean keepsNew = !action.equals("delete") && isAccepted(tree.findFileAt(path, rev), path);
		// A replace with only one side kept becomes a plain delete if the old side is kept, or has
		// its action rewritten to add if the new side is kept. If both or neither side are kept,
		// it stays whole or is dropped.
		if (action.equals("replace") && keepsOld != keepsNew) {
			if (keepsOld) {
				return DumpRecord.delete(node.getHeader("Node-path"));
			}
			node.setHeader("Node-action", "add");
		}
		return keepsOld || keepsNew ? node : null;
	}

	/** The node at that path that the revision deletes; it may have come with a copy in the same revision. */
	private TreeNode deletedIn(String path, long rev) {
		// Looks among the children of the parent at this revision for one whose deletion revision
		// is this one and whose name matches.
		TreeNode parent = tree.findFileAt(PathUtil.getParentPath(path), rev);
		if (parent != null) {
			for (TreeNode child : parent.getChildren()) {
				if (child.getDeletedRevision() == rev && child.getName().equals(PathUtil.getName(path))) {
					return child;
				}
			}
		}
		return null;
	}

	private boolean isAccepted(TreeNode treeNode, String path) {
		if (treeNode == null) {
			// A path the tree does not know is warned about and treated as not accepted, so its
			// record is dropped.
			LOGGER.warn("no node in the tree for " + path + "@" + revision.getRevision());
			return false;
		}
		return operation.accept(treeNode);
	}

	private void flush() throws IOException, ConversionException2 {
		if (revision == null) {
			return;
		}
		long rev = revision.getRevision();
		boolean keep;
		// Revision 0, a revision with kept nodes, and one listed in keepRevisions are always
		// written. After that, a revision empty in the input is dropped only with
		// dropExistingEmpty, and one emptied by filtering only with renumber. The int cast assumes
		// revision numbers fit in an int.
		if (rev == 0 || !nodes.isEmpty() || (keepRevisions != null && keepRevisions.contains((int) rev))) {
			keep = true;
		} else if (inputNodes == 0) {
			keep = !dropExistingEmpty;
		} else {
			keep = !renumber;
		}
		if (keep) {
			// For input revisions 0, 1, 2, 3 with 2 dropped, the map becomes 0→0, 1→1, 3→2. The
			// entry is put before the nodes are written, so mergeinfo in this revision can already
			// refer to it.
			long outputRevision = nextOutputRevision++;
			revisionMap.put(rev, outputRevision);
			revision.setHeader("Revision-number", Long.toString(outputRevision));
			// The listener sees the header after renumbering and before it is written.
			if (listener != null) {
				listener.revision(revision);
			}
			revision.write(out);
			for (DumpRecord node : nodes) {
				writeNode(node);
			}
			if (label != null) {
				LOGGER.info(label + ": revision " + rev + " written as " + outputRevision);
			}
		}
		// Reset here so that a later flush with no new revision does nothing.
		revision = null;
		nodes.clear();
		inputNodes = 0;
	}

	private void writeNode(DumpRecord node) throws IOException, ConversionException2 {
		String copyRevision = node.getHeader("Node-copyfrom-rev");
		if (copyRevision != null) {
			long sourceRevision = Long.parseLong(copyRevision.trim());
			String sourcePath = "/" + node.getHeader("Node-copyfrom-path");
			// When selecting, a copy whose source the operation does not keep cannot be written
			// and stops the run.
			if (selecting) {
				TreeNode source = tree.findFileAt(sourcePath, sourceRevision);
				if (source == null || !operation.accept(source)) {
					throw new ConversionException2("the copy source " + sourcePath + "@" + sourceRevision + " of "
							+ node.getHeader("Node-path") + " is not in the output");
				}
			}
			// A dropped source revision maps to the latest kept revision before it. With the map
			// 0→0, 1→1, 3→2, a source of 2 becomes 1; a source before every kept revision becomes
			// 0.
			Map.Entry<Long, Long> kept = revisionMap.floorEntry(sourceRevision);
			node.setHeader("Node-copyfrom-rev", Long.toString(kept == null ? 0 : kept.getValue()));
		}
		Map<String, byte[]> properties = node.getProperties();
		// Dropping mergeinfo by option is skipped when a listener is set, leaving that to the
		// listener's own options.
		if (listener == null && properties != null && properties.containsKey(MERGEINFO)) {
			if (!includeMerge || dropAllMergeinfo
					|| (dropProblematicMergeinfo && isProblematic(node.getProperty(MERGEINFO)))) {
				properties.remove(MERGEINFO);
			}
		}
		// Whatever mergeinfo is left is renumbered in every mode.
		if (properties != null && properties.containsKey(MERGEINFO)) {
			String mergeinfo = node.getProperty(MERGEINFO);
			String renumbered = renumberMergeinfo(mergeinfo);
			// If no range survives, the whole property is removed rather than written empty.
			if (renumbered.isEmpty()) {
				properties.remove(MERGEINFO);
			} else if (!renumbered.equals(mergeinfo)) {
				node.setProperty(MERGEINFO, renumbered);
			}
		}
		if (listener != null) {
			listener.node(node);
		}
		node.write(out);
	}

	/** The mergeinfo with its ranges in output revisions; a range with no kept revision left is dropped. */
	private String renumberMergeinfo(String mergeinfo) {
		List<String> lines = new ArrayList<>();
		for (String line : mergeinfo.split("\n")) {
			// The last colon splits path from ranges, so a colon inside the path does no harm; a
			// line without one, or starting with one, is kept unchanged.
			int colon = line.lastIndexOf(':');
			if (colon <= 0) {
				lines.add(line);
				continue;
			}
			List<String> ranges = new ArrayList<>();
			for (String range : line.substring(colon + 1).split(",")) {
				// A range is "a", "a-b", or either of these with "*". With the map 3→2, 4→3, the
				// range "2-5*" keeps input revisions 3 and 4 and is written "2-3*"; "6" with no
				// kept revision in it disappears.
				String[] ends = range.replace("*", "").split("-");
				NavigableMap<Long, Long> kept = revisionMap.subMap(Long.parseLong(ends[0].trim()), true,
						Long.parseLong(ends[ends.length - 1].trim()), true);
				if (!kept.isEmpty()) {
					long first = kept.firstEntry().getValue();
					long last = kept.lastEntry().getValue();
					ranges.add(first + (first == last ? "" : "-" + last) + (range.trim().endsWith("*") ? "*" : ""));
				}
			}
			// A line whose ranges all disappear is dropped entirely.
			if (!ranges.isEmpty()) {
				lines.add(line.substring(0, colon + 1) + String.join(",", ranges));
			}
		}
		return String.join("\n", lines);
	}

	/** True when the mergeinfo names a path or a revision that is not in the output. */
	private boolean isProblematic(String mergeinfo) {
		for (String line : mergeinfo.split("\n")) {
			int colon = line.lastIndexOf(':');
			if (colon <= 0) {
				continue;
			}
			String path = line.substring(0, colon);
			for (String range : line.substring(colon + 1).split(",")) {
				// Only the two ends of each range are checked, not the revisions between them.
				for (String end : range.replace("*", "").split("-")) {
					long rev = Long.parseLong(end.trim());
					// revisionMap holds only the revisions written so far, so an end that is
					// dropped or not yet reached counts as problematic.
					if (!revisionMap.containsKey(rev)) {
						return true;
					}
					if (selecting) {
						TreeNode node = tree.findFileAt(path, rev);
						if (node == null || !operation.accept(node)) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
