/*
 * An immutable pair of two values of any types.
 */
package com.gartetro.svn.tool.model;

/** Two values; getIds and getVirtualNodes are other names of getFirst and getSecond. */
public class IdListPair<A, B> {
	private final A first;
	private final B second;

	public IdListPair(A first, B second) {
		this.first = first;
		this.second = second;
	}

	public A getFirst() {
		return first;
	}

	public B getSecond() {
		return second;
	}

	public A getIds() {
		return first;
	}

	public B getVirtualNodes() {
		return second;
	}
}
