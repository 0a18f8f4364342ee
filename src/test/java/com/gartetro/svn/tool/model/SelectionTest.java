/*
 * Tests CheckedNodeSelection on the history from Histories.standard(). It checks that checking a
 * node also selects other nodes, and that this derived selection can be switched off. It also
 * covers bulk check and uncheck helpers, cancellable counts, what may be dropped, the revisions a
 * selection touches, the JAXB round trip and the printed reports. build() runs before every test
 * and gives it a fresh tree, project and selection, so no checked state leaks between tests.
 * splitProject is shared with SplitProjectTest.
 */
package com.gartetro.svn.tool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gnu.trove.set.hash.TIntHashSet;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.xml.bind.JAXBContext;

import org.junit.Before;
import org.junit.Test;

public class SelectionTest {
	private RepositoryTree tree;
	private SplitProjectNew project;
	private CheckedNodeSelection selection;

	/**
	 * Builds a SplitProjectNew backed by an anonymous service that always returns the given tree
	 * and a new, empty revision set. The same service is passed to the constructor and then
	 * attached again. The output string is concatenated directly with "project", so callers pass
	 * it with a trailing slash.
	 */
	static SplitProjectNew splitProject(RepositoryTree tree, String output) throws ConversionException {
		ISvnToolService service = new ISvnToolService() {
			@Override
			public RepositoryTree getRepositoryTree() {
				return tree;
			}

			@Override
			public TIntHashSet getRevisionSet() {
				return new TIntHashSet();
			}
		};
		SplitProjectNew project = new SplitProjectNew("p", output + "project", "unused",
				SourceInputType.DUMP_FILE_SYSTEM_LOCATION, output, TargetOutputType.DUMP_FILE,
				TargetSvnVersion.SVN_1_12, service, false, false, false, false, false, false, false);
		project.attachService(service);
		return project;
	}

	@Before
	public void build() throws ConversionException {
		tree = Histories.standard();
		project = splitProject(tree, "/tmp/unused/");
		selection = new CheckedNodeSelection(null, project);
		// The selection is bound to the project's service and project only here, so every test
		// uses an initialized selection.
		selection.initialize(project.getSvnService(), null, project, 2);
	}

	/**
	 * Looks up the node a path had at one revision, for paths that more than one node has held
	 * over the history.
	 */
	private TreeNode at(String path, long rev) {
		return tree.findFileAt(path, rev);
	}

	/**
	 * Checking the tag selects its parent, the copy source /trunk at r2 with that source's
	 * Main.java, and the tag's own descendants, while unrelated nodes stay unselected.
	 */
	@Test
	public void checkingACopySelectsItsSourceAndAncestors() {
		TreeNode tag = tree.findFile("/tags/1.0");
		selection.setChecked(tag, true);
		assertTrue(selection.isChecked(tag));
		assertTrue(selection.isSelected(tag));
		assertTrue(selection.isSelected(tree.findFile("/tags")));
		assertTrue(selection.isSelected(at("/trunk", 2)));
		assertTrue(selection.isSelected(at("/trunk/src/Main.java", 2)));
		assertTrue(selection.isSelected(tree.findFile("/tags/1.0/src/Main.java")));
		assertFalse(selection.isSelected(tree.findFile("/branches")));
		assertFalse(selection.isSelected(tree.findFile("/trunk/a.txt")));
		assertTrue(selection.hasCheckedAncestor(tree.findFile("/tags/1.0/a.txt")));
		// findSelectingNode gives the checked node behind a derived selection; it gives null both
		// for the checked node itself and for a node nothing selects.
		assertSame(tag, selection.findSelectingNode(at("/trunk", 2)));
		assertNull(selection.findSelectingNode(tag));
		assertNull(selection.findSelectingNode(tree.findFile("/branches")));
		// Unchecking withdraws the derived selection again, so derived nodes follow the checked
		// set and do not pile up.
		selection.setChecked(tag, false);
		assertFalse(selection.isSelected(at("/trunk", 2)));
	}

