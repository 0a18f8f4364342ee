/*
 * Checks the diagnostics conversion end to end. Setup builds the SvnFixture repository, dumps it
 * and converts the dump with default options. It then loads the output into a fresh repository
 * with svnadmin. Each run's output is reduced to a list of lines, one per record plus one per
 * property name. The tests compare that list either against fixed patterns or against the defaults
 * run, so each option can be shown to touch only the lines that end with its property.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.gartetro.svn.tool.model.dumpfiles.DumpReader;
import com.gartetro.svn.tool.model.dumpfiles.DumpRecord;

public class DiagnosticsTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The fixture dump; it is shared so that each switched run starts from the same input as the
	 * defaults run.
	 */
	private File dump;
	/**
	 * The line list of the defaults run, which every switched run is compared against.
	 */
	private List<String> defaults;

	@Before
	public void convertWithDefaults() throws Exception {
		// The repository is created under fixture, so fixture/repo is the path the renaming check
		// later reads directly.
		File repository = SvnFixture.repository(folder.newFolder("fixture"));
		dump = SvnFixture.dump(repository, new File(folder.getRoot(), "input.dump"), false);
		DiagnosticsModeProject project = project(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, dump.getPath());
		defaults = convert(project);
		// The default conversion of this dump must report that it needs repair, and its first
		// output path must be the one read back.
		assertTrue(project.isNeedsRepair());
		assertEquals(project.getOutputPaths()[0], project.getOutputPath());
		File loaded = new File(folder.getRoot(), "loaded");
		SvnFixture.run(null, null, "svnadmin", "create", loaded.getPath());
		// Passes the converted dump to svnadmin load on a new empty repository, so the test also
		// exercises whether svnadmin accepts the output.
		SvnFixture.run(new File(project.getOutputPath()), null, "svnadmin", "load", "-q", loaded.getPath());
	}

	private DiagnosticsModeProject project(SourceInputType type, String input) throws Exception {
		// Uses a fresh output folder for each project so runs never overwrite each other; the
		// trailing slash is kept on the path.
		DiagnosticsModeProject project = new DiagnosticsModeProject("d", "unused", input, type,
				folder.newFolder().getPath() + "/", TargetOutputType.DUMP_FILE, TargetSvnVersion.SVN_1_12, null,
				true, true, false, false, false, true, true);
		project.attachService(new SvnToolService(project));
		return project;
	}

	/** One line per revision property and node property of the output, and per node path. */
	private static List<String> convert(DiagnosticsModeProject project) throws Exception {
		// Long.MAX_VALUE sets no limit on the revision, so the whole history is converted.
		project.convert(new CancellationToken(), null, Long.MAX_VALUE);
		List<String> lines = new ArrayList<>();
		try (InputStream in = new FileInputStream(project.getOutputPath())) {
			DumpReader reader = new DumpReader(in);
			// Records before the first revision record keep -1 here; they are listed as header
			// rather than by revision.
			long rev = -1;
			for (DumpRecord r = reader.next(); r != null; r = reader.next()) {
				if (r.isRevision()) {
					rev = r.getRevision();
				}
				// A node line reads "rN path action copyfrom", with null for a missing copy
				// source, e.g. "r3 projB/lib add projA/lib" when names are kept.
				String what = r.isRevision() ? "r" + rev : r.isNode() ? "r" + rev + " " + r.getHeader("Node-path")
						+ " " + r.getHeader("Node-action") + " " + r.getHeader("Node-copyfrom-path") : "header";
				lines.add(what);
				if (r.getProperties() != null) {
					for (String name : r.getProperties().keySet()) {
						// Each property name gets its own line after its record, so a cleared
						// property shows as one missing line ending in that name.
						lines.add(what + " " + name);
					}
				}
			}
		}
		return lines;
	}

	@Test
	public void defaultsClearLogAuthorIgnoresMergeinfoAndNames() {
		String all = String.join("\n", defaults);
		for (String gone : new String[] { "svn:log", "svn:author", "svn:ignore", "svn:mergeinfo", "projA", "projB",
				"a.txt" }) {
			assertFalse(gone, all.contains(gone));
		}
		// These are regexes, so renamed node paths such as n12/n34 are matched by n\d+ rather than
		// by a fixed name.
		for (String kept : new String[] { "svn:date", "svn:externals", "r2 custom", "r7 n\\d+/n\\d+ change null custom" }) {
			assertTrue(kept, java.util.regex.Pattern.compile(kept).matcher(all).find());
		}
		// the copy source is renamed as its target's name is: projB/lib came from projA/lib
		assertTrue(java.util.regex.Pattern.compile("r3 n\\d+/(n\\d+) add n\\d+/\\1").matcher(all).find());
	}

	private void switched(String property, Consumer<DiagnosticsModeProject> change) throws Exception {
		DiagnosticsModeProject project = project(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, dump.getPath());
		change.accept(project);
		List<String> result = convert(project);
		// removeAll drops every equal line, so this is a set difference in both directions and
		// duplicate lines do not count.
		List<String> onlyHere = new ArrayList<>(result);
		onlyHere.removeAll(defaults);
		List<String> onlyThere = new ArrayList<>(defaults);
		onlyThere.removeAll(result);
		// An option that changes nothing fails here, so each switch must have a visible effect.
		assertFalse(property, onlyHere.isEmpty() && onlyThere.isEmpty());
		for (String line : onlyHere) {
			assertTrue(property + ": " + line, line.endsWith(" " + property));
		}
		for (String line : onlyThere) {
			assertTrue(property + ": " + line, line.endsWith(" " + property));
		}
	}

	@Test
	public void eachOptionChangesOnlyWhatItNames() throws Exception {
		switched("svn:log", p -> p.setClearLog(false));
		switched("svn:author", p -> p.setClearAuthor(false));
		switched("svn:date", p -> p.setClearDates(true));
		// custom is switched twice, once as a revision property and once as a node property, and
		// both end their lines the same way.
		switched("custom", p -> p.setClearAllOtherRevisionProperties(true));
		switched("svn:externals", p -> p.setClearExternals(true));
		switched("custom", p -> p.setClearAllOtherNodeProperties(true));
		switched("svn:ignore", p -> p.setClearIgnores(false));
		switched("svn:mergeinfo", p -> p.setClearMergeInfo(false));
		// Reads the repository rather than the dump, with renaming off, to check that the original
		// names survive.
		DiagnosticsModeProject named = project(SourceInputType.REPO_FILE_SYSTEM_LOCATION,
				new File(folder.getRoot(), "fixture/repo").getPath());
		named.setRenameFiles(false);
		List<String> result = convert(named);
		// Equal line counts with names kept show that renaming maps paths one to one and drops no
		// record.
		assertEquals(defaults.size(), result.size());
		assertTrue(result.contains("r3 projB/lib add projA/lib"));
	}
}
