/*
 * An immutable record of one change to one path in a revision, with its node kind and, for a copy,
 * the source path and revision.
 */
package com.gartetro.svn.tool.model;

/** One changed path of a revision. */
public class ChangeEntry {
	private final ChangeAction action;
	private final String path;
	private final NodeType nodeType;
	/**
	 * Null when the change is not a copy; copyFromRevision then has no meaning and toString leaves
	 * both out.
	 */
	private final String copyFromPath;
	private final long copyFromRevision;

	public ChangeEntry(ChangeAction action, String path, NodeType nodeType, String copyFromPath, long copyFromRevision) {
		this.action = action;
		this.path = path;
		this.nodeType = nodeType;
		this.copyFromPath = copyFromPath;
		this.copyFromRevision = copyFromRevision;
	}

	public ChangeAction getAction() {
		return action;
	}

	public String getPath() {
		return path;
	}

	public NodeType getNodeType() {
		return nodeType;
	}

	public String getCopyFromPath() {
		return copyFromPath;
	}

	public long getCopyFromRevision() {
		return copyFromRevision;
	}

	@Override
	public String toString() {
		// For example "ADD /b from /a@5", or "DELETE /c" when there is no copy source.
		return action + " " + path + (copyFromPath == null ? "" : " from " + copyFromPath + "@" + copyFromRevision);
	}
}
