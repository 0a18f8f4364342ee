/*
 * JAXB-bound record saved as three XML attributes: the id of a checked node, the id of the node
 * that finds it again, and the offset from that node. The package-private no-argument constructor
 * is there because JAXB needs one to unmarshal.
 */
package com.gartetro.svn.tool.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/** A checked node inside a lazy copy, saved as the id of the node that finds it again and its offset there. */
@XmlAccessorType(XmlAccessType.FIELD)
public class RevisionRecord {
	@XmlAttribute
	private int nodeId;
	@XmlAttribute
	private int parentNode;
	@XmlAttribute
	private int offsetFromParent;

	RevisionRecord() {
	}

	public RevisionRecord(int nodeId, int parentNode, int offsetFromParent) {
		this.nodeId = nodeId;
		this.parentNode = parentNode;
		this.offsetFromParent = offsetFromParent;
	}

	public int getNodeId() {
		return nodeId;
	}

	public int getParentNode() {
		return parentNode;
	}

	public int getOffsetFromParent() {
		return offsetFromParent;
	}

	@Override
	public String toString() {
		// Example: node 12 reached from node 5 at offset 7 prints as 12@5+7.
		return nodeId + "@" + parentNode + "+" + offsetFromParent;
	}
}
