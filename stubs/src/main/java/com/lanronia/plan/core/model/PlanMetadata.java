/* Stand-in for the maker's com.lanronia.plan plug-in (not available): PlanMetadata, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.plan.core.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A query plan as the server explained it: its steps, in the server's order, and the optimizer's
 * cost when the server gives one. Two metadata are equal exactly when their steps are equal; the
 * cost is not part of the identity of a plan.
 */
public class PlanMetadata {

	private final List<String> steps;
	private final Float cost;

	/**
	 * @param steps the plan's steps as the server explained them (not empty)
	 * @param cost the optimizer's cost of the plan, or null when the server gives none
	 */
	public PlanMetadata(List<String> steps, Float cost) {
		if (steps == null || steps.isEmpty())
			throw new IllegalArgumentException("A plan has at least one step");
		this.steps = Collections.unmodifiableList(new ArrayList<String>(steps));
		this.cost = cost;
	}

	/** The optimizer's cost of the plan, or null. */
	public Float getCost() {
		return cost;
	}

	@Override
	public boolean equals(Object o) {
		return this == o || (o instanceof PlanMetadata && steps.equals(((PlanMetadata) o).steps));
	}

	@Override
	public int hashCode() {
		return steps.hashCode();
	}

	@Override
	public String toString() {
		return (cost == null ? "" : "cost " + cost + "\n") + String.join("\n", steps);
	}
}
