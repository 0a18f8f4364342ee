/*
 * The three kinds of tree node; TreeNode.isDirectory counts ROOT as a directory.
 */
package com.gartetro.svn.tool.model;

public enum NodeType {
	ROOT, DIRECTORY, FILE
}
