/*
 * Dumps a local repository on demand. The first getDumpStream starts a thread that runs JavaHL's
 * dump of revisions 0 to HEAD into a pipe, and returns the reading end; later calls return that
 * same stream. isSuccessful and close wait for the thread, so a failure it records through fail is
 * reported only once the dump has ended.
 */
package com.gartetro.svn.tool.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.apache.subversion.javahl.SVNRepos;
import org.apache.subversion.javahl.types.Revision;

/** The dump stream of a local repository, dumped through JavaHL in a thread of its own. */
public class RepositoryOutputWriter extends OutputWriter {
	private final String location;
	private final boolean deltas;
	private PipedInputStream in;
	private Thread dumper;

	public RepositoryOutputWriter(ISvnToolService service, CancellationToken token, String location,
			ProjectOperation operation, boolean includeMerge, boolean dropExistingEmptyRevisions,
			boolean dropEmptyRevisionsAndRenumber, boolean deltaFormatDumpFile, boolean preserveRevisionsWithRevProps) {
		super(dropExistingEmptyRevisions);
		this.location = location;
		this.deltas = deltaFormatDumpFile;
	}

	@Override
	public synchronized InputStream getDumpStream() throws IOException {
		if (in == null) {
			in = new PipedInputStream(1 << 20);
			PipedOutputStream out = new PipedOutputStream(in);
			dumper = new Thread(() -> {
				try {
					new SVNRepos().dump(new File(location), out, Revision.getInstance(0), Revision.HEAD, false, deltas,
							null);
				} catch (Throwable e) {
					fail(e);
				} finally {
					try {
						// Closing the writing end is what gives the reader end of stream, so it
						// runs in finally even after a failed dump.
						out.close();
					} catch (IOException e) {
						fail(e);
					}
				}
			}, "svn-dump");
			dumper.start();
		}
		return in;
	}

	@Override
	public boolean isSuccessful() {
		join();
		return super.isSuccessful();
	}

	private void join() {
		try {
			if (dumper != null) {
				dumper.join();
			}
		} catch (InterruptedException e) {
			fail(e);
		}
	}

	@Override
	public void close() throws IOException {
		if (in != null) {
			// Closing the reader first makes a dumper stuck on a full pipe fail with an
			// IOException, so the join after it cannot hang when reading stopped early.
			in.close();
		}
		join();
	}
}
