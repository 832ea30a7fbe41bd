/* Stand-in for the maker's com.lanronia.plan plug-in (not available): PlanMetadata, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.plan.core.model;

/**
 * A query plan as the server explained it: the plan text, whose equality is plan equality, and
 * the optimizer's cost when the server gives one. Two metadata are equal exactly when their plan
 * texts are equal; the cost is not part of the identity of a plan.
 */
public class PlanMetadata {

	private final String plan;
	private final Float cost;

	/**
	 * @param plan the plan text as the server explained it (not null)
	 * @param cost the optimizer's cost of the plan, or null when the server gives none
	 */
	public PlanMetadata(String plan, Float cost) {
		if (plan == null)
			throw new IllegalArgumentException("plan");
		this.plan = plan;
		this.cost = cost;
	}

	public String getPlan() {
		return plan;
	}

	/** The optimizer's cost of the plan, or null. */
	public Float getCost() {
		return cost;
	}

	@Override
	public boolean equals(Object o) {
		return this == o || (o instanceof PlanMetadata && plan.equals(((PlanMetadata) o).plan));
	}

	@Override
	public int hashCode() {
		return plan.hashCode();
	}

	@Override
	public String toString() {
		return (cost == null ? "" : "cost " + cost + "\n") + plan;
	}
}
