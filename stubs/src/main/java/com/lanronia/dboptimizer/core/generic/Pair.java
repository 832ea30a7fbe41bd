/* Stand-in for the maker's com.lanronia.dboptimizer plug-in (not available): Pair, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.dboptimizer.core.generic;

import java.util.Objects;

/** Two values, equal when both elements are equal. */
public class Pair<F, S> {

	private final F first;
	private final S second;

	public Pair(F first, S second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof Pair))
			return false;
		Pair<?, ?> other = (Pair<?, ?>) o;
		return Objects.equals(first, other.first) && Objects.equals(second, other.second);
	}

	@Override
	public int hashCode() {
		return Objects.hash(first, second);
	}

	@Override
	public String toString() {
		return "(" + first + ", " + second + ")";
	}
}