	/**
	 * The assertions show checkSubtree(trunk, true) leaving trunk itself unchecked while its
	 * descendants are checked; with false the call checks four nodes in all.
	 */
	@Test
	public void checkingManyNodes() {
		TreeNode trunk = tree.findFile("/trunk");
		selection.checkSubtree(trunk, true);
		assertTrue(selection.isChecked(tree.findFile("/trunk/src")));
		assertFalse(selection.isChecked(trunk));
		selection.uncheckSubtree(trunk, true);
		assertEquals(0, selection.getCheckedNodes().size());
		selection.checkSubtree(trunk, false);
		assertEquals(4, selection.getCheckedNodes().size());
		selection.uncheckSubtree(trunk, false);
		// Checking upward from /trunk/src reaches both /trunk and the root.
		selection.checkUpwardNodes(tree.findFile("/trunk/src"), true);
		assertTrue(selection.isChecked(trunk));
		assertTrue(selection.isChecked(tree.getRootFile()));
		selection.clearCheckedNodes();
		assertEquals(0, selection.getCheckedNodes().size());
		TreeNode[] both = { trunk, tree.findFile("/tags") };
		// addNodes reports true when it adds. addNewCheckedNodes reports false when every given
		// node is already checked.
		assertTrue(selection.addNodes(both));
		assertFalse(selection.addNewCheckedNodes(both));
		selection.uncheckUpwardNodes(tree.getRootFile(), false);
		assertEquals(0, selection.getCheckedNodes().size());
		// Unlike addNodes, addAllNodes throws a RuntimeException when a node is already checked.
		selection.addAllNodes(both);
		try {
			selection.addAllNodes(new TreeNode[] { trunk });
			fail("a node checked twice is refused");
		} catch (RuntimeException expected) {
		}
	}

	@Test
	public void withTheCalculationOffNothingIsDerived() throws ConversionException {
		// The flag is read when a selection is built or initialized, so a new selection is made
		// after it is set; the one from build() was initialized before.
		project.setAutomaticallyCalculatingDerivedSelectionsDisabled(true);
		CheckedNodeSelection off = new CheckedNodeSelection(null, project);
		off.initialize(project.getSvnService(), null, project, 2);
		off.setChecked(tree.findFile("/tags/1.0"), true);
		assertTrue(off.getDerivedNodes().isEmpty());
		// Even the checked node is not reported as selected, so isSelected rests entirely on the
		// derived calculation.
		assertFalse(off.isSelected(tree.findFile("/tags/1.0")));
	}

	@Test
	public void counts() {
		selection.setChecked(tree.findFile("/trunk/src"), true);
		// The flag is read as a cancel signal: while it is false the counts run. The last
		// assertion shows that a flag already set makes countAllNodes return -1.
		AtomicBoolean go = new AtomicBoolean(false);
		// trunk and its replaced src, plus the root's count of selected top-level nodes
		assertEquals(2, selection.countAllNodes(go));
		assertEquals(2, selection.countNodesToSelect(tree.findFile("/trunk"), go));
		// Only one of the two counted nodes under /trunk belongs to revision 4.
		assertEquals(1, selection.countNodesAtRevision(tree.findFile("/trunk"), 4, go));
		assertEquals(-1, selection.countAllNodes(new AtomicBoolean(true)));
	}

	/**
	 * With /tags/1.0 checked, /trunk and its r2 Main.java are copy sources the selection needs, so
	 * neither may be dropped; /branches may.
	 */
	@Test
	public void whatUncheckingCouldDrop() {
		TreeNode trunk = tree.findFile("/trunk");
		selection.setChecked(tree.findFile("/tags/1.0"), true);
		assertFalse(selection.isDeletable(trunk));
		assertFalse(selection.canDeleteAtRevision(trunk, 2));
		assertTrue(selection.isDeletable(tree.findFile("/branches")));
		assertFalse(selection.isDeletable(tree.findFile("/tags/1.0")));
		// a source that the selected copy of its ancestor /trunk needs
		assertFalse(selection.isDeletable(at("/trunk/src/Main.java", 2)));
		assertFalse(selection.canDeleteAtRevision(at("/trunk/src/Main.java", 2), 2));
		selection.clearCheckedNodes();
		selection.setChecked(trunk, true);
		// After checking trunk directly, shouldRemoveDerived holds for trunk but not for its child
		// /trunk/src.
		assertTrue(selection.shouldRemoveDerived(trunk));
		assertTrue(selection.hasSelectedDescendant(at("/trunk/a.txt", 2)));
		assertFalse(selection.shouldRemoveDerived(tree.findFile("/trunk/src")));
		// collectDescendantsToCheck returns nodes outside the trunk subtree, in this order:
		// /branches/b.txt, then /tags/1.0.
		assertEquals("[/branches/b.txt, /tags/1.0]", selection.collectDescendantsToCheck(trunk).stream()
				.map(TreeNode::getPath).collect(java.util.stream.Collectors.toList()).toString());
	}

