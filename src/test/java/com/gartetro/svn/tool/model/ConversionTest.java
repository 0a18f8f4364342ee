/*
 * Runs whole conversions of split projects with the real Subversion tools. Each test starts from a
 * fixture repository and its dump, builds a project for some input and output type, and checks one
 * node in each of the two selections. After converting, it inspects the outputs by loading dumps
 * into new repositories, listing repositories, or counting headers in the dump text. Some tests
 * build a branch repository to cover copies, deletions and mergeinfo across renumbered revisions.
 * The last test covers output paths, refusal to overwrite, cancellation and broken inputs.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConversionTest {
	/**
	 * A fresh temporary folder per test, so every test gets its own fixture and outputs.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File repository;
	private File dump;

	@Before
	public void makeRepository() throws Exception {
		repository = SvnFixture.repository(folder.newFolder("fixture"));
		// Rebuilt before each test, which matters because outputsAndFailures truncates this dump.
		dump = SvnFixture.dump(repository, new File(folder.getRoot(), "input.dump"), false);
	}

	static SplitProjectNew project(SourceInputType type, String input, TargetOutputType outputType, String output)
			throws Exception {
		// The project folder sits inside the output folder, and output must end with a separator
		// because names are appended to it.
		SplitProjectNew project = new SplitProjectNew("p", output + "project", input, type, output, outputType,
				TargetSvnVersion.SVN_1_12, null, false, false, false, false, false, false, false);
		// The service must be attached before select, which reaches the repository tree through
		// it.
		project.attachService(new SvnToolService(project));
		return project;
	}

	static void select(SplitProjectNew project, String path1, String path2) {
		RepositoryTree tree = project.getSvnService().getRepositoryTree();
		project.setChecked(tree.findFile(path1), true, 1);
		project.setChecked(tree.findFile(path2), true, 2);
	}

	/** Loads a dump into a new repository and lists it. */
	private List<String> load(File dumpFile) throws Exception {
		// nanoTime keeps apart the target names of several loads within one test.
		File target = new File(folder.getRoot(), "loaded-" + System.nanoTime());
		SvnFixture.run(null, null, "svnadmin", "create", target.getPath());
		SvnFixture.run(dumpFile, null, "svnadmin", "load", "-q", target.getPath());
		return list(target);
	}

	private static List<String> list(File repositoryDir) throws Exception {
		// svn ls -R prints one relative path per line, with a trailing slash on folders, as FIRST
		// shows.
		return Arrays.asList(SvnFixture.run(null, null, "svn", "ls", "-R", SvnFixture.url(repositoryDir)).split("\n"));
	}

	private static final List<String> FIRST = Arrays.asList("projA/", "projA/lib/");
	private static final List<String> SECOND = Arrays.asList("projA/", "projB/", "projB/b.txt", "projB/lib/",
			"projB/lib/l.txt");

	@Test
	public void splitIntoTwoDumpFilesFromEveryInput() throws Exception {
		String[][] inputs = { { "DUMP_FILE_SYSTEM_LOCATION", dump.getPath() },
				{ "REPO_FILE_SYSTEM_LOCATION", repository.getPath() },
				{ "SVN_URL", SvnFixture.url(repository) } };
		for (String[] input : inputs) {
			// A new output folder for each input, since convert refuses to overwrite existing
			// outputs.
			String output = folder.newFolder().getPath() + "/";
			SplitProjectNew project = project(SourceInputType.valueOf(input[0]), input[1], TargetOutputType.DUMP_FILE,
					output);
			select(project, "/projA", "/projB");
			assertFalse(project.anyOutputExists());
			project.convert(new CancellationToken(), null, Long.MAX_VALUE);
			assertTrue(project.anyOutputExists());
			String[] outputs = project.getOutputPaths();
			// The message names the input type, so a failure says which input produced it. Output
			// 0 belongs to selection 1 and output 1 to selection 2.
			assertEquals(input[0], FIRST, load(new File(outputs[0])));
			assertEquals(input[0], SECOND, load(new File(outputs[1])));
		}
	}

	@Test
	public void splitIntoTwoRepositories() throws Exception {
		String output = folder.newFolder().getPath() + "/";
		SplitProjectNew project = project(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, dump.getPath(),
				TargetOutputType.REPOSITORY, output);
		select(project, "/projA", "/projB");
		project.convert(new CancellationToken(), null, Long.MAX_VALUE);
		File second = new File(project.getOutputPaths()[1]);
		assertEquals(FIRST, list(new File(project.getOutputPaths()[0])));
		assertEquals(SECOND, list(second));
		assertEquals("first line\n", SvnFixture.run(null, null, "svn", "cat",
				SvnFixture.url(second) + "/projB/lib/l.txt"));
		try {
			project.convert(new CancellationToken(), null, Long.MAX_VALUE);
			fail("existing outputs are not overwritten");
		} catch (OutputException expected) {
		}
		project.deleteOutputs();
		assertFalse(project.anyOutputExists());
	}

	/** Converts selection 2 (/projB) of a dump-file project with the options set by the caller. */
	private String convertSecond(SplitProjectNew project, long limit) throws Exception {
		select(project, "/projA", "/projB");
		project.convert(new CancellationToken(), null, limit);
		return new String(java.nio.file.Files.readAllBytes(new File(project.getOutputPaths()[1]).toPath()), "UTF-8");
	}

	private SplitProjectNew dumpProject() throws Exception {
		// Each call takes a new output folder, so one test can convert several projects.
		return project(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, dump.getPath(), TargetOutputType.DUMP_FILE,
				folder.newFolder().getPath() + "/");
	}

	private static int count(String text, String part) {
		// The limit -1 keeps trailing empty pieces, so an occurrence at the very end still counts:
		// "ab" split on "b" gives "a" and "", hence 1. quote makes the part literal.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void revisionRules() throws Exception {
		// r0 to r7 stay; r2 and r5 are emptied by the selection, r4 was empty already
		assertEquals(8, count(convertSecond(dumpProject(), Long.MAX_VALUE), "Revision-number: "));
		SplitProjectNew renumbered = dumpProject();
		renumbered.setDropEmptyRevisionsAndRenumber(true);
		String text = convertSecond(renumbered, Long.MAX_VALUE);
		// Dropping the two emptied revisions r2 and r5 leaves 8 - 2 = 6 revisions, numbered 0 to
		// 5.
		assertEquals(6, count(text, "Revision-number: "));
		assertTrue(text.contains("Revision-number: 5\n"));
		assertFalse(text.contains("Revision-number: 6\n"));
		// projB/lib was copied from r2, which is gone: the copy now names r1, which holds the same content
		assertTrue(text.contains("Node-copyfrom-rev: 1\n"));
		assertEquals(SECOND, load(new File(renumbered.getOutputPaths()[1])));
		SplitProjectNew existing = dumpProject();
		existing.setDropExistingEmptyRevisions(true);
		// Only r4, which is empty in the input, is dropped: 8 - 1 = 7.
		assertEquals(7, count(convertSecond(existing, Long.MAX_VALUE), "Revision-number: "));
		SplitProjectNew preserved = dumpProject();
		preserved.setDropEmptyRevisionsAndRenumber(true);
		preserved.setPreserveRevisionsWithRevProps(true);
		// r2 keeps its custom revision property; r5 has only svn:log, svn:author and svn:date
		assertEquals(7, count(convertSecond(preserved, Long.MAX_VALUE), "Revision-number: "));
		// A limit of 3 stops after r3, so r0 to r3 give 4 revision headers.
		assertEquals(4, count(convertSecond(dumpProject(), 3), "Revision-number: "));
	}

	@Test
	public void mergeinfoRules() throws Exception {
		// By default svn:mergeinfo survives; dropping problematic mergeinfo removes it here only
		// when revisions are also renumbered.
		assertTrue(convertSecond(dumpProject(), Long.MAX_VALUE).contains("svn:mergeinfo"));
		SplitProjectNew all = dumpProject();
		all.setDropAllSvnMergeinfoProperties(true);
		assertFalse(convertSecond(all, Long.MAX_VALUE).contains("svn:mergeinfo"));
		SplitProjectNew problematic = dumpProject();
		problematic.setDropAnyProblematicSvnMergeinfoProperties(true);
		assertTrue(convertSecond(problematic, Long.MAX_VALUE).contains("svn:mergeinfo"));
		problematic = dumpProject();
		problematic.setDropAnyProblematicSvnMergeinfoProperties(true);
		problematic.setDropEmptyRevisionsAndRenumber(true);
		assertFalse(convertSecond(problematic, Long.MAX_VALUE).contains("svn:mergeinfo"));
		SplitProjectNew withoutMerge = dumpProject();
		// A selection for output 2 is built by hand with only /projB checked and converted through
		// convertWithoutMerge, whose output has no mergeinfo either.
		CheckedNodeSelection second = new CheckedNodeSelection(null, withoutMerge);
		second.initialize(withoutMerge.getSvnService(), null, withoutMerge, 2);
		second.setChecked(withoutMerge.getSvnService().getRepositoryTree().findFile("/projB"), true);
		withoutMerge.convertWithoutMerge(new CancellationToken(), second, "2", null, Long.MAX_VALUE);
		assertFalse(new String(java.nio.file.Files.readAllBytes(new File(withoutMerge.getOutputPaths()[1]).toPath()),
				"UTF-8").contains("svn:mergeinfo"));
	}

	/** r1 trunk/f, trunk/gone; r2 branches/b copied from trunk, b/gone deleted; r3 other; r4 b/f changed; r5 a merge. */
	private File branchRepository() throws Exception {
		File repo = new File(folder.getRoot(), "branches");
		SvnFixture.run(null, null, "svnadmin", "create", repo.getPath());
		// newFile creates an empty file, so trunk/f and trunk/gone start empty, while r4 puts the
		// dump's bytes into branches/b/f.
		String file = folder.newFile().getPath();
		String u = SvnFixture.url(repo);
		SvnFixture.mucc(u, "r1", "mkdir", "trunk", "mkdir", "other", "put", file, "trunk/f", "put", file, "trunk/gone");
		SvnFixture.mucc(u, "r2", "mkdir", "branches", "cp", "1", "trunk", "branches/b", "rm", "branches/b/gone");
		SvnFixture.mucc(u, "r3", "put", file, "other/x");
		SvnFixture.mucc(u, "r4", "put", dump.getPath(), "branches/b/f");
		// The mergeinfo names r2 to r4 of the branch, the range that
		// renumberedRevisionsRenumberTheMergeinfo expects to change.
		SvnFixture.mucc(u, "r5", "propset", "svn:mergeinfo", "/branches/b:2-4", "trunk");
		return repo;
	}

	private File convertBranches(SourceInputType type, String input) throws Exception {
		SplitProjectNew project = project(type, input, TargetOutputType.REPOSITORY, folder.newFolder().getPath() + "/");
		project.setDropEmptyRevisionsAndRenumber(true);
		// Selection 1 takes /branches and selection 2 takes /other; only the path of output 1 is
		// returned.
		select(project, "/branches", "/other");
		project.convert(new CancellationToken(), null, Long.MAX_VALUE);
		return new File(project.getOutputPaths()[0]);
	}

	@Test
	public void aDeletionBelowACopyOfTheSameRevisionIsKept() throws Exception {
		File repo = branchRepository();
		File branchDump = SvnFixture.dump(repo, new File(folder.getRoot(), "branches.dump"), false);
		// trunk is listed because branches/b was copied from it, and trunk/gone remains although
		// r2 deleted it under the branch.
		List<String> expected = Arrays.asList("branches/", "branches/b/", "branches/b/f", "trunk/", "trunk/f",
				"trunk/gone");
		assertEquals(expected, list(convertBranches(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, branchDump.getPath())));
		// Dump input and repository input must give the same listing.
		assertEquals(expected, list(convertBranches(SourceInputType.REPO_FILE_SYSTEM_LOCATION, repo.getPath())));
	}

	@Test
	public void renumberedRevisionsRenumberTheMergeinfo() throws Exception {
		File repo = branchRepository();
		// r3 only touches /other, so selection 1 loses it.
		File output = convertBranches(SourceInputType.REPO_FILE_SYSTEM_LOCATION, repo.getPath());
		// r3 is gone: r4 and r5 became 3 and 4
		assertEquals("/branches/b:2-3", SvnFixture.run(null, null, "svn", "propget", "svn:mergeinfo",
				SvnFixture.url(output) + "/trunk").trim());
	}

	@Test
	public void aFileAddedOnABranchBringsTheBranchsCopySource() throws Exception {
		File repo = branchRepository();
		// r6 adds a file under the branch, which then becomes the only node checked for selection
		// 1.
		SvnFixture.mucc(SvnFixture.url(repo), "r6", "put", dump.getPath(), "branches/b/new");
		SplitProjectNew project = project(SourceInputType.REPO_FILE_SYSTEM_LOCATION, repo.getPath(),
				TargetOutputType.REPOSITORY, folder.newFolder().getPath() + "/");
		select(project, "/branches/b/new", "/other");
		RepositoryTree tree = project.getSvnService().getRepositoryTree();
		// /trunk counts as selected because of the new file, and findSelectingNode returns that
		// file's node.
		assertSame(tree.findFile("/branches/b/new"), project.findSelectingNode(tree.findFile("/trunk"), 1));
		project.convert(new CancellationToken(), null, Long.MAX_VALUE);
		// /trunk comes along as the copy source of /branches/b, without its file
		assertEquals(Arrays.asList("branches/", "branches/b/", "branches/b/new", "trunk/"),
				list(new File(project.getOutputPaths()[0])));
	}

	@Test
	public void deltasFromARepositoryAndExcludeFiles() throws Exception {
		SplitProjectNew deltas = project(SourceInputType.REPO_FILE_SYSTEM_LOCATION, repository.getPath(),
				TargetOutputType.DUMP_FILE, folder.newFolder().getPath() + "/");
		// With deltas on and a limit of 3, the dump holds r0 to r3 and at least one delta text.
		deltas.setDeltaFormatDumpFile(true);
		String text = convertSecond(deltas, 3);
		assertTrue(text.contains("Text-delta: true"));
		assertEquals(4, count(text, "Revision-number: "));
		// up to r3 projA/lib is not replaced yet
		assertEquals(Arrays.asList("projA/", "projA/lib/", "projA/lib/l.txt", "projB/", "projB/b.txt", "projB/lib/",
				"projB/lib/l.txt"), load(new File(deltas.getOutputPaths()[1])));

		SplitProjectNew exclude = project(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, dump.getPath(),
				TargetOutputType.EXCLUDE_FILE, folder.newFolder().getPath() + "/");
		select(exclude, "/projA", "/projB");
		exclude.convert(new CancellationToken(), null, Long.MAX_VALUE);
		// Every exclude output path must name an existing file.
		for (String path : exclude.getOutputPaths()) {
			assertTrue(path, new File(path).isFile());
		}
	}

	@Test
	public void outputsAndFailures() throws Exception {
		SplitProjectNew project = dumpProject();
		String[] paths = project.getOutputPaths();
		// Output 1 resolves to the first path, which is also the project's single output path.
		assertEquals(project.resolveOutputPath("1"), paths[0]);
		assertEquals(paths[0], project.getOutputPath());
		ProjectOutputEntry[] entries = project.getNodeEntries("/projA/lib@3");
		assertEquals(1, entries.length);
		// /projA/lib@3 gives one entry with node id 3; an unknown path still gives an entry, but
		// with a null node.
		assertEquals(3, entries[0].getNode().getId());
		assertEquals(null, project.getNodeEntries("/nowhere")[0].getNode());
		convertSecond(project, Long.MAX_VALUE);
		assertTrue(new File(paths[0]).isFile() && new File(paths[1]).isFile());
		try {
			project.convert(new CancellationToken(), null, Long.MAX_VALUE);
			fail("existing outputs are not overwritten");
		} catch (OutputException expected) {
		}
		project.deleteOutputs();
		assertFalse(project.anyOutputExists());
		// After deleting, createWriter can make a file directly under the output location.
		project.createWriter(project.getOutputLocation(), "list").close();
		assertTrue(new File(project.getOutputLocation() + "list").isFile());

		CancellationToken stopsSoon = new CancellationToken() {
			private int asked;

			@Override
			public boolean isCancelled() {
				// Returns false for the first five checks and true from the sixth on, so convert
				// stops early with DumpAbortException.
				return ++asked > 5;
			}
		};
		try {
			project.convert(stopsSoon, null, Long.MAX_VALUE);
			fail("cancelled");
		} catch (com.gartetro.svn.tool.model.dumpfiles.DumpAbortException expected) {
		}
		project.deleteOutputs();

		// the input breaks off after the tree was built
		try (java.io.RandomAccessFile file = new java.io.RandomAccessFile(dump, "rw")) {
			file.setLength(file.length() / 2);
		}
		try {
			// The same project converts again, this time reading the truncated dump, and must fail
			// with DumpFileParseException.
			project.convert(new CancellationToken(), null, Long.MAX_VALUE);
			fail("a broken dump fails");
		} catch (com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException expected) {
		}

		// the input repository is gone: JavaHL's failure reaches the caller
		SplitProjectNew gone = new SplitProjectNew("p", "x", folder.getRoot() + "/none",
				SourceInputType.REPO_FILE_SYSTEM_LOCATION, folder.newFolder().getPath() + "/",
				TargetOutputType.DUMP_FILE, TargetSvnVersion.SVN_1_12, null, false, false, false, false, false, false,
				false);
		gone.attachService(project.getSvnService());
		try {
			convertSecond(gone, Long.MAX_VALUE);
			fail("a missing repository fails");
		} catch (ConversionException expected) {
			assertTrue(expected.getCause() instanceof org.apache.subversion.javahl.ClientException);
		}
	}
}
