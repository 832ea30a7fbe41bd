/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): DiagramPackage, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.emf;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import com.lanronia.diagram.emf.impl.DiagramPackageImpl;

/** The EMF package of the query diagram kept with a tuning case, registered under {@link #eNS_URI}. */
public interface DiagramPackage extends EPackage {

	String eNAME = "emf";
	String eNS_URI = "com/lanronia/diagram/emf";
	String eNS_PREFIX = "diagram";

	DiagramPackage eINSTANCE = DiagramPackageImpl.init();

	int ROOT_QUERY = 0;
	int ROOT_QUERY__INDEXES = 0;
	int ROOT_QUERY_FEATURE_COUNT = 1;

	int INDEX = 1;
	int INDEX__NAME = 0;
	int INDEX__TYPE = 1;
	int INDEX__PROPERTIES = 2;
	int INDEX__SUGGESTED = 3;
	int INDEX__USED = 4;
	int INDEX__CANDIDATE = 5;
	int INDEX_FEATURE_COUNT = 6;

	int ENUM_INDEX_PROPERTY = 2;
	int ENUM_INDEX_TYPE = 3;

	EClass getRootQuery();

	EReference getRootQuery_Indexes();

	EClass getIndex();

	EAttribute getIndex_Name();

	EAttribute getIndex_Type();

	EAttribute getIndex_Properties();

	EAttribute getIndex_Suggested();

	EAttribute getIndex_Used();

	EAttribute getIndex_Candidate();

	EEnum getEnumIndexProperty();

	/** The data type of dbobject EnumIndexType values, written by constant name. */
	EDataType getEnumIndexType();

	DiagramFactory getDiagramFactory();
}