	/**
	 * Selecting the tag touches revisions 1 to 4 but not 6 or 9. getFileIds and
	 * getSelectedRevisions give equal sets.
	 */
	@Test
	public void theRevisionsASelectionTouches() {
		selection.setChecked(tree.findFile("/tags/1.0"), true);
		TIntHashSet revisions = selection.getFileIds();
		for (int rev : new int[] { 1, 2, 3, 4 }) {
			assertTrue("r" + rev, revisions.contains(rev));
		}
		assertFalse(revisions.contains(6));
		assertFalse(revisions.contains(9));
		assertEquals(revisions, selection.getSelectedRevisions());
		assertTrue(selection.accept(at("/trunk/a.txt", 2)));
	}

	/**
	 * Makes a new JAXB context on every call and casts the unmarshalled root to a selection.
	 */
	private static CheckedNodeSelection read(String xml) throws Exception {
		return (CheckedNodeSelection) JAXBContext.newInstance(CheckedNodeSelection.class).createUnmarshaller()
				.unmarshal(new StringReader(xml));
	}

	@Test
	public void initializeRestoresCheckedNodes() throws Exception {
		selection.addNodes(new TreeNode[] { tree.findFile("/tags/1.0/src/Main.java"), tree.findFile("/trunk") });
		StringWriter xml = new StringWriter();
		JAXBContext.newInstance(CheckedNodeSelection.class).createMarshaller().marshal(selection, xml);
		// Rebuilding replaces the tree and project, so the loaded selection can only find its
		// nodes through initialize against the new tree, not through the object references that
		// were saved.
		build();
		CheckedNodeSelection loaded = read(xml.toString());
		loaded.initialize(project.getSvnService(), null, project, 2);
		assertEquals(2, loaded.getCheckedNodes().size());
		assertTrue(loaded.isChecked(tree.findFile("/tags/1.0/src/Main.java")));
		assertTrue(loaded.isChecked(tree.findFile("/trunk")));

		// Nodes can also be named as path@revision in a Selections element; this form is
		// initialized with 0 rather than 2.
		CheckedNodeSelection byPath = read("<checkedNodeSelection><Selections>/trunk/a.txt@2</Selections>"
				+ "</checkedNodeSelection>");
		byPath.initialize(project.getSvnService(), null, project, 0);
		assertTrue(byPath.isChecked(at("/trunk/a.txt", 2)));

		// An unknown SelectedFileIDs value, a vf entry whose offset finds no node, and a path that
		// does not exist each make initialize throw ConversionException.
		for (String missing : new String[] { "<checkedNodeSelection SelectedFileIDs=\"999\"/>",
				"<checkedNodeSelection><vfs><vf nodeId=\"7\" parentNode=\"1\" offsetFromParent=\"900\"/></vfs>"
						+ "</checkedNodeSelection>",
				"<checkedNodeSelection><Selections>/nowhere@2</Selections></checkedNodeSelection>" }) {
			try {
				read(missing).initialize(project.getSvnService(), null, project, missing.contains("Selections") ? 0 : 2);
				fail("a missing node is reported: " + missing);
			} catch (ConversionException expected) {
			}
		}
	}

	@Test
	public void reportsPrintWhatDiffers() {
		selection.setChecked(tree.findFile("/trunk"), true);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured by swapping System.out; the finally block puts the real stream back,
		// even when an assertion fails.
		System.setOut(new PrintStream(printed));
		try {
			// the nodes to include are the selected ones
			selection.reportMismatchedSelections();
			assertEquals(0, printed.size());
			// The derived report prints /trunk as a whole line and leaves out /branches, which the
			// selection does not touch.
			selection.reportDerivedMismatch();
			assertTrue(printed.toString().contains("/trunk\n"));
			assertFalse(printed.toString().contains("/branches"));
		} finally {
			System.setOut(out);
		}
	}
}
