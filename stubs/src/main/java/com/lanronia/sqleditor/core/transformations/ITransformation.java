/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): ITransformation, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.transformations;

import java.util.List;

import com.idera.sql.model.ifaces.ISQLFragment;

/** One automatic SQL transformation. */
public interface ITransformation {
	EnumTransformationType getType();

	/** Places in the parse tree where this transformation applies; never null. */
	List<IProblem> getProblems(ISQLFragment fragment);

	/** Rewrites the problem fragment in place in its tree. */
	void transform(ISQLFragment fragment) throws NoTransformationPossibleException;
}
