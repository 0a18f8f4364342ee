/*
 * Each constant carries the version string getValue returns, such as "1.10" for SVN_1_10.
 */
package com.gartetro.svn.tool.model;

/** The Subversion version a new repository is made compatible with (svnadmin's --compatible-version). */
public enum TargetSvnVersion {
	SVN_1_8("1.8"), SVN_1_9("1.9"), SVN_1_10("1.10"), SVN_1_12("1.12"), SVN_1_14("1.14");

	private final String value;

	TargetSvnVersion(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
