/*
 * Parses a Subversion dump stream one record at a time. next skips blank lines, reads header lines
 * up to an empty line, then reads exactly as many property and text bytes as the length headers
 * announce. parseProperties splits the property block into values and deleted names by walking a
 * byte array, with a cursor shared through blockLine and blockItem. All input comes from the one
 * stream, read byte by byte for lines, so successive calls to next must continue on the same
 * stream.
 */
package com.gartetro.svn.tool.model.dumpfiles;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Reads the records of a Subversion dump stream (format 2 and 3, with or without deltas). */
public class DumpReader {
	private final InputStream in;

	public DumpReader(InputStream in) {
		this.in = in;
	}

	/** The next record, or null at the end of the stream. */
	public DumpRecord next() throws IOException, DumpFileParseException {
		String line;
		do {
			line = readLine(true);
			// Null comes only when the stream ends before any byte of a new record. The newline
			// that ends the previous record's content is consumed here as a blank line.
			if (line == null) {
				return null;
			}
		} while (line.isEmpty());
		LinkedHashMap<String, String> headers = new LinkedHashMap<>();
		while (!line.isEmpty()) {
			int colon = line.indexOf(": ");
			// The name must be non-empty and followed by ": ". Only the first ": " splits, so
			// "Node-path: a: b" keeps "a: b" as its value.
			if (colon <= 0) {
				throw new DumpFileParseException("malformed dump header line: " + line);
			}
			headers.put(line.substring(0, colon), line.substring(colon + 2));
			line = readLine(false);
		}
		int propLength = length(headers, "Prop-content-length");
		int textLength = length(headers, "Text-content-length");
		int contentLength = length(headers, "Content-length");
		// Absent lengths count as 0, so Prop 10 and Text 25 need a Content-length of 35. Without a
		// Content-length header nothing is checked.
		if (contentLength >= 0 && contentLength != Math.max(propLength, 0) + Math.max(textLength, 0)) {
			throw new DumpFileParseException("content lengths do not add up in record " + headers);
		}
		// Null, not an empty map, marks a record without a property block; DumpRecord.write relies
		// on that to omit the block.
		LinkedHashMap<String, byte[]> properties = null;
		List<String> deleted = new ArrayList<>();
		if (propLength >= 0) {
			properties = new LinkedHashMap<>();
			parseProperties(readBytes(propLength), properties, deleted);
		}
		byte[] text = textLength >= 0 ? readBytes(textLength) : null;
		return new DumpRecord(headers, properties, deleted, text);
	}

	/**
	 * Returns -1 for an absent header, and the callers treat any negative value as absent.
	 */
	private static int length(LinkedHashMap<String, String> headers, String name) throws DumpFileParseException {
		String value = headers.get(name);
		if (value == null) {
			return -1;
		}
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new DumpFileParseException("malformed " + name + ": " + value, e);
		}
	}

	private void parseProperties(byte[] block, LinkedHashMap<String, byte[]> properties, List<String> deleted)
			throws DumpFileParseException {
		// A one-element array, so that blockLine and blockItem advance the same cursor.
		int[] pos = { 0 };
		while (true) {
			String line = blockLine(block, pos);
			if (line.equals("PROPS-END")) {
				return;
			}
			// An empty line maps to '?' so it fails the kind check instead of making charAt throw.
			char kind = line.isEmpty() ? '?' : line.charAt(0);
			if (kind != 'K' && kind != 'D') {
				throw new DumpFileParseException("malformed property block at: " + line);
			}
			String name = new String(blockItem(block, pos, line), StandardCharsets.UTF_8);
			if (kind == 'D') {
				deleted.add(name);
				continue;
			}
			String valueLine = blockLine(block, pos);
			if (!valueLine.startsWith("V ")) {
				throw new DumpFileParseException("property " + name + " has no value");
			}
			properties.put(name, blockItem(block, pos, valueLine));
		}
	}

	private static String blockLine(byte[] block, int[] pos) throws DumpFileParseException {
		int start = pos[0];
		while (pos[0] < block.length && block[pos[0]] != '\n') {
			pos[0]++;
		}
		if (pos[0] >= block.length) {
			throw new DumpFileParseException("property block ends early");
		}
		return new String(block, start, pos[0]++ - start, StandardCharsets.UTF_8);
	}

	/**
	 * Reads a "K n", "V n" or "D n" item as n bytes followed by a newline. For example, "K 7"
	 * before "svn:log\n" copies 7 bytes and moves the cursor 8.
	 */
	private static byte[] blockItem(byte[] block, int[] pos, String line) throws DumpFileParseException {
		int length;
		try {
			length = Integer.parseInt(line.substring(2).trim());
		} catch (NumberFormatException | StringIndexOutOfBoundsException e) {
			throw new DumpFileParseException("malformed property length: " + line, e);
		}
		if (pos[0] + length + 1 > block.length) {
			throw new DumpFileParseException("property block ends early");
		}
		byte[] item = new byte[length];
		System.arraycopy(block, pos[0], item, 0, length);
		pos[0] += length + 1;
		return item;
	}

	private String readLine(boolean endAllowed) throws IOException, DumpFileParseException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		int b;
		while ((b = in.read()) != '\n') {
			if (b < 0) {
				if (endAllowed && line.size() == 0) {
					return null;
				}
				throw new DumpFileParseException("dump stream ends in the middle of a record");
			}
			line.write(b);
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	private byte[] readBytes(int length) throws IOException, DumpFileParseException {
		byte[] data = in.readNBytes(length);
		if (data.length < length) {
			throw new DumpFileParseException("dump stream ends in the middle of a record");
		}
		return data;
	}
}
