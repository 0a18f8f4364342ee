/*
 * Builds a real Subversion repository and its dumps by running svnadmin, svnmucc and svndumpfilter
 * as child processes. repository() commits to a draft repository, dumps it, filters out /junk and
 * loads the result into a fresh repository. That leaves r4 as a revision with no node changes.
 * dump() then writes that repository in plain or delta form, and run() is the single place where
 * commands are started and their failures are turned into IOExceptions.
 */
package com.gartetro.svn.tool.model;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Makes the test repository and its dumps with Subversion's own tools. */
final class SvnFixture {
	private SvnFixture() {
	}

	/**
	 * Without an output file, stderr is merged into stdout and that text is returned; with one,
	 * stdout goes to the file and only stderr is read, so error text never ends up in a dump. The
	 * stream is read to its end before waitFor, so the child cannot block on a full pipe. A
	 * non-zero exit throws, with the command and its text.
	 */
	static String run(File input, File output, String... command) throws IOException, InterruptedException {
		ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(output == null);
		if (input != null) {
			builder.redirectInput(input);
		}
		if (output != null) {
			builder.redirectOutput(output);
		}
		Process process = builder.start();
		String text = output == null ? new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8)
				: new String(process.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		if (process.waitFor() != 0) {
			throw new IOException(String.join(" ", command) + ": " + text);
		}
		return text;
	}

	static String url(File repository) {
		return "file://" + repository.getAbsolutePath();
	}

	/**
	 * r1 projA with a.txt and lib/l.txt; r2 a.txt changed, a custom revision property; r3 projB with lib copied
	 * from projA/lib@2 and b.txt; r4 only revision properties; r5 projA/a.txt deleted; r6 projA/lib replaced;
	 * r7 properties: svn:ignore, svn:externals, svn:mergeinfo and a custom one on a file.
	 */
	static File repository(File dir) throws IOException, InterruptedException {
		File work = new File(dir, "work");
		work.mkdirs();
		File draft = new File(dir, "draft");
		run(null, null, "svnadmin", "create", draft.getPath());
		File one = write(work, "one", "first line\n");
		File two = write(work, "two", "first line\nsecond line\n");
		String u = url(draft);
		// Each mucc call is one commit, so the message rN matches the revision it creates.
		mucc(u, "r1", "mkdir", "projA", "put", one.getPath(), "projA/a.txt", "mkdir", "projA/lib", "put", one.getPath(),
				"projA/lib/l.txt");
		mucc(u, "r2", "--with-revprop", "custom=yes", "put", two.getPath(), "projA/a.txt");
		// "cp 2" copies projA/lib as it was at revision 2.
		mucc(u, "r3", "mkdir", "projB", "cp", "2", "projA/lib", "projB/lib", "put", one.getPath(), "projB/b.txt");
		mucc(u, "r4", "mkdir", "junk");
		mucc(u, "r5", "rm", "projA/a.txt");
		// Removing and re-creating projA/lib in one commit replaces the directory with a new node.
		mucc(u, "r6", "rm", "projA/lib", "mkdir", "projA/lib");
		mucc(u, "r7", "propset", "svn:ignore", "*.o", "projA", "propset", "svn:externals", "ext " + u + "/projA",
				"projB", "propset", "svn:mergeinfo", "/projA:1-2", "projB", "propset", "custom", "value", "projB/b.txt");
		File draftDump = new File(dir, "draft.dump");
		File filtered = new File(dir, "filtered.dump");
		run(null, draftDump, "svnadmin", "dump", "-q", draft.getPath());
		// Excluding /junk removes the only change in r4, while loading the filtered dump keeps r4
		// itself.
		run(draftDump, filtered, "svndumpfilter", "exclude", "--quiet", "/junk");
		File repository = new File(dir, "repo");
		run(null, null, "svnadmin", "create", repository.getPath());
		run(filtered, null, "svnadmin", "load", "-q", repository.getPath());
		return repository;
	}

	static File dump(File repository, File dump, boolean deltas) throws IOException, InterruptedException {
		if (deltas) {
			// --deltas makes the dump store file contents as differences. The same file is
			// returned so it can be passed on directly.
			run(null, dump, "svnadmin", "dump", "-q", "--deltas", repository.getPath());
		} else {
			run(null, dump, "svnadmin", "dump", "-q", repository.getPath());
		}
		return dump;
	}

	static void mucc(String url, String message, String... actions) throws IOException, InterruptedException {
		// The five fixed words come first (tool, -U with the root URL, -m with the message),
		// followed by the actions unchanged.
		String[] command = new String[5 + actions.length];
		command[0] = "svnmucc";
		command[1] = "-U";
		command[2] = url;
		command[3] = "-m";
		command[4] = message;
		System.arraycopy(actions, 0, command, 5, actions.length);
		run(null, null, command);
	}

	private static File write(File dir, String name, String text) throws IOException {
		File file = new File(dir, name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}
}
