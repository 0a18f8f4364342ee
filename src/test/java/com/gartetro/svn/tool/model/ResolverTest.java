/*
 * Tests both selection resolvers on the same kind of history. CheckStateResolver works on the file
 * tree from Histories.standard, and SelectionResolver works on the directory tree from
 * Histories.directories. Each test checks a few nodes and builds a map of checked nodes keyed by
 * id. It then asserts the mark given to each related node and the nodes added or removed when one
 * more node is checked or unchecked.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gnu.trove.map.hash.TIntObjectHashMap;

import org.junit.Test;

public class ResolverTest {

	@Test
	public void checkStateResolverMarksWhyEachNodeIsSelected() {
		RepositoryTree tree = Histories.standard();
		TreeNode tag = tree.findFile("/tags/1.0");
		TreeNode trunk = tree.findFileAt("/trunk", 2);
		TreeNode copied = tree.findFile("/branches/b.txt");
		TIntObjectHashMap<TreeNode> checked = new TIntObjectHashMap<>();
		checked.put(tag.getId(), tag);
		// Only /tags/1.0 is checked: its children are children of a checked node, /trunk as of
		// revision 2 is in its history with the tag recorded as the source, and /tags is a
		// required ancestor.
		SelectionResult2 state = CheckStateResolver.computeSelectionState(checked, true);
		assertEquals(NodeMark.CHILD_OF_CHECKED_NODE, state.getMarks().get(tree.findFile("/tags/1.0/src").getId()));
		assertEquals(NodeMark.NODE_IN_HISTORY, state.getMarks().get(trunk.getId()));
		assertEquals(tag, state.getSources().get(trunk.getId()));
		assertEquals(NodeMark.REQUIRED_ANCESTOR, state.getMarks().get(tree.findFile("/tags").getId()));
		// the copy of a selected file in an unselected folder
		assertEquals(NodeMark.SOURCE_SELECTED_AS_WELL_AS_PARENT_FOLDER, state.getMarks().get(copied.getId()));
		// getSelectedNodes already includes the history source /trunk@2 as well as the checked
		// tag.
		assertTrue(CheckStateResolver.getSelectedNodes(checked).containsKey(trunk.getId()));
		assertFalse(state.getSelectedNodes().containsKey(tree.findFile("/branches").getId()));

		// Checking /branches adds exactly two nodes, /branches and its copied b.txt.
		SelectionResult2 diff = CheckStateResolver.diffOnCheck(checked, tree.findFile("/branches"));
		assertEquals(2, diff.getSelectedNodes().size());
		assertTrue(diff.getSelectedNodes().containsKey(copied.getId()));
		assertTrue(diff.getSelectedNodes().containsKey(tree.findFile("/branches").getId()));
		// Unchecking /branches reports /branches but not trunk, which the tag still needs.
		SelectionResult2 removed = CheckStateResolver.diffOnUncheck(checked, tree.findFile("/branches"));
		assertTrue(removed.getSelectedNodes().containsKey(tree.findFile("/branches").getId()));
		assertFalse(removed.getSelectedNodes().containsKey(trunk.getId()));

		SelectionResult2 clones = CheckStateResolver.computeCheckState(checked, true);
		// computeCheckState gives the same mark to the tag's copied a.txt, a lazy child of the
		// checked copy.
		assertEquals(NodeMark.CHILD_OF_CHECKED_NODE, clones.getMarks().get(tree.findFile("/tags/1.0/a.txt").getId()));
	}

	@Test
	public void selectionResolverDoesTheSameOverTheDirectoryTree() {
		RepositoryTree tree = Histories.directories();
		DirectoryNode tag = tree.findDirectory("/tags/v1");
		DirectoryNode trunk = tree.findDirectory("/trunk");
		TIntObjectHashMap<DirectoryNode> checked = new TIntObjectHashMap<>();
		checked.put(tag.getId(), tag);
		// The same single-tag selection as above, over directories: tags/v1/lib is a child, /trunk
		// is history and /tags is an ancestor.
		SelectionResult state = SelectionResolver.computeSelection(checked, true);
		assertEquals(NodeMark.CHILD_OF_CHECKED_NODE, state.getMarks().get(tree.findDirectory("/tags/v1/lib").getId()));
		assertEquals(NodeMark.NODE_IN_HISTORY, state.getMarks().get(trunk.getId()));
		assertEquals(NodeMark.REQUIRED_ANCESTOR, state.getMarks().get(tree.findDirectory("/tags").getId()));
		assertTrue(SelectionResolver.getAffectedNodes(checked).containsKey(trunk.getId()));
		assertFalse(state.getNodes().containsKey(tree.findDirectory("/branches").getId()));

		SelectionResult diff = SelectionResolver.computeSelectionChange(checked, tree.findDirectory("/branches"));
		// /branches has no children in this tree, so checking it adds just itself.
		assertEquals(1, diff.getNodes().size());
		assertTrue(diff.getNodes().containsKey(tree.findDirectory("/branches").getId()));
		SelectionResult deselection = SelectionResolver.computeDeselection(checked, true);
		// The deselection of the checked map includes the tag itself.
		assertTrue(deselection.getNodes().containsKey(tag.getId()));
		SelectionResult change = SelectionResolver.computeDeselectionChange(checked, tree.findDirectory("/branches"));
		assertFalse(change.getNodes().containsKey(tag.getId()));
	}

	@Test
	public void aCopyWhoseSourceAndParentAreSelectedIsMarked() {
		RepositoryTree tree = new RepositoryTree();
		tree.addDirectory("/A", NodeType.DIRECTORY, 1);
		tree.addDirectory("/P", NodeType.DIRECTORY, 1);
		tree.addDirectory("/P/Q", NodeType.DIRECTORY, 1);
		// /P/C is a copy of /A inside /P, and /P is only the parent of the checked /P/Q, not
		// checked itself.
		tree.copyDirectory("/A", 1, "/P/C", 2);
		TIntObjectHashMap<DirectoryNode> checked = new TIntObjectHashMap<>();
		for (String path : new String[] { "/A", "/P/Q" }) {
			checked.put(tree.findDirectory(path).getId(), tree.findDirectory(path));
		}
		// With the source /A checked and /P reached through /P/Q, the copy gets the
		// source-and-parent mark.
		SelectionResult state = SelectionResolver.computeSelection(checked, true);
		assertEquals(NodeMark.SOURCE_SELECTED_AS_WELL_AS_PARENT_FOLDER,
				state.getMarks().get(tree.findDirectory("/P/C").getId()));
	}
}
