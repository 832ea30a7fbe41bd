/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): DiagramPackageImpl, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf.impl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.diagram.emf.DiagramFactory;
import com.lanronia.diagram.emf.DiagramPackage;
import com.lanronia.diagram.emf.EnumIndexProperty;
import com.lanronia.diagram.emf.Index;
import com.lanronia.diagram.emf.RootQuery;

/** The diagram metamodel, built in code and registered under DiagramPackage.eNS_URI. */
public class DiagramPackageImpl extends EPackageImpl implements DiagramPackage {

	private EClass rootQueryEClass;
	private EClass indexEClass;
	private EEnum enumIndexPropertyEEnum;
	private EDataType enumIndexTypeEDataType;

	private static boolean isInited = false;
	private boolean isCreated = false;
	private boolean isInitialized = false;

	private DiagramPackageImpl() {
		super(eNS_URI, DiagramFactory.eINSTANCE);
	}

	/** Returns the registered package; on the first call it is created, initialized, frozen and registered. */
	public static DiagramPackage init() {
		if (isInited)
			return (DiagramPackage) EPackage.Registry.INSTANCE.getEPackage(DiagramPackage.eNS_URI);
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		DiagramPackageImpl thePackage = registered instanceof DiagramPackageImpl ? (DiagramPackageImpl) registered : new DiagramPackageImpl();
		isInited = true;
		thePackage.createPackageContents();
		thePackage.initializePackageContents();
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(DiagramPackage.eNS_URI, thePackage);
		return thePackage;
	}

	@Override
	public EClass getRootQuery() {
		return rootQueryEClass;
	}

	@Override
	public EReference getRootQuery_Indexes() {
		return (EReference) rootQueryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getIndex() {
		return indexEClass;
	}

	@Override
	public EAttribute getIndex_Name() {
		return (EAttribute) indexEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getIndex_Type() {
		return (EAttribute) indexEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getIndex_Properties() {
		return (EAttribute) indexEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getIndex_Suggested() {
		return (EAttribute) indexEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getIndex_Used() {
		return (EAttribute) indexEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getIndex_Candidate() {
		return (EAttribute) indexEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EEnum getEnumIndexProperty() {
		return enumIndexPropertyEEnum;
	}

	@Override
	public EDataType getEnumIndexType() {
		return enumIndexTypeEDataType;
	}

	@Override
	public DiagramFactory getDiagramFactory() {
		return (DiagramFactory) getEFactoryInstance();
	}

	public void createPackageContents() {
		if (isCreated)
			return;
		isCreated = true;
		rootQueryEClass = createEClass(ROOT_QUERY);
		createEReference(rootQueryEClass, ROOT_QUERY__INDEXES);
		indexEClass = createEClass(INDEX);
		createEAttribute(indexEClass, INDEX__NAME);
		createEAttribute(indexEClass, INDEX__TYPE);
		createEAttribute(indexEClass, INDEX__PROPERTIES);
		createEAttribute(indexEClass, INDEX__SUGGESTED);
		createEAttribute(indexEClass, INDEX__USED);
		createEAttribute(indexEClass, INDEX__CANDIDATE);
		enumIndexPropertyEEnum = createEEnum(ENUM_INDEX_PROPERTY);
		enumIndexTypeEDataType = createEDataType(ENUM_INDEX_TYPE);
	}

	public void initializePackageContents() {
		if (isInitialized)
			return;
		isInitialized = true;
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		initEClass(rootQueryEClass, RootQuery.class, "RootQuery", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getRootQuery_Indexes(), getIndex(), null, "indexes", null, 0, -1, RootQuery.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(indexEClass, Index.class, "Index", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getIndex_Name(), ecorePackage.getEString(), "name", "", 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndex_Type(), getEnumIndexType(), "type", null, 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE,
				!IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndex_Properties(), getEnumIndexProperty(), "properties", null, 0, -1, Index.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndex_Suggested(), ecorePackage.getEBoolean(), "suggested", null, 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndex_Used(), ecorePackage.getEBoolean(), "used", null, 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getIndex_Candidate(), ecorePackage.getEBoolean(), "candidate", null, 0, 1, Index.class, !IS_TRANSIENT, !IS_VOLATILE,
				IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEEnum(enumIndexPropertyEEnum, EnumIndexProperty.class, "EnumIndexProperty");
		addEEnumLiteral(enumIndexPropertyEEnum, EnumIndexProperty.UNIQUE);
		addEEnumLiteral(enumIndexPropertyEEnum, EnumIndexProperty.CLUSTERED);

		initEDataType(enumIndexTypeEDataType, EnumIndexType.class, "EnumIndexType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		createResource(eNS_URI);
	}
}
