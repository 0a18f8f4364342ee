/*
 * Keeps states in order behind a cursor. Undo and redo only move the cursor, while push discards
 * every state after it before appending.
 */
package com.gartetro.svn.tool.model;

import java.util.ArrayList;
import java.util.List;

/** A history of states: push records a new state, undo and redo move through the recorded ones. */
public class UndoStack<T> {
	private final List<T> states = new ArrayList<>();
	/**
	 * The value is -1 while the stack is empty, and hasUndo needs it above 0, so hasUndo stays
	 * false at the first state.
	 */
	private int current = -1;

	public void push(T state) {
		// With A, B, C and the cursor at B, pushing D drops C and leaves A, B, D.
		states.subList(current + 1, states.size()).clear();
		states.add(state);
		current = states.size() - 1;
	}

	public boolean hasUndo() {
		return current > 0;
	}

	public boolean hasRedo() {
		return current < states.size() - 1;
	}

	/** Returns the state before the current one, which becomes current. */
	public T undo() {
		return states.get(--current);
	}

	/** Returns the state after the current one, which becomes current. */
	public T redo() {
		return states.get(++current);
	}
}
