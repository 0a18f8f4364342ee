/*
 * Tests RepositoryTree, which keeps a node for each life of each path. Lookups can be current, as
 * of a revision, or by "path@rev" text. The file histories come from Histories. Directory copies
 * are lazy: a copy points to its source as of the copy revision, and its children are only made as
 * nodes when looked up. Node ids repeat when the same history is rebuilt. This lets a saved
 * selection find a lazy child again, by id or by its parent's id plus an offset.
 */
package com.gartetro.svn.tool.model;

import static com.gartetro.svn.tool.model.Histories.changeset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RepositoryTreeTest {

	@Test
	public void changesetsBuildTheFileTree() {
		RepositoryTree tree = Histories.standard();
		TreeNode trunk = tree.findFile("/trunk");
		assertEquals(NodeType.DIRECTORY, trunk.getNodeType());
		assertEquals(1, trunk.getCreatedRevision());
		TreeNode main = tree.findFileAt("/trunk/src/Main.java", 1);
		assertEquals(NodeType.FILE, main.getNodeType());
		// revisionsOf on the revision-2 life of a.txt lists revision 2, where the M change touched
		// it.
		assertTrue(tree.revisionsOf(tree.findFileAt("/trunk/a.txt", 2)).contains(2));
		// Revision 8 is an empty changeset and is still listed; the test expects revision 2 not to
		// be.
		assertTrue(tree.getRevisions().contains(8));
		assertFalse(tree.getRevisions().contains(2));
		// the replaced directory: a new life without the old children
		assertEquals(7, tree.findFile("/trunk/src").getCreatedRevision());
		assertNull(tree.findFile("/trunk/src/Main.java"));
		assertEquals(7, main.getDeletedRevision());
	}

	@Test
	public void aLazyDirectoryCopySeesTheSourceAsOfItsRevision() {
		RepositoryTree tree = Histories.standard();
		TreeNode copy = tree.findFile("/tags/1.0");
		assertTrue(copy instanceof CopiedFileNode);
		// The copy's source is /trunk as of revision 2, not the current /trunk, which loses a.txt
		// at 5 and src at 7.
		assertEquals(2, copy.getSourceRevision());
		assertSame(tree.findFileAt("/trunk", 2), copy.getSourceNode());
		TreeNode copiedA = tree.findFile("/tags/1.0/a.txt");
		assertSame(tree.findFileAt("/trunk/a.txt", 2), copiedA.getSourceNode());
		assertEquals(3, copiedA.getCreatedRevision());
		// Main.java under the tag is reached only through the lazy copy; as of revision 4 its
		// history includes the revision 4 change.
		TreeNode copiedMain = tree.resolveFileAt("/tags/1.0/src/Main.java", 4);
		assertTrue(tree.revisionsOf(copiedMain).contains(4));
		// An output line has the form path@created, so the copied Main.java shows revision 3, the
		// copy revision.
		assertEquals("/tags/1.0/src/Main.java@3", copiedMain.getOutputLine());
		// a file copy
		TreeNode b = tree.findFile("/branches/b.txt");
		assertSame(tree.findFileAt("/trunk/a.txt", 2), b.getSourceNode());
		// A file copy is also registered among its source node's clones.
		assertTrue(tree.findFileAt("/trunk/a.txt", 2).getClones().contains(b));
	}

	@Test
	public void aPathDeletedAndAddedAgainHasOneNodePerLife() {
		RepositoryTree tree = Histories.standard();
		TreeNode first = tree.findFileAt("/trunk/a.txt", 4);
		// The second life is looked up with findChildFileAt; the first life, deleted at 5, is
		// looked up as of revision 4.
		TreeNode second = tree.findChildFileAt("/trunk/a.txt", 6);
		assertNotSame(first, second);
		assertEquals(5, first.getDeletedRevision());
		assertEquals(6, second.getCreatedRevision());
		// At revision 5 the path has no live node, because the delete ends the first life.
		assertNull(tree.findFileAt("/trunk/a.txt", 5));
		assertSame(second, tree.findFile("/trunk/a.txt"));
		assertSame(second, tree.resolveFile("/trunk/a.txt"));
		// "@1" selects the first life even though it was created at 1 and modified at 2.
		assertSame(first, tree.parseFileAt("/trunk/a.txt@1"));
		assertSame(tree.getRootFile(), tree.findFileAt("/", 3));
	}

	@Test
	public void globsAndPathExpressions() {
		RepositoryTree tree = Histories.standard();
		// a.txt is the only .txt name under /trunk, so the count of 2 comes from its two lives.
		assertEquals(2, tree.findFiles("/trunk/*.txt").size());
		// Five nodes: trunk/a.txt twice, trunk/src twice (before and after the replace) and
		// tags/1.0.
		assertEquals(5, tree.matchFiles("/t*/*").size());
		assertTrue(tree.matchFiles("/").contains(tree.getRootFile()));
		// parseFiles takes one "path@rev" per line and ignores the trailing newline; the root's
		// output line parses back to the root.
		TreeNode[] parsed = tree.parseFiles(tree.getRootFile().getOutputLine() + "\n/trunk@1\n/tags/1.0/src@4\n");
		assertSame(tree.getRootFile(), parsed[0]);
		assertSame(tree.findFile("/trunk"), parsed[1]);
		assertEquals("/tags/1.0/src", parsed[2].getPath());
		try {
			// A path with no node at that revision throws rather than giving null.
			tree.parseFiles("/nowhere@3");
			fail("a missing node is reported");
		} catch (RuntimeException expected) {
		}
		PathInfo info = tree.parsePath("/trunk/a.txt@6");
		assertEquals("/trunk/a.txt", info.getName());
		assertEquals(1, info.getChildren().size());
		assertEquals(6, info.getChildren().get(0).getCreatedRevision());
		// Without a revision parsePath lists every life of the path, here the two lives of a.txt.
		assertEquals(2, tree.parsePath("/trunk/a.txt").getChildren().size());
		// A revision that is not a number gives null rather than an exception.
		assertNull(tree.parseFileAt("/trunk@x"));
	}

	@Test
	public void theDirectoryTree() {
		RepositoryTree tree = Histories.directories();
		tree.removeDirectory("/trunk/lib", 4);
		// Seven directories: root, trunk, trunk/lib, tags, branches, tags/v1 and tags/v1/lib; the
		// removed lib still counts.
		assertEquals(7, tree.getDirCount());
		assertNull(tree.findDirectory("/trunk/lib"));
		// Removal at 4 hides lib from current lookup but keeps it as of revision 3 and by "@2".
		DirectoryNode lib = tree.findDirectoryAt("/trunk/lib", 3);
		assertNotNull(lib);
		assertSame(lib, tree.parseDirectoryAt("/trunk/lib@2"));
		DirectoryNode copiedLib = tree.findDirectory("/tags/v1/lib");
		assertSame(tree.findDirectory("/tags/v1"), copiedLib.getParent());
		assertTrue(tree.findDirectory("/trunk").isCopySource());
		// Two matches: /trunk/lib and /tags/v1; the copy's lib is one level deeper.
		assertEquals(2, tree.matchDirectories("/t*/*").size());
		assertSame(tree.getRootDir(), tree.findDirectory("/"));
		assertEquals(2, tree.parseDirectories("/trunk@1\n/tags@2").length);
		// a tree made on a directory tree takes changesets as well
		RepositoryTree onDirectories = new RepositoryTree(tree.getRootDir(), 4);
		onDirectories.applyChangeset(changeset(1, "A /trunk/", "A /trunk/a.txt"), false);
		onDirectories.applyChangeset(changeset(2, "M /trunk/a.txt"), false);
		onDirectories.applyChangeset(changeset(3), false);
		assertTrue(onDirectories.revisionsOf(onDirectories.findFile("/trunk/a.txt")).contains(2));
		assertTrue(onDirectories.getRevisions().contains(3));
	}

	@Test
	public void errorPaths() {
		RepositoryTree tree = Histories.standard();
		List<Runnable> bad = new ArrayList<>();
		// Each call must throw a RuntimeException with a message: missing parent, missing copy
		// source, empty path, missing directory parent, or missing directory copy source.
		bad.add(() -> tree.addFile("/missing/x.txt", NodeType.FILE, 10));
		bad.add(() -> tree.copyFile("/nowhere", 2, "/trunk/copy", 10));
		bad.add(() -> tree.addFile("", NodeType.FILE, 10));
		bad.add(() -> tree.findFileAt("", 3));
		bad.add(() -> tree.addDirectory("/a/b", NodeType.DIRECTORY, 1));
		bad.add(() -> tree.copyDirectory("/nowhere", 1, "/x", 2));
		for (Runnable r : bad) {
			try {
				r.run();
				fail("no exception");
			} catch (RuntimeException expected) {
				assertNotNull(expected.getMessage());
			}
		}
	}

	@Test
	public void theSameHistoryGivesTheSameIdsAndLazyNodesAreFoundAgain() {
		RepositoryTree first = Histories.standard();
		List<String> firstIds = new ArrayList<>();
		// The id and description of every node in build order; equal lists for two builds show
		// that ids repeat across rebuilds.
		for (TreeNode n : first.getRootFile().getAllNodes()) {
			firstIds.add(n.getId() + " " + n.describe());
		}
		int count = first.getFileCount();
		RepositoryTree second = Histories.standard();
		List<String> secondIds = new ArrayList<>();
		for (TreeNode n : second.getRootFile().getAllNodes()) {
			secondIds.add(n.getId() + " " + n.describe());
		}
		assertEquals(firstIds, secondIds);
		assertEquals(count, second.getFileCount());

		// a node inside a lazy copy, never looked at in a fresh tree, is found by id and by (source id, offset)
		TreeNode inside = second.findFile("/tags/1.0/src/Main.java");
		int id = inside.getId();
		// The node sits in a lazy copy, so splitRevisions stores it not as a plain id but as a
		// record of parent node id and offset.
		IdListPair<int[], RevisionRecord[]> saved = ConversionProject.splitRevisions(single(inside));
		assertEquals(0, saved.getIds().length);
		RevisionRecord record = saved.getVirtualNodes()[0];
		// Building a new tree before each lookup checks that both the id and the
		// parent-plus-offset record still reach the node in a tree where it was never looked up.
		Histories.standard();
		assertEquals("/tags/1.0/src/Main.java", TreeNode.findById(id).getPath());
		Histories.standard();
		CopiedFileNode found = TreeNode.findById(record.getParentNode()).getChildAtOffset(record.getOffsetFromParent());
		assertEquals(id, found.getId());
		assertEquals("/tags/1.0/src/Main.java", found.getPath());
	}

	@Test
	public void pendingCopiesOfCopiesAreRefreshed() {
		RepositoryTree tree = Histories.standard();
		// A copy of the lazy copy, followed by a change inside it, leaves one pending node until
		// refreshPending is called.
		tree.applyChangeset(changeset(10, "A /tags/1.1/ /tags/1.0@4"), false);
		tree.applyChangeset(changeset(11, "M /tags/1.1/src/Main.java"), false);
		assertEquals(1, tree.getPendingNodes().size());
		tree.refreshPending();
		assertEquals(0, tree.getPendingNodes().size());
	}

	/**
	 * Wraps one node in the Trove int map keyed by id that splitRevisions takes.
	 */
	private static gnu.trove.map.hash.TIntObjectHashMap<TreeNode> single(TreeNode node) {
		gnu.trove.map.hash.TIntObjectHashMap<TreeNode> map = new gnu.trove.map.hash.TIntObjectHashMap<>();
		map.put(node.getId(), node);
		return map;
	}
}
