/*
 * Supplies an existing dump file as the dump stream, buffered and closed with this writer.
 */
package com.gartetro.svn.tool.model;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The dump stream of a dump file. */
public class DumpFileOutputWriter extends OutputWriter {
	private final InputStream in;

	public DumpFileOutputWriter(InputStream in, ISvnToolService service, CancellationToken token, String location,
			ProjectOperation operation, boolean includeMerge, boolean dropExistingEmptyRevisions,
			boolean dropEmptyRevisionsAndRenumber, boolean preserveRevisionsWithRevProps) {
		// Of the options, only the empty-revision flag is passed on to the superclass.
		super(dropExistingEmptyRevisions);
		// A 65536-byte buffer (1 << 16) over the given stream.
		this.in = new BufferedInputStream(in, 1 << 16);
	}

	@Override
	public InputStream getDumpStream() {
		return in;
	}

	@Override
	public void close() throws IOException {
		// Closing the buffer also closes the stream it wraps.
		in.close();
	}
}
