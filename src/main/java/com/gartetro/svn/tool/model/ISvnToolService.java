/*
 * The repository tree and revision set a project needs from the service.
 */
package com.gartetro.svn.tool.model;

import gnu.trove.set.hash.TIntHashSet;

/** What a project asks of the repository it works on. */
public interface ISvnToolService {
	RepositoryTree getRepositoryTree();

	TIntHashSet getRevisionSet();
}
