/*
 * Dumps a repository URL by running svnrdump: the first getDumpStream starts the process, and
 * every call returns its stdout.
 */
package com.gartetro.svn.tool.model;

import java.io.IOException;
import java.io.InputStream;

/** The dump stream of a repository URL, from svnrdump. */
public class SvnUrlOutputWriter extends OutputWriter {
	private final String url;
	private SvnCommand command;
	private boolean finished;

	public SvnUrlOutputWriter(ISvnToolService service, CancellationToken token, String url, ProjectOperation operation,
			boolean includeMerge, boolean dropExistingEmptyRevisions, boolean dropEmptyRevisionsAndRenumber,
			boolean preserveRevisionsWithRevProps) {
		super(dropExistingEmptyRevisions);
		this.url = url;
	}

	@Override
	public synchronized InputStream getDumpStream() throws CommandException {
		if (command == null) {
			command = new SvnCommand("svnrdump", "dump", "--quiet", "--non-interactive", url);
		}
		return command.getOutput();
	}

	@Override
	public synchronized boolean isSuccessful() {
		// Runs once. Closing stdout first keeps a tool that is still writing from blocking on a
		// full pipe; finish then waits for the exit, and a non-zero code is recorded through fail.
		// Later calls only report.
		if (command != null && !finished) {
			finished = true;
			try {
				command.getOutput().close();
				command.finish();
			} catch (IOException | CommandException e) {
				fail(e);
			}
		}
		return super.isSuccessful();
	}

	@Override
	public void close() {
		isSuccessful();
	}
}
