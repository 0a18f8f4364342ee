/*
 * Turns writes into a repository load. Bytes go through an in-memory pipe to a thread the
 * constructor starts, and that thread runs JavaHL's load into the repository at the given path.
 * close ends the stream and waits for that thread, so isFailed and getError are final only after
 * close.
 */
package com.gartetro.svn.tool.model;

import java.io.File;
import java.io.IOException;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.apache.subversion.javahl.SVNRepos;

/** Loads the dump stream written to it into an existing repository, through JavaHL in a thread of its own. */
public class RepositoryOutputStream extends ErrorTrackingStream {
	private final PipedOutputStream out;
	private final Thread loader;
	private volatile Throwable error;

	public RepositoryOutputStream(String repositoryPath) throws OutputException {
		try {
			// The 1 << 20 (1,048,576 byte) pipe lets the writer run that far ahead of the loader
			// before write blocks.
			PipedInputStream in = new PipedInputStream(1 << 20);
			out = new PipedOutputStream(in);
			loader = new Thread(() -> {
				try {
					new SVNRepos().load(new File(repositoryPath), in, false, false, false, false, null, null);
				} catch (Throwable e) {
					error = e;
				} finally {
					try {
						// Closing the reading end makes a writer still waiting on a full pipe get
						// an IOException, instead of blocking for good after the load stops early.
						in.close();
					} catch (IOException e) {
						// the load has ended either way
					}
				}
			}, "svn-load");
			loader.start();
		} catch (IOException e) {
			throw new OutputException("cannot load into " + repositoryPath + ": " + e.getMessage());
		}
	}

	@Override
	public void write(int b) throws IOException {
		out.write(b);
	}

	@Override
	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}

	@Override
	public void flush() throws IOException {
		out.flush();
	}

	@Override
	public void close() throws IOException {
		// Closing the writing end gives the loader its end of stream, which load needs in order to
		// return; join then waits until the loader has set error, if it does.
		out.close();
		try {
			loader.join();
		} catch (InterruptedException e) {
			error = e;
		}
	}

	@Override
	public boolean isFailed() {
		return error != null;
	}

	@Override
	public Throwable getError() {
		return error;
	}
}
