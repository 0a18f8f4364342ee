/*
 * Builds the repository tree from a project's input while constructing. A dump file is parsed
 * directly, a local repository or a URL chosen for rdump is dumped through an OutputWriter, and
 * any other URL is read from the XML output of svn log. Both readers drive the same steps:
 * startRevision applies the revision read so far as one Changeset and opens the next,
 * revisionProperty marks revisions with extra revision properties, and change gathers one entry
 * per path. A last startRevision(-1) applies the final revision.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.set.hash.TIntHashSet;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.gartetro.svn.tool.model.dumpfiles.DumpFileException;
import com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException;
import com.gartetro.svn.tool.model.dumpfiles.DumpReader;
import com.gartetro.svn.tool.model.dumpfiles.DumpRecord;

/**
 * The program's service: reads the history of a project's input (dump file, local repository or URL) and builds
 * its repository tree, one changeset per revision.
 */
public class SvnToolService implements ISvnToolService {
	private final RepositoryTree tree = new RepositoryTree();
	private final TIntHashSet revisionSet = new TIntHashSet();
	/**
	 * One entry per path of the open revision, in first-seen order; every startRevision clears it.
	 */
	private final Map<String, ChangeEntry> changes = new LinkedHashMap<>();
	private long revision = -1;

	public SvnToolService(ConversionProject project) throws IOException, DumpFileException, CommandException,
			ConversionException {
		String location = project.getInputLocation();
		switch (project.getInputType()) {
		case DUMP_FILE_SYSTEM_LOCATION:
			// A 1 << 16 (65,536 byte) buffer over the file; try-with-resources closes it even when
			// parsing throws.
			try (InputStream in = new BufferedInputStream(new FileInputStream(location), 1 << 16)) {
				readDump(in);
			}
			break;
		case REPO_FILE_SYSTEM_LOCATION:
			readDump(new RepositoryOutputWriter(this, new CancellationToken(), location, null, false, false, false,
					false, false));
			break;
		default:
			if (project.isUseRDumpToBuildTree()) {
				readDump(new SvnUrlOutputWriter(this, new CancellationToken(), location, null, false, false, false,
						false));
			} else {
				// Revisions 0 to HEAD with changed paths (-v) and every revision property, as XML;
				// --non-interactive keeps svn from prompting.
				readLog(SvnCommand.run("svn", "log", "-v", "--xml", "--with-all-revprops", "--non-interactive", "-r",
						"0:HEAD", location));
			}
		}
	}

	@Override
	public RepositoryTree getRepositoryTree() {
		return tree;
	}

	/** The revisions that carry revision properties other than svn:log, svn:author and svn:date. */
	@Override
	public TIntHashSet getRevisionSet() {
		return revisionSet;
	}

	private void readDump(OutputWriter source) throws IOException, DumpFileException, CommandException,
			ConversionException {
		// The source is closed in finally, which waits for the producing thread or process.
		// Success is checked only after that, when the producer's error is final.
		try {
			readDump(source.getDumpStream());
		} finally {
			source.close();
		}
		if (!source.isSuccessful()) {
			throw new ConversionException("cannot read the input: " + source.getError().getMessage(),
					source.getError());
		}
	}

	private void readDump(InputStream in) throws IOException, DumpFileParseException {
		DumpReader reader = new DumpReader(in);
		for (DumpRecord record = reader.next(); record != null; record = reader.next()) {
			if (record.isRevision()) {
				startRevision(record.getRevision());
				for (String name : record.getProperties().keySet()) {
					revisionProperty(name);
				}
			} else if (record.isNode()) {
				String kind = record.getHeader("Node-kind");
				String copyRevision = record.getHeader("Node-copyfrom-rev");
				// A missing Node-kind gives a null type and anything but dir gives a file; a
				// missing copy revision becomes -1.
				change(record.getHeader("Node-action"), record.getHeader("Node-path"),
						kind == null ? null : kind.equals("dir") ? NodeType.DIRECTORY : NodeType.FILE,
						record.getHeader("Node-copyfrom-path"),
						copyRevision == null ? -1 : Long.parseLong(copyRevision.trim()));
			}
		}
		startRevision(-1);
	}

