package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private File repository;
	private File dump;

	@Before
	public void makeRepository() throws Exception {
		repository = SvnFixture.repository(folder.newFolder("fixture"));
		dump = SvnFixture.dump(repository, new File(folder.getRoot(), "input.dump"), false);
	}

	static SplitProjectNew project(SourceInputType type, String input, TargetOutputType outputType, String output)
			throws Exception {
		SplitProjectNew project = new SplitProjectNew("p", output + "project", input, type, output, outputType,
				TargetSvnVersion.SVN_1_12, null, false, false, false, false, false, false, false);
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
		File target = new File(folder.getRoot(), "loaded-" + System.nanoTime());
		SvnFixture.run(null, null, "svnadmin", "create", target.getPath());
		SvnFixture.run(dumpFile, null, "svnadmin", "load", "-q", target.getPath());
		return list(target);
	}

	private static List<String> list(File repositoryDir) throws Exception {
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
			String output = folder.newFolder().getPath() + "/";
			SplitProjectNew project = project(SourceInputType.valueOf(input[0]), input[1], TargetOutputType.DUMP_FILE,
					output);
			select(project, "/projA", "/projB");
			assertFalse(project.anyOutputExists());
			project.convert(new CancellationToken(), null, Long.MAX_VALUE);
			assertTrue(project.anyOutputExists());
			String[] outputs = project.getOutputPaths();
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
}
