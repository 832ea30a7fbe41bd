/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): DiagramFactory, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf;

import org.eclipse.emf.ecore.EFactory;

import com.lanronia.diagram.emf.impl.DiagramFactoryImpl;

/** Creates the objects of the query diagram. */
public interface DiagramFactory extends EFactory {

	DiagramFactory eINSTANCE = DiagramFactoryImpl.init();

	RootQuery createRootQuery();

	Index createIndex();

	DiagramPackage getDiagramPackage();
}
