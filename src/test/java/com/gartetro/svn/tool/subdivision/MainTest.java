/*
 * Drives Main.start from end to end, with command words as arguments and a real repository made
 * with svnadmin and svnmucc. A project is created, selections are checked, undone, redone, set and
 * saved, and the project is then reopened, converted and has its outputs deleted. Printed text and
 * exit status are checked throughout, including the error cases, which exit with 1.
 */
package com.gartetro.svn.tool.subdivision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Captures System.out around one run of Main.start, puts it back in finally, and uses the
	 * printed text as the failure message if the status differs.
	 */
	private String start(int status, String... args) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			assertEquals(printed.toString(), status, Main.start(args));
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	private static void run(String... command) throws Exception {
		// inheritIO sends the tools' output to the test's own output; any non-zero exit fails the
		// test.
		assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
	}

	@Test
	public void createSelectSaveOpenAndConvert() throws Exception {
		File repository = new File(folder.getRoot(), "repo");
		run("svnadmin", "create", repository.getPath());
		File content = folder.newFile("content");
		String url = "file://" + repository.getAbsolutePath();
		run("svnmucc", "-U", url, "-m", "r1", "mkdir", "projA", "put", content.getPath(), "projA/a.txt");
		// projB/b.txt is copied from projA/a.txt at r1, so selecting /projB@2 also reaches the r1
		// file.
		run("svnmucc", "-U", url, "-m", "r2", "mkdir", "projB", "cp", "1", "projA/a.txt", "projB/b.txt");
		String project = new File(folder.getRoot(), "project").getPath();
		String output = new File(folder.getRoot(), "out").getPath();

		String printed = start(0, project, "create", "split", "repository", repository.getPath(), "repository", output,
				"show", "check", "1", "/projA@1", "check", "2", "/projB@2", "undo", "redo", "set",
				"DropEmptyRevisionsAndRenumber", "true", "set", "TargetSvnVersion", "SVN_1_8", "save");
		// show prints one line per node with the state in each selection; the root is selected in
		// both before anything is checked.
		assertTrue(printed, printed.startsWith("/@0  1:selected  2:selected\n/projA@1  1:-  2:-\n"));
		assertTrue(printed, printed.contains("selection 1: 1 checked, 2 selected; selection 2: 0 checked, 0 selected\n"
				+ "selection 1: 1 checked, 2 selected; selection 2: 1 checked, 4 selected"));
		printed = start(0, project, "open", "show", "convert", "outputs");
		// After reopening, the saved checks are back, and the r1 file is reported as selected by a
		// different checked node in each selection.
		assertTrue(printed, printed.contains("/projA/a.txt@1  1:selected by /projA@1  2:selected by /projB@2"));
		assertEquals(2, new File(output).list().length);
		Process info = new ProcessBuilder("svnadmin", "info", new File(output).listFiles()[0].getPath()).start();
		// The converted repository reports compatibility with 1.8.0, following the
		// TargetSvnVersion value set before saving.
		assertTrue(new String(info.getInputStream().readAllBytes()).contains("Compatible With Version: 1.8.0"));
		printed = start(0, project, "open", "delete-outputs", "delete-outputs");
		// The two delete-outputs commands print, at the end, first "outputs exist" and then "no
		// outputs".
		assertTrue(printed, printed.endsWith("outputs exist\nno outputs\n"));

		// Selection 3, an unknown path, a check with no path, and an unknown command each exit
		// with 1 and print a line beginning with "error: ".
		assertTrue(start(1, project, "open", "check", "3", "/projA@1").startsWith("error: "));
		assertTrue(start(1, project, "open", "check", "1", "/nowhere@1").startsWith("error: "));
		assertTrue(start(1, project, "open", "check", "1").startsWith("error: "));
		assertTrue(start(1, project, "frobnicate").startsWith("error: "));
		// Opening a project that does not exist prints exactly one line.
		assertEquals(1, start(1, new File(folder.getRoot(), "none").getPath(), "open").split("\n").length);
	}
}