	private void readLog(byte[] xml) throws CommandException {
		NodeList entries;
		try {
			entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml))
					.getElementsByTagName("logentry");
		} catch (Exception e) {
			throw new CommandException("svn log gave no readable history: " + e.getMessage(), e);
		}
		for (int i = 0; i < entries.getLength(); i++) {
			Element entry = (Element) entries.item(i);
			startRevision(Long.parseLong(entry.getAttribute("revision")));
			// svn log reports svn:author, svn:date and svn:log as elements of their own, the others as properties
			NodeList properties = entry.getElementsByTagName("property");
			for (int p = 0; p < properties.getLength(); p++) {
				revisionProperty(((Element) properties.item(p)).getAttribute("name"));
			}
			NodeList paths = entry.getElementsByTagName("path");
			for (int p = 0; p < paths.getLength(); p++) {
				Element path = (Element) paths.item(p);
				// getAttribute gives an empty string for a missing attribute, so a missing kind
				// gives a null type and a missing copyfrom-rev becomes -1.
				String kind = path.getAttribute("kind");
				String copyRevision = path.getAttribute("copyfrom-rev");
				change(path.getAttribute("action"), path.getTextContent(),
						kind.equals("dir") ? NodeType.DIRECTORY : kind.equals("file") ? NodeType.FILE : null,
						path.hasAttribute("copyfrom-path") ? path.getAttribute("copyfrom-path") : null,
						copyRevision.isEmpty() ? -1 : Long.parseLong(copyRevision));
			}
		}
		startRevision(-1);
	}

	private void revisionProperty(String name) {
		// Any name but the three standard ones marks the open revision, which is stored as an int.
		if (!name.equals("svn:log") && !name.equals("svn:author") && !name.equals("svn:date")) {
			revisionSet.add((int) revision);
		}
	}

	/** Applies the changes of the revision read so far, then starts the next one. */
	private void startRevision(long next) {
		// False only before the first revision, while revision is still -1.
		if (revision >= 0) {
			Changeset changeset = new Changeset(revision);
			changes.values().forEach(changeset::add);
			tree.applyChangeset(changeset, false);
		}
		changes.clear();
		revision = next;
	}

	/** One changed path, as a dump's node action or a log's action letter. */
	private void change(String action, String path, NodeType kind, String copyFromPath, long copyFromRevision) {
		ChangeAction changeAction;
		// Dump actions (add, delete, replace) and log letters (A, D, R) map alike; anything else,
		// such as the dump's change or the log's M, is a modify.
		switch (action) {
		case "add":
		case "A":
			changeAction = ChangeAction.ADD;
			break;
		case "delete":
		case "D":
			changeAction = ChangeAction.DELETE;
			break;
		case "replace":
		case "R":
			changeAction = ChangeAction.REPLACE;
			break;
		default:
			changeAction = ChangeAction.MODIFY;
		}
		// Paths are keyed with a leading slash whatever form the input uses, so "trunk/a" from a
		// dump and "/trunk/a" from a log are one key.
		String fullPath = path.startsWith("/") ? path : "/" + path;
		ChangeEntry earlier = changes.get(fullPath);
		// Within one revision, a delete and then an add of the same path merge into a replace. A
		// modify after any earlier entry is dropped, so it cannot hide that entry, and other
		// repeats overwrite. Example: D /a then A /a stores REPLACE /a, while A /a then M /a keeps
		// the add.
		if (earlier != null && earlier.getAction() == ChangeAction.DELETE && changeAction == ChangeAction.ADD) {
			changeAction = ChangeAction.REPLACE;
		} else if (earlier != null && changeAction == ChangeAction.MODIFY) {
			return;
		}
		changes.put(fullPath, new ChangeEntry(changeAction, fullPath,
				kind, copyFromPath == null ? null : copyFromPath.startsWith("/") ? copyFromPath : "/" + copyFromPath,
				copyFromRevision));
	}
}
