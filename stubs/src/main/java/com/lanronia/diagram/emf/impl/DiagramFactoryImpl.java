/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): DiagramFactoryImpl, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.diagram.emf.DiagramFactory;
import com.lanronia.diagram.emf.DiagramPackage;
import com.lanronia.diagram.emf.EnumIndexProperty;
import com.lanronia.diagram.emf.Index;
import com.lanronia.diagram.emf.RootQuery;

/** The factory of the diagram package; data values are written by literal or constant name. */
public class DiagramFactoryImpl extends EFactoryImpl implements DiagramFactory {

	public static DiagramFactory init() {
		try {
			DiagramFactory theFactory = (DiagramFactory) EPackage.Registry.INSTANCE.getEFactory(DiagramPackage.eNS_URI);
			if (theFactory != null)
				return theFactory;
		} catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new DiagramFactoryImpl();
	}

	@Override
	public org.eclipse.emf.ecore.EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
		case DiagramPackage.ROOT_QUERY:
			return createRootQuery();
		case DiagramPackage.INDEX:
			return createIndex();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case DiagramPackage.ENUM_INDEX_PROPERTY:
			EnumIndexProperty result = EnumIndexProperty.get(initialValue);
			if (result == null)
				throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
			return result;
		case DiagramPackage.ENUM_INDEX_TYPE:
			return initialValue == null ? null : EnumIndexType.valueOf(initialValue);
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case DiagramPackage.ENUM_INDEX_PROPERTY:
			return instanceValue == null ? null : instanceValue.toString();
		case DiagramPackage.ENUM_INDEX_TYPE:
			return instanceValue == null ? null : ((EnumIndexType) instanceValue).name();
		default:
			throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public RootQuery createRootQuery() {
		return new RootQueryImpl();
	}

	@Override
	public Index createIndex() {
		return new IndexImpl();
	}

	@Override
	public DiagramPackage getDiagramPackage() {
		return (DiagramPackage) getEPackage();
	}
}
