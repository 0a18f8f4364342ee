/*
 * Loads the fixture repository through every input type and requires the same description of the
 * tree from each. The input types are a plain dump, a delta dump, the repository directory, and an
 * svn URL with the rdump flag on and off. service() makes a SplitProjectNew with no service and
 * hands it to SvnToolService, whose constructor reads the input, so bad input fails during
 * construction. describe() turns the tree and its revision sets into comparable lines.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.gartetro.svn.tool.model.dumpfiles.DumpFileParseException;

public class SvnToolServiceTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static SvnToolService service(SourceInputType type, String input, boolean rdump) throws Exception {
		SplitProjectNew project = new SplitProjectNew("p", "unused", input, type, "unused/",
				TargetOutputType.DUMP_FILE, TargetSvnVersion.SVN_1_12, null, false, false, false, rdump, false, false,
				false);
		return new SvnToolService(project);
	}

	private static List<String> describe(SvnToolService service) {
		List<String> nodes = new ArrayList<>();
		// One line per node, with its copy source added after "<-" when it has one.
		for (TreeNode n : service.getRepositoryTree().getRootFile().getAllNodes()) {
			nodes.add(n.describe() + (n.getSourceNode() == null ? "" : " <- " + n.getSourceNode().describe()));
		}
		int[] empty = service.getRepositoryTree().getRevisions().toArray();
		int[] withProperties = service.getRevisionSet().toArray();
		// Both revision sets are sorted, so the comparison does not depend on hash set order.
		Arrays.sort(empty);
		Arrays.sort(withProperties);
		nodes.add("empty revisions " + Arrays.toString(empty));
		nodes.add("revisions with properties " + Arrays.toString(withProperties));
		return nodes;
	}

	@Test
	public void everyInputGivesTheSameTree() throws Exception {
		File repository = SvnFixture.repository(folder.getRoot());
		File dump = SvnFixture.dump(repository, folder.newFile("plain.dump"), false);
		List<String> expected = describe(service(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, dump.getPath(), false));
		// For example, projB/lib from r3 names as its source the node projA/lib had from r1 to r6;
		// r4 is the only empty revision and the filtered /junk never appears.
		assertTrue(expected.contains("/projB/lib@3 #7 <- /projA/lib@1-6 #3"));
		assertTrue(expected.contains("/projA/lib@6 #9"));
		assertTrue(expected.contains("/projA/a.txt@1-5 #2"));
		assertTrue(expected.contains("empty revisions [4]"));
		assertFalse(expected.toString().contains("junk"));

		File deltas = SvnFixture.dump(repository, folder.newFile("deltas.dump"), true);
		assertEquals(expected, describe(service(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, deltas.getPath(), false)));
		assertEquals(expected, describe(service(SourceInputType.REPO_FILE_SYSTEM_LOCATION, repository.getPath(),
				false)));
		// The URL input is read with the flag both on and off, and both must give exactly the list
		// from the plain dump.
		assertEquals(expected, describe(service(SourceInputType.SVN_URL, SvnFixture.url(repository), true)));
		assertEquals(expected, describe(service(SourceInputType.SVN_URL, SvnFixture.url(repository), false)));
	}

	@Test
	public void brokenInputsFail() throws Exception {
		File repository = SvnFixture.repository(folder.getRoot());
		File dump = SvnFixture.dump(repository, folder.newFile("cut.dump"), false);
		try (RandomAccessFile file = new RandomAccessFile(dump, "rw")) {
			// Cutting the dump to two thirds of its length ends it partway, which must make
			// parsing throw DumpFileParseException.
			file.setLength(file.length() * 2 / 3);
		}
		try {
			service(SourceInputType.DUMP_FILE_SYSTEM_LOCATION, dump.getPath(), false);
			fail("a truncated dump is refused");
		} catch (DumpFileParseException expected) {
		}
		try {
			// A URL with no repository behind it makes the svn command fail; the CommandException
			// message names svn.
			service(SourceInputType.SVN_URL, SvnFixture.url(new File(folder.getRoot(), "none")), false);
			fail("a failing svn command is reported");
		} catch (CommandException expected) {
			assertTrue(expected.getMessage().contains("svn"));
		}
	}
}
