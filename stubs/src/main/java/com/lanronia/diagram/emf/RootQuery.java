/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): RootQuery, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/** The root of a tuning case's query diagram; it contains the indexes shown for the case. */
public interface RootQuery extends EObject {

	EList<Index> getIndexes();
}
