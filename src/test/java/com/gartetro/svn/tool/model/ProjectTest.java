/*
 * Checks that projects survive a save and a load, and that create and load reject folders they
 * cannot use. A split project is created from the fixture repository, given selections of two
 * kinds and saved. It is then loaded into a new object with its own service and tree, and each
 * selection is looked up again by path. A diagnostics project checks its options in the same way.
 * It also checks that a save that fails leaves the earlier save readable.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProjectTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void aSplitProjectKeepsItsSelectionsAcrossSaveAndLoad() throws Exception {
		File repository = SvnFixture.repository(folder.newFolder("fixture"));
		String location = new File(folder.getRoot(), "project").getPath();
		SplitProjectNew project = new SplitProjectNew("p", location, repository.getPath(),
				SourceInputType.REPO_FILE_SYSTEM_LOCATION, folder.getRoot() + "/out/", TargetOutputType.DUMP_FILE,
				TargetSvnVersion.SVN_1_12, null, false, false, false, false, false, false, false);
		project.create();
		// A service must be attached before getSvnService can supply the tree that nodes are
		// selected from.
		project.attachService(new SvnToolService(project));
		RepositoryTree tree = project.getSvnService().getRepositoryTree();
		TreeNode insideCopy = tree.findFile("/projB/lib/l.txt");
		// The last argument is the selection kind; l.txt inside the copy is kind 1, while a.txt at
		// revision 2 and /projA/lib are kind 2.
		project.setChecked(insideCopy, true, 1);
		project.setChecked(tree.findFileAt("/projA/a.txt", 2), true, 2);
		project.setChecked(tree.findFile("/projA/lib"), true, 2);
		project.setDropEmptyRevisionsAndRenumber(true);
		project.save();

		ConversionProject loaded = ConversionProject.load(location, null);
		assertTrue(loaded instanceof SplitProjectNew);
		// The loaded project needs its own service, and selections are checked against its freshly
		// built tree, so they must match by path and revision rather than by object.
		loaded.attachService(new SvnToolService(loaded));
		SplitProjectNew split = (SplitProjectNew) loaded;
		RepositoryTree again = loaded.getSvnService().getRepositoryTree();
		assertTrue(split.isChecked(again.findFile("/projB/lib/l.txt"), 1));
		// The test expects one revision for kind 1 and two for kind 2, matching the selections
		// made above.
		assertEquals(1, split.getRevisionsOfKind(1).size());
		assertTrue(split.isChecked(again.findFileAt("/projA/a.txt", 2), 2));
		assertTrue(split.isChecked(again.findFile("/projA/lib"), 2));
		assertEquals(2, split.getRevisionsOfKind(2).size());
		assertTrue(loaded.isDropEmptyRevisionsAndRenumber());
		assertEquals(repository.getPath(), loaded.getInputLocation());
		loaded.saveQuietly();
	}

	@Test
	public void aDiagnosticsProjectKeepsItsOptions() throws Exception {
		String location = new File(folder.getRoot(), "diagnostics").getPath();
		DiagnosticsModeProject project = new DiagnosticsModeProject("d", location, "in.dump",
				SourceInputType.DUMP_FILE_SYSTEM_LOCATION, "out/", TargetOutputType.DUMP_FILE,
				TargetSvnVersion.SVN_1_12, null, true, false, true, false, false, false, false);
		project.setRenameFiles(false);
		project.create();
		DiagnosticsModeProject loaded = (DiagnosticsModeProject) ConversionProject.load(location, null);
		assertTrue(loaded.isClearDates());
		assertFalse(loaded.isRenameFiles());
		assertTrue(loaded.isClearLog());
		assertFalse(loaded.isClearAuthor());
		assertEquals(RepoType.DIAGNOSTICS_MODE, loaded.getRepoType());

		// a save that fails on a full disk keeps the project saved before
		File saved = new File(location).getParentFile().listFiles((dir, name) -> name.startsWith("diagnostics")
				&& new File(dir, name).isFile())[0];
		// Links "<saved>.new" to /dev/full so that writing through that name fails with no space
		// left; this needs Linux and symbolic link support.
		java.nio.file.Files.createSymbolicLink(new File(saved.getPath() + ".new").toPath(),
				new File("/dev/full").toPath());
		project.setClearDates(false);
		try {
			project.save();
			fail("a save on a full disk fails");
		} catch (ProjectException expected) {
		}
		// Reloading still gives clearDates true, so the failed save with false left the earlier
		// project in place.
		assertTrue(((DiagnosticsModeProject) ConversionProject.load(location, null)).isClearDates());
	}

	@Test
	public void createAndLoadRefuseWrongFolders() throws Exception {
		File file = folder.newFile("a-file");
		File full = folder.newFolder("full");
		new File(full, "x").createNewFile();
		// create must refuse both a plain file and a folder that already holds a file.
		for (File wrong : new File[] { file, full }) {
			try {
				new DiagnosticsModeProject("d", wrong.getPath(), "in", SourceInputType.DUMP_FILE_SYSTEM_LOCATION,
						"out/", TargetOutputType.DUMP_FILE, TargetSvnVersion.SVN_1_12, null, false, false, false,
						false, false, false, false).create();
				fail("created in " + wrong);
			} catch (ProjectException expected) {
			}
		}
		// load must refuse a non-empty folder that holds no project, and a path that does not
		// exist.
		for (File wrong : new File[] { full, new File(folder.getRoot(), "none") }) {
			try {
				ConversionProject.load(wrong.getPath(), null);
				fail("loaded from " + wrong);
			} catch (ProjectException expected) {
			}
		}
	}
}
