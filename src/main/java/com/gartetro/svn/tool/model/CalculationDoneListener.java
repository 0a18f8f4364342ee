/*
 * Lets a caller react once a selection's derived values are recalculated.
 */
package com.gartetro.svn.tool.model;

/** Told when a selection has recalculated what it derives. */
public interface CalculationDoneListener {
	/**
	 * Does nothing by default, so an implementer overrides it only where needed.
	 */
	default void onCalculationDone() {
	}
}
