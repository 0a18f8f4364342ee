/*
 * Tests SplitProjectNew with its two numbered selections, 1 and 2, on the standard history and on
 * a hand-built copy history. Checks are made per selection. clearState and prepare act as undo and
 * redo of the last change, and run writes one path@revision list per selection, which is compared
 * with isSelected. changedCopy builds a branch that is changed after it is copied, to test how
 * such nodes are counted.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SplitProjectTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Selection numbers are 1 and 2 only; the loop below shows that 0 and 3 throw
	 * RuntimeException.
	 */
	@Test
	public void twoSelectionsWithUndoAndRedo() throws Exception {
		RepositoryTree tree = Histories.standard();
		SplitProjectNew project = SelectionTest.splitProject(tree, folder.getRoot() + "/");
		TreeNode tag = tree.findFile("/tags/1.0");
		TreeNode branches = tree.findFile("/branches");
		assertFalse(project.isLoaded());
		project.setChecked(tag, true, 1);
		project.checkSubtree(branches, true, 2);
		assertTrue(project.isChecked(tag, 1));
		assertTrue(project.isSelected(tree.findFileAt("/trunk", 2), 1));
		assertFalse(project.isSelected(tree.findFile("/tags"), 2));
		assertTrue(project.isSelected(tree.findFile("/branches/b.txt"), 2));
		// isSelectedInAny holds when either selection selects the node; here selection 1 does,
		// through the tag's copy source.
		assertTrue(project.isSelectedInAny(tree.findFileAt("/trunk/a.txt", 2)));
		assertSame(tag, project.findSelectingNode(tree.findFileAt("/trunk", 2), 1));
		assertFalse(project.isDeletable(tree.findFileAt("/trunk", 2)));
		assertTrue(project.getAllSelectedNodes().contains(tree.findFile("/branches/b.txt")));
		// The r2 /trunk/a.txt in selection 1 counts /branches/b.txt among its descendants.
		assertTrue(project.collectDescendants(tree.findFileAt("/trunk/a.txt", 2), 1).contains(tree.findFile("/branches/b.txt")));
		for (int wrong : new int[] { 0, 3 }) {
			try {
				project.isSelected(tag, wrong);
				fail("selection " + wrong);
			} catch (RuntimeException expected) {
			}
		}

		// clearState takes back only selection 2's branches check, keeps selection 1's tag and
		// leaves the project valid; prepare restores the check and the project is no longer valid.
		project.clearState();
		assertFalse(project.isChecked(tree.findFile("/branches/b.txt"), 2));
		assertTrue(project.isChecked(tag, 1));
		assertTrue(project.isValid());
		project.prepare();
		assertTrue(project.isChecked(tree.findFile("/branches/b.txt"), 2));
		assertFalse(project.isValid());

		// After clearAllSelections, addCheckedNodes(2) gives selection 2 one revision entry for
		// each node under the root. A second call returns false, since nothing new is added.
		assertTrue(project.clearAllSelections());
		assertFalse(project.isSelected(tag, 1));
		assertTrue(project.addCheckedNodes(2));
		assertEquals(tree.getRootFile().getAllNodes().size(), project.getRevisionsOfKind(2).size());
		assertFalse(project.addCheckedNodes(2));
	}

	/**
	 * Each list is read back with parseFiles and compared as a set, so the order of lines in the
	 * file is not tested.
	 */
	@Test
	public void runWritesTheTwoSelectionLists() throws Exception {
		RepositoryTree tree = Histories.standard();
		SplitProjectNew project = SelectionTest.splitProject(tree, folder.getRoot() + "/");
		project.setChecked(tree.findFile("/tags/1.0"), true, 1);
		project.setChecked(tree.findFile("/branches"), true, 2);
		project.run(new NullProgressMonitor());
		assertTrue(project.isNeedsRepair());
		for (int repo = 1; repo <= 2; repo++) {
			File list = new File(repo == 1 ? project.getFilePath1() : project.getFilePath2());
			TreeNode[] listed = tree.parseFiles(new String(Files.readAllBytes(list.toPath()), "UTF-8"));
			List<TreeNode> expected = new ArrayList<>();
			for (TreeNode n : tree.getRootFile().getAllNodes()) {
				if (project.isSelected(n, repo)) {
					expected.add(n);
				}
			}
			assertEquals(new java.util.HashSet<>(expected), new java.util.HashSet<>(Arrays.asList(listed)));
		}
		// The output description is the two list paths, one per line, selection 1 first.
		assertArrayEquals(new String[] { project.getFilePath1(), project.getFilePath2() },
				project.getOutputDescription().split("\n"));
		// the second list cannot be written in full: the disk is full
		File second = new File(project.getFilePath2());
		second.delete();
		// Writing to /dev/full always fails with no space left. Routing the second list there
		// through a symbolic link makes sure a list that is only partly written makes run throw
		// IOException.
		Files.createSymbolicLink(second.toPath(), new File("/dev/full").toPath());
		try {
			project.run(new NullProgressMonitor());
			fail("a list that is not written in full fails");
		} catch (java.io.IOException expected) {
		}
	}

	/** r1 trunk/src/a.txt, trunk/gone.txt; r2 branches/b1 copied from trunk; r3 adds and r4 a delete below the copy. */
	private static RepositoryTree changedCopy() {
		RepositoryTree tree = new RepositoryTree();
		// The trailing slash marks the added path as a directory; the second argument is false in
		// every call here.
		tree.applyChangeset(Histories.changeset(1, "A /trunk/", "A /trunk/src/", "A /trunk/src/a.txt",
				"A /trunk/gone.txt"), false);
		// b1 is added as a copy of /trunk at r1. r3 then adds files below the copy and r4 deletes
		// one it inherited.
		tree.applyChangeset(Histories.changeset(2, "A /branches/", "A /branches/b1/ /trunk@1"), false);
		tree.applyChangeset(Histories.changeset(3, "A /branches/b1/new.txt", "A /branches/b1/src/deep.txt"), false);
		tree.applyChangeset(Histories.changeset(4, "D /branches/b1/src/a.txt"), false);
		return tree;
	}

	@Test
	public void changesBelowACopyAreCountedAsTheListHoldsThem() throws Exception {
		RepositoryTree tree = changedCopy();
		TreeNode b1 = tree.findFile("/branches/b1");
		// The copy is kept as a plain node that points back to its source, and it is listed among
		// the source's clones.
		assertFalse(b1 instanceof CopiedFileNode);
		assertSame(tree.findFile("/trunk"), b1.getSourceNode());
		assertTrue(tree.findFile("/trunk").getClones().contains(b1));
		SplitProjectNew project = SelectionTest.splitProject(tree, folder.getRoot() + "/");
		project.setChecked(tree.findFile("/branches"), true, 2);
		project.run(new NullProgressMonitor());
		List<String> lines = Files.readAllLines(new File(project.getFilePath2()).toPath());
		// the list holds the root's line too, which is selected by itself and not counted
		assertEquals(lines.size() - 1, project.countNodes2(new java.util.concurrent.atomic.AtomicBoolean()));
		// A file added below the copy is listed with the revision that added it.
		assertTrue(lines.contains("/branches/b1/src/deep.txt@3"));
	}

	@Test
	public void aCopyOfTheRootIsADirectory() throws Exception {
		RepositoryTree tree = changedCopy();
		// "/@1" copies the whole root at r1 into /snap.
		tree.applyChangeset(Histories.changeset(5, "A /snap/ /@1"), false);
		TreeNode snap = tree.findFile("/snap");
		assertEquals(NodeType.DIRECTORY, snap.getNodeType());
		SplitProjectNew project = SelectionTest.splitProject(tree, folder.getRoot() + "/");
		assertFalse(project.isSelected(snap, 1));
		// Selection 1 has nothing checked, so the root copy is not selected and selection 1 counts
		// no nodes.
		assertEquals(0, project.countNodes1(new java.util.concurrent.atomic.AtomicBoolean()));
	}
}
