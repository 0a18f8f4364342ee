/*
 * Holds one parsed dump record and serializes it back. Headers stay in the order they were read,
 * properties are kept as raw bytes with deleted names listed apart, and the text is written
 * unchanged. write builds the property block first, so that the Prop-content-length and
 * Content-length it stores into the headers match the bytes that follow.
 */
package com.gartetro.svn.tool.model.dumpfiles;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One record of a Subversion dump stream: its header lines, its properties (null when it has no property block)
 * and its text. Written back, the lengths are counted again.
 */
public class DumpRecord {
	/**
	 * Kept as given, not copied. write stores recounted lengths here, so writing changes the
	 * record.
	 */
	private final LinkedHashMap<String, String> headers;
	private LinkedHashMap<String, byte[]> properties;
	private final List<String> deletedProperties = new ArrayList<>();
	private final byte[] text;

	DumpRecord(LinkedHashMap<String, String> headers, LinkedHashMap<String, byte[]> properties, List<String> deleted,
			byte[] text) {
		this.headers = headers;
		this.properties = properties;
		this.deletedProperties.addAll(deleted);
		this.text = text;
	}

	/** A record that deletes the node at that path. */
	public static DumpRecord delete(String path) {
		LinkedHashMap<String, String> headers = new LinkedHashMap<>();
		headers.put("Node-path", path);
		headers.put("Node-action", "delete");
		// With no property block and no text, write emits just these two headers and a blank line.
		return new DumpRecord(headers, null, new ArrayList<>(), null);
	}

	public String getHeader(String name) {
		return headers.get(name);
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	public boolean isRevision() {
		return headers.containsKey("Revision-number");
	}

	public boolean isNode() {
		return headers.containsKey("Node-path");
	}

	/** The revision of a revision record, -1 for other records. */
	public long getRevision() {
		String value = headers.get("Revision-number");
		// A non-numeric value throws NumberFormatException.
		return value == null ? -1 : Long.parseLong(value.trim());
	}

	/** The property values by name, or null for a record without a property block. */
	public Map<String, byte[]> getProperties() {
		// The record's own map, so changes made through it reach write.
		return properties;
	}

	public String getProperty(String name) {
		byte[] value = properties == null ? null : properties.get(name);
		return value == null ? null : new String(value, StandardCharsets.UTF_8);
	}

	public void setProperty(String name, String value) {
		if (properties == null) {
			properties = new LinkedHashMap<>();
		}
		// A record without a block gains one here, and then write adds Prop-content-length after
		// the existing headers.
		properties.put(name, value.getBytes(StandardCharsets.UTF_8));
	}

	public void write(OutputStream out) throws IOException {
		ByteArrayOutputStream props = null;
		if (properties != null) {
			props = new ByteArrayOutputStream();
			for (Map.Entry<String, byte[]> e : properties.entrySet()) {
				writeItem(props, 'K', e.getKey().getBytes(StandardCharsets.UTF_8));
				writeItem(props, 'V', e.getValue());
			}
			for (String name : deletedProperties) {
				writeItem(props, 'D', name.getBytes(StandardCharsets.UTF_8));
			}
			props.write("PROPS-END\n".getBytes(StandardCharsets.US_ASCII));
			// One property svn:log = x gives 4+8 bytes for the K item, 4+2 for the V item and 10
			// for PROPS-END, so 28.
			headers.put("Prop-content-length", Integer.toString(props.size()));
		}
		// Without a block or text, any Content-length that was read in is kept.
		// Text-content-length is never rewritten, and no method here replaces or exposes the text.
		if (props != null || text != null) {
			headers.put("Content-length", Integer.toString((props == null ? 0 : props.size())
					+ (text == null ? 0 : text.length)));
		}
		StringBuilder head = new StringBuilder();
		for (Map.Entry<String, String> e : headers.entrySet()) {
			head.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
		}
		head.append('\n');
		out.write(head.toString().getBytes(StandardCharsets.UTF_8));
		if (props != null) {
			props.writeTo(out);
		}
		if (text != null) {
			out.write(text);
		}
		// This newline after the content is what DumpReader.next skips as a blank line before the
		// next record.
		if (props != null || text != null) {
			out.write('\n');
		}
	}

	/**
	 * The length written is the byte count, so names are encoded before they are measured.
	 */
	private static void writeItem(ByteArrayOutputStream out, char kind, byte[] value) throws IOException {
		out.write((kind + " " + value.length + "\n").getBytes(StandardCharsets.US_ASCII));
		out.write(value);
		out.write('\n');
	}
}
