/*
 * Builds and registers the Ecore metadata for the tuning model: twenty-three classes, seven enums
 * and thirteen data types describing tuning jobs, cases, case sources, bind variables, markers,
 * statistics maps, outlines and plan guides. The static init method is the single entry point. It
 * creates one package instance, runs createPackageContents to allocate every classifier and
 * feature by numeric id, then runs initializePackageContents to name, type, bound and link them.
 * Finally it freezes the package and stores it in the global registry under its namespace URI. The
 * getters read classifier fields or pick features by fixed position, so they are meaningful only
 * after createPackageContents has run.
 */
package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.diagram.emf.DiagramPackage;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ColumnHistogram;
import com.lanronia.sqltuner.core.model.ColumnHistogramPairValues;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumCaseExecution;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETEnumIndexOptimizationState;
import com.lanronia.sqltuner.core.model.ETEnumMarkerType;
import com.lanronia.sqltuner.core.model.ETEnumOptimizationState;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETOracleSGASourceType;
import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETPlanGuide;
import com.lanronia.sqltuner.core.model.ETSQLFileSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningCaseType;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;
import com.lanronia.sqltuner.core.model.ETTuningTarget;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableColumnInfoElementBase;
import com.lanronia.sqltuner.core.model.TableModificationElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.planguides.EnumPlanGuideType;
import com.lanronia.sqltuner.core.viewstatistics.EnumColumnStatisticsStatus;
import com.lanronia.sqltuner.core.viewstatistics.EnumHistogramType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewConditionType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewScale;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;
import com.idera.sql.model.ifaces.IStatementContainer;

import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ETTuningPackageImpl extends EPackageImpl implements ETTuningPackage {
	/**
	 * Every classifier field below starts as null and is assigned once in createPackageContents. A
	 * classifier getter called before that returns null, and a feature getter throws
	 * NullPointerException when it dereferences the class.
	 */
	private EClass etTuningJobEClass = null;

	/**
	 * Subclass of ETTuningTarget, so its own features get ids 2 to 32. The two inherited features
	 * occupy ids 0 and 1.
	 */
	private EClass etTuningCaseEClass = null;

	/**
	 * Also a subclass of ETTuningTarget; its own features get ids 2 to 10 after the two inherited
	 * ones.
	 */
	private EClass etCaseSourceEClass = null;

	private EClass etBindVariableEClass = null;

	private EClass caseMarkerEClass = null;

	/**
	 * Map-entry class with Map.Entry as instance class and features named key and value.
	 * References typed by it therefore behave as an EMap from execution metric to BigDecimal.
	 */
	private EClass statsMapEntryEClass = null;

	private EClass etTuningTargetEClass = null;

	private EClass etOutlineEClass = null;

	private EClass etPlanGuideEClass = null;

	/**
	 * Map-entry class whose key is an EnumSkewScale value and whose value is an Integer object,
	 * used by the column info skew scale map.
	 */
	private EClass skewMapEntryEClass = null;

	/**
	 * Map-entry class keyed by EnumTableModification with String values; TableModificationElement
	 * holds a list of these entries.
	 */
	private EClass tableModificationMapEntryEClass = null;

	/**
	 * Map-entry class keyed by EnumStatistics with String values, backing the statistic map of a
	 * table statistics element.
	 */
	private EClass statisticsMapEntryEClass = null;

	/**
	 * Map-entry class keyed by EnumTableColumnInfo with String values, backing the info map of the
	 * column info base class.
	 */
	private EClass tableColumnMapEntryEClass = null;

	private EClass tableStatisticsElementEClass = null;

	/**
	 * Subclass of TableColumnInfoElementBase; its own features start at id 2 after the inherited
	 * infoMap and subElements.
	 */
	private EClass tableColumnInfoElementEClass = null;

	private EClass tableModificationElementEClass = null;

	private EClass columnHistogramPairValuesEClass = null;

	private EClass columnHistogramEClass = null;

	/**
	 * Base of the three source type classes; its single type attribute is inherited, so subclass
	 * features start at id 1.
	 */
	private EClass etTuningSourceTypeEClass = null;

	private EClass etOracleSGASourceTypeEClass = null;

	private EClass etdbObjectSourceTypeEClass = null;

	private EClass etsqlFileSourceTypeEClass = null;

	private EClass tableColumnInfoElementBaseEClass = null;

	/**
	 * Enum classifiers get their literals from the matching Java enum constants in
	 * initializePackageContents, in the order they are added there.
	 */
	private EEnum etEnumSourceTypeEEnum = null;

	private EEnum etEnumCaseExecutionEEnum = null;

	private EEnum etEnumMarkerTypeEEnum = null;

	private EEnum etEnumExecutionMetricsEEnum = null;

	private EEnum etEnumOptimizationStateEEnum = null;

	private EEnum etEnumIndexOptimizationStateEEnum = null;

	private EEnum etTuningCaseTypeEEnum = null;

	/**
	 * Data type classifiers let attributes hold existing Java types that are not model classes,
	 * such as IPath or ObjectIdentifier.
	 */
	private EDataType iPathEDataType = null;

	private EDataType iStatementContainerEDataType = null;

	private EDataType objectIdentifierEDataType = null;

	private EDataType enumHintTypeEDataType = null;

	private EDataType enumStatisticsEDataType = null;

	private EDataType enumTableColumnInfoEDataType = null;

	private EDataType enumTableModificationEDataType = null;

	private EDataType enumSkewConditionTypeEDataType = null;

	private EDataType enumSkewScaleEDataType = null;

	private EDataType enumColumnStatisticsStatusEDataType = null;

	private EDataType enumHistogramTypeEDataType = null;

	private EDataType enumPlanGuideTypeEDataType = null;

	private EDataType enumServerTypeEDataType = null;

	/**
	 * Private so that instances come only from init. The super constructor receives the namespace
	 * URI, which must equal the registry key used in init, and the factory singleton that
	 * getETTuningFactory later casts back.
	 */
	private ETTuningPackageImpl() {
		super("com/lanronia/sqltuner/core/model", ETTuningFactory.eINSTANCE);
	}

	/**
	 * Static, so it is shared by every caller in the class loader. Once true, init no longer
	 * builds anything and only looks the package up in the registry.
	 */
	private static boolean isInited = false;

	/**
	 * Returns the registered package; on the first call it is created, initialized, frozen and registered.
	 */
	public static ETTuningPackage init() {
		// getEPackage resolves a registered descriptor into the real package, so repeat callers
		// get the instance stored at the end of the first call.
		if (isInited) return (ETTuningPackage)EPackage.Registry.INSTANCE.getEPackage("com/lanronia/sqltuner/core/model");

		// Obtain or create package
		ETTuningPackageImpl theETTuningPackage = (ETTuningPackageImpl)(EPackage.Registry.INSTANCE.get("com/lanronia/sqltuner/core/model") instanceof ETTuningPackageImpl ? EPackage.Registry.INSTANCE.get("com/lanronia/sqltuner/core/model") : new ETTuningPackageImpl());

		// Set before the contents are built, so a nested call to init made while dependencies
		// initialize does not start a second build of the same metadata.
		isInited = true;

		// Initialize simple dependencies
		DiagramPackage.eINSTANCE.eClass();

		// Create package meta-data objects
		theETTuningPackage.createPackageContents();

		// Initialize created meta-data
		theETTuningPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theETTuningPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put("com/lanronia/sqltuner/core/model", theETTuningPackage);
		// The caller receives the same instance that was just put into the registry, which later
		// init calls will return.
		return theETTuningPackage;
	}

	@Override
	public EClass getETTuningJob() {
		return etTuningJobEClass;
	}

	@Override
	public EAttribute getETTuningJob_Name() {
		// Feature getters cast the entry at a fixed position in the class's own feature list. That
		// position is the order of the create calls in createPackageContents, so index 0 here is
		// the first attribute created for the job class. If those calls are reordered without
		// updating these indexes, the getters return the wrong feature or throw
		// ClassCastException.
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getETTuningJob_DatasourceID() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getETTuningJob_IterationsNumber() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getETTuningJob_FilterStyle() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getETTuningJob_ServerName() {
		// The server name, datasource alias, server type and server version features behind
		// indexes 4 to 7 are flagged derived in initializePackageContents. Because of that,
		// EcoreUtil.Copier does not copy their values.
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getETTuningJob_DatasourceAlias() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getETTuningJob_ServerType() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getETTuningJob_ServerVersion() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getETTuningJob_ParsingUser() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getETTuningJob_Catalog() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EReference getETTuningJob_TuningCases() {
		// Index 10 is the only reference among the job's seventeen features, matching the single
		// createEReference call with id 10. That is why this getter casts to EReference while its
		// neighbours cast to EAttribute.
		return (EReference)etTuningJobEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EAttribute getETTuningJob_GenerateCases() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EAttribute getETTuningJob_DetailAnalysis() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getETTuningJob_ExecutionIterations() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getETTuningJob_SameCount() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getETTuningJob_SameOrder() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getETTuningJob_Schema() {
		return (EAttribute)etTuningJobEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EClass getETTuningCase() {
		return etTuningCaseEClass;
	}

	@Override
	public EReference getETTuningCase_ChildrenCases() {
		// The local index is 0 although the feature id is 2. getEStructuralFeatures lists only
		// features declared on this class, while ids count the two inherited ETTuningTarget
		// features first. So local index = id − 2; for example, childrenCases has id 2 and index
		// 0, and childNo has id 32 and index 30.
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getETTuningCase_Parent() {
		// Index 1 maps to feature id 3. initializePackageContents declares it as the opposite of
		// childrenCases, so the two ends stay in sync.
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getETTuningCase_Statement() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getETTuningCase_ExecutableStatement() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getETTuningCase_DisplayText() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getETTuningCase_BindVariables() {
		// Index 7 maps to feature id 9, a reference. The getters for indexes 5 and 6, cost and
		// source, appear further down in the class, so source order here is not feature order.
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getETTuningCase_Valid() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getETTuningCase_Transformable() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EAttribute getETTuningCase_ExecutionState() {
		// Index 10 maps to id 12. This attribute is declared unsettable, so its isSet state can be
		// told apart from holding the default.
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(10);
	}

	@Override
	public EReference getETTuningCase_Statistics() {
		// Index 13 maps to id 15. The feature is a reference to StatsMapEntry, so the case's
		// statistics are an EMap keyed by execution metric.
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(13);
	}

	@Override
	public EAttribute getETTuningCase_OptimizationState() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(14);
	}

	@Override
	public EAttribute getETTuningCase_IndexOptimizationState() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(15);
	}

	@Override
	public EAttribute getETTuningCase_HintType() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(16);
	}

	@Override
	public EAttribute getETTuningCase_Id() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(17);
	}

	@Override
	public EAttribute getETTuningCase_SetupStatements() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(18);
	}

	@Override
	public EAttribute getETTuningCase_CleanupStatements() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(19);
	}

	@Override
	public EAttribute getETTuningCase_Type() {
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(20);
	}

	@Override
	public EAttribute getETTuningCase_Catalog() {
		// Index 22 maps to id 24. The schema attribute at index 21 is returned by a getter placed
		// after the ETCaseSource getters.
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(22);
	}

	@Override
	public EReference getETTuningCase_Query() {
		// Index 23 maps to id 25. This reference is typed by the root query class of the diagram
		// package, not by a class of this package.
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(23);
	}

	@Override
	public EReference getETTuningCase_TableStats() {
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(24);
	}

	@Override
	public EReference getETTuningCase_ColumnStats() {
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(25);
	}

	@Override
	public EReference getETTuningCase_Outlines() {
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(26);
	}

	@Override
	public EReference getETTuningCase_PlanGuides() {
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(27);
	}

	@Override
	public EReference getETTuningCase_Indexes() {
		// Index 28 maps to id 30. It is the only ETTuningCase reference that is neither
		// containment nor free of proxy resolution.
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(28);
	}

	@Override
	public EAttribute getETTuningCase_SqlId() {
		// Index 29 maps to id 31. The case carries its own sqlId and childNo, separate from the
		// same-named attributes on ETCaseSource.
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(29);
	}

	@Override
	public EAttribute getETTuningCase_ChildNo() {
		// Index 30 maps to id 32, the last of the case's thirty-one own features.
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(30);
	}

	@Override
	public EClass getETCaseSource() {
		return etCaseSourceEClass;
	}

	@Override
	public EAttribute getETCaseSource_Statements() {
		// ETCaseSource uses the same two-feature offset. Local index 0 maps to id 2, and
		// globalBindVariables at index 8 maps to id 10.
		return (EAttribute)etCaseSourceEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getETCaseSource_SqlText() {
		return (EAttribute)etCaseSourceEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getETCaseSource_SqlId() {
		return (EAttribute)etCaseSourceEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getETCaseSource_ChildNo() {
		return (EAttribute)etCaseSourceEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getETCaseSource_GenerateForced() {
		return (EAttribute)etCaseSourceEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getETCaseSource_Catalog() {
		return (EAttribute)etCaseSourceEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getETCaseSource_Schema() {
		return (EAttribute)etCaseSourceEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EReference getETCaseSource_SourceType() {
		// Index 7 maps to id 9, the first of the case source's two references, created after its
		// seven attributes.
		return (EReference)etCaseSourceEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EReference getETCaseSource_GlobalBindVariables() {
		return (EReference)etCaseSourceEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getETTuningCase_Schema() {
		// Index 21 maps to id 23. Only the position in the feature list matters, not where this
		// getter sits in the file.
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(21);
	}

	@Override
	public EAttribute getETTuningCase_Selected() {
		// Index 11 maps to id 13, created between executionState and markers.
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(11);
	}

	@Override
	public EReference getETTuningCase_Markers() {
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(12);
	}

	@Override
	public EAttribute getETTuningCase_Cost() {
		// Index 5 maps to id 7, the last of the four attributes created before the source
		// reference.
		return (EAttribute)etTuningCaseEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EReference getETTuningCase_Source() {
		// Index 6 maps to id 8. The reference is required and containment, so each case owns
		// exactly one ETCaseSource.
		return (EReference)etTuningCaseEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getETBindVariable() {
		return etBindVariableEClass;
	}

	@Override
	public EAttribute getETBindVariable_Name() {
		// ETBindVariable has no supertype, so its local indexes equal its feature ids 0 to 6.
		return (EAttribute)etBindVariableEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getETBindVariable_Type() {
		return (EAttribute)etBindVariableEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getETBindVariable_Value() {
		return (EAttribute)etBindVariableEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getETBindVariable_UseNull() {
		return (EAttribute)etBindVariableEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getETBindVariable_Position() {
		return (EAttribute)etBindVariableEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getETBindVariable_Schema() {
		return (EAttribute)etBindVariableEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getETBindVariable_Object() {
		return (EAttribute)etBindVariableEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getCaseMarker() {
		return caseMarkerEClass;
	}

	@Override
	public EAttribute getCaseMarker_Type() {
		return (EAttribute)caseMarkerEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getCaseMarker_Message() {
		return (EAttribute)caseMarkerEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getCaseMarker_VariableName() {
		return (EAttribute)caseMarkerEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getStatsMapEntry() {
		return statsMapEntryEClass;
	}

	@Override
	public EAttribute getStatsMapEntry_Key() {
		// EMF recognises a map-entry class by the Map.Entry instance class together with features
		// named key and value. These two getters return them by creation order, key first.
		return (EAttribute)statsMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getStatsMapEntry_Value() {
		return (EAttribute)statsMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getETTuningTarget() {
		return etTuningTargetEClass;
	}

	@Override
	public EAttribute getETTuningTarget_Processed() {
		// ETTuningTarget is abstract. Its processed and name features, at indexes 0 and 1, are
		// inherited by ETTuningCase and ETCaseSource and take ids 0 and 1 in both.
		return (EAttribute)etTuningTargetEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getETTuningTarget_Name() {
		return (EAttribute)etTuningTargetEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getETOutline() {
		return etOutlineEClass;
	}

	@Override
	public EAttribute getETOutline_Category() {
		// ETOutline has no supertype, so indexes 0 to 6 equal its feature ids.
		return (EAttribute)etOutlineEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getETOutline_Name() {
		return (EAttribute)etOutlineEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getETOutline_Enabled() {
		return (EAttribute)etOutlineEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getETOutline_SqlStatement() {
		return (EAttribute)etOutlineEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getETOutline_Hints() {
		return (EAttribute)etOutlineEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getETOutline_Dropped() {
		return (EAttribute)etOutlineEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getETOutline_CurrentlyEnabled() {
		return (EAttribute)etOutlineEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EClass getETPlanGuide() {
		return etPlanGuideEClass;
	}

	@Override
	public EAttribute getETPlanGuide_PlanId() {
		// ETPlanGuide has no supertype, so indexes 0 to 9 equal its feature ids.
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getETPlanGuide_Name() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getETPlanGuide_SqlStatement() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getETPlanGuide_Type() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getETPlanGuide_ModuleOrBatch() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getETPlanGuide_Params() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getETPlanGuide_Hints() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getETPlanGuide_Disabled() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EAttribute getETPlanGuide_Dropped() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(8);
	}

	@Override
	public EAttribute getETPlanGuide_ValidationMsg() {
		return (EAttribute)etPlanGuideEClass.getEStructuralFeatures().get(9);
	}

	@Override
	public EClass getSkewMapEntry() {
		return skewMapEntryEClass;
	}

	@Override
	public EAttribute getSkewMapEntry_Key() {
		return (EAttribute)skewMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getSkewMapEntry_Value() {
		return (EAttribute)skewMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTableModificationMapEntry() {
		return tableModificationMapEntryEClass;
	}

	@Override
	public EAttribute getTableModificationMapEntry_Key() {
		return (EAttribute)tableModificationMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableModificationMapEntry_Value() {
		return (EAttribute)tableModificationMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getStatisticsMapEntry() {
		return statisticsMapEntryEClass;
	}

	@Override
	public EAttribute getStatisticsMapEntry_Key() {
		return (EAttribute)statisticsMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getStatisticsMapEntry_Value() {
		return (EAttribute)statisticsMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTableColumnMapEntry() {
		return tableColumnMapEntryEClass;
	}

	@Override
	public EAttribute getTableColumnMapEntry_Key() {
		return (EAttribute)tableColumnMapEntryEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableColumnMapEntry_Value() {
		return (EAttribute)tableColumnMapEntryEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTableStatisticsElement() {
		return tableStatisticsElementEClass;
	}

	@Override
	public EAttribute getTableStatisticsElement_Status() {
		// Indexes 0 to 3 are attributes and 4 and 5 are references, matching the create calls for
		// this class.
		return (EAttribute)tableStatisticsElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableStatisticsElement_Monitoring() {
		return (EAttribute)tableStatisticsElementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTableStatisticsElement_CanAccessStatistics() {
		return (EAttribute)tableStatisticsElementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTableStatisticsElement_DatasourceID() {
		return (EAttribute)tableStatisticsElementEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getTableStatisticsElement_ModificationMapList() {
		return (EReference)tableStatisticsElementEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EReference getTableStatisticsElement_StatisticMap() {
		return (EReference)tableStatisticsElementEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EClass getTableColumnInfoElement() {
		return tableColumnInfoElementEClass;
	}

	@Override
	public EReference getTableColumnInfoElement_ColumnHistogram() {
		// Local index 0 maps to id 2. The two features inherited from TableColumnInfoElementBase
		// take ids 0 and 1.
		return (EReference)tableColumnInfoElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTableColumnInfoElement_ConditionType() {
		return (EAttribute)tableColumnInfoElementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getTableColumnInfoElement_SkewScale() {
		// Despite the name this is a reference, not an attribute. It points to SkewMapEntry, so
		// skew scale is an EMap from EnumSkewScale to Integer, at index 2 and id 4.
		return (EReference)tableColumnInfoElementEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTableColumnInfoElement_NumRowsInTable() {
		return (EAttribute)tableColumnInfoElementEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getTableColumnInfoElement_NumBlocksForTable() {
		return (EAttribute)tableColumnInfoElementEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EAttribute getTableColumnInfoElement_Indexed() {
		return (EAttribute)tableColumnInfoElementEClass.getEStructuralFeatures().get(5);
	}

	@Override
	public EAttribute getTableColumnInfoElement_DaysValue() {
		return (EAttribute)tableColumnInfoElementEClass.getEStructuralFeatures().get(6);
	}

	@Override
	public EAttribute getTableColumnInfoElement_StatisticsStatus() {
		return (EAttribute)tableColumnInfoElementEClass.getEStructuralFeatures().get(7);
	}

	@Override
	public EClass getTableModificationElement() {
		return tableModificationElementEClass;
	}

	@Override
	public EReference getTableModificationElement_Modification() {
		// TableModificationElement has no supertype. Index 0 is its modification map, and index 1
		// is the nested list of elements of the same class.
		return (EReference)tableModificationElementEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTableModificationElement_SubElements() {
		return (EReference)tableModificationElementEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getColumnHistogramPairValues() {
		return columnHistogramPairValuesEClass;
	}

	@Override
	public EAttribute getColumnHistogramPairValues_EndPointNumber() {
		return (EAttribute)columnHistogramPairValuesEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getColumnHistogramPairValues_EndPointValue() {
		return (EAttribute)columnHistogramPairValuesEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getColumnHistogramPairValues_EndPointActualValue() {
		return (EAttribute)columnHistogramPairValuesEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EClass getColumnHistogram() {
		return columnHistogramEClass;
	}

	@Override
	public EReference getColumnHistogram_ValuePairs() {
		// Index 0 is a containment reference to the pair values, and index 1 is the histogram type
		// attribute.
		return (EReference)columnHistogramEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getColumnHistogram_HistogramType() {
		return (EAttribute)columnHistogramEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getETTuningSourceType() {
		return etTuningSourceTypeEClass;
	}

	@Override
	public EAttribute getETTuningSourceType_Type() {
		// Sole feature of the source type base class, at id 0. Each of the three subclasses adds
		// its own features from id 1.
		return (EAttribute)etTuningSourceTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getETOracleSGASourceType() {
		return etOracleSGASourceTypeEClass;
	}

	@Override
	public EAttribute getETOracleSGASourceType_Statement() {
		// Local index 0 of the SGA source class maps to feature id 1, after the inherited type
		// attribute.
		return (EAttribute)etOracleSGASourceTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getETDBObjectSourceType() {
		return etdbObjectSourceTypeEClass;
	}

	@Override
	public EAttribute getETDBObjectSourceType_ObjectIdentifier() {
		return (EAttribute)etdbObjectSourceTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EClass getETSQLFileSourceType() {
		return etsqlFileSourceTypeEClass;
	}

	@Override
	public EAttribute getETSQLFileSourceType_Path() {
		// The path is local index 0 and id 1; lastModified is local index 1 and id 2.
		return (EAttribute)etsqlFileSourceTypeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getETSQLFileSourceType_LastModified() {
		return (EAttribute)etsqlFileSourceTypeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTableColumnInfoElementBase() {
		return tableColumnInfoElementBaseEClass;
	}

	@Override
	public EReference getTableColumnInfoElementBase_InfoMap() {
		// Both features of the base class are references: the info map entries and the recursive
		// list of sub-elements.
		return (EReference)tableColumnInfoElementBaseEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getTableColumnInfoElementBase_SubElements() {
		return (EReference)tableColumnInfoElementBaseEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EEnum getETEnumSourceType() {
		// Enum and data type getters return the field directly and, like the class getters, yield
		// null before createPackageContents.
		return etEnumSourceTypeEEnum;
	}

	@Override
	public EEnum getETEnumCaseExecution() {
		return etEnumCaseExecutionEEnum;
	}

	@Override
	public EEnum getETEnumMarkerType() {
		return etEnumMarkerTypeEEnum;
	}

	@Override
	public EEnum getETEnumExecutionMetrics() {
		return etEnumExecutionMetricsEEnum;
	}

	@Override
	public EEnum getETEnumOptimizationState() {
		return etEnumOptimizationStateEEnum;
	}

	@Override
	public EEnum getETEnumIndexOptimizationState() {
		return etEnumIndexOptimizationStateEEnum;
	}

	@Override
	public EEnum getETTuningCaseType() {
		return etTuningCaseTypeEEnum;
	}

	@Override
	public EDataType getIPath() {
		return iPathEDataType;
	}

	@Override
	public EDataType getIStatementContainer() {
		return iStatementContainerEDataType;
	}

	@Override
	public EDataType getObjectIdentifier() {
		return objectIdentifierEDataType;
	}

	@Override
	public EDataType getEnumHintType() {
		return enumHintTypeEDataType;
	}

	@Override
	public EDataType getEnumStatistics() {
		return enumStatisticsEDataType;
	}

	@Override
	public EDataType getEnumTableColumnInfo() {
		return enumTableColumnInfoEDataType;
	}

	@Override
	public EDataType getEnumTableModification() {
		return enumTableModificationEDataType;
	}

	@Override
	public EDataType getEnumSkewConditionType() {
		return enumSkewConditionTypeEDataType;
	}

	@Override
	public EDataType getEnumSkewScale() {
		return enumSkewScaleEDataType;
	}

	@Override
	public EDataType getEnumColumnStatisticsStatus() {
		return enumColumnStatisticsStatusEDataType;
	}

	@Override
	public EDataType getEnumHistogramType() {
		return enumHistogramTypeEDataType;
	}

	@Override
	public EDataType getEnumPlanGuideType() {
		return enumPlanGuideTypeEDataType;
	}

	@Override
	public EDataType getEnumServerType() {
		return enumServerTypeEDataType;
	}

	@Override
	public ETTuningFactory getETTuningFactory() {
		// The cast relies on the constructor having passed ETTuningFactory.eINSTANCE as the
		// factory instance.
		return (ETTuningFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard, so a second call does nothing. The classifier objects the getters hand
	 * out therefore stay the same objects.
	 */
	private boolean isCreated = false;

	/**
	 * Allocates empty classifiers and features, each with an explicit numeric id, but gives them
	 * no names, types or supertypes. initializePackageContents must run next, because it reads
	 * these objects through the getters. The classifier ids decide positions in the package's
	 * classifier list: classes 0 to 22, enums 23 to 29, data types 30 to 42.
	 */
	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		statsMapEntryEClass = createEClass(0);
		// Each createEAttribute or createEReference call appends to the class's own feature list.
		// The first call is index 0, and that index is what the getters above read.
		createEAttribute(statsMapEntryEClass, 0);
		createEAttribute(statsMapEntryEClass, 1);

		skewMapEntryEClass = createEClass(1);
		// The five map-entry classes take classifier ids 0 to 4, each with key at index 0 and
		// value at index 1.
		createEAttribute(skewMapEntryEClass, 0);
		createEAttribute(skewMapEntryEClass, 1);

		tableModificationMapEntryEClass = createEClass(2);
		createEAttribute(tableModificationMapEntryEClass, 0);
		createEAttribute(tableModificationMapEntryEClass, 1);

		statisticsMapEntryEClass = createEClass(3);
		createEAttribute(statisticsMapEntryEClass, 0);
		createEAttribute(statisticsMapEntryEClass, 1);

		tableColumnMapEntryEClass = createEClass(4);
		createEAttribute(tableColumnMapEntryEClass, 0);
		createEAttribute(tableColumnMapEntryEClass, 1);

		etTuningJobEClass = createEClass(5);
		// The job class has seventeen features with ids 0 to 16. The reference with id 10 sits
		// among attributes, which is why its getter casts differently.
		createEAttribute(etTuningJobEClass, 0);
		createEAttribute(etTuningJobEClass, 1);
		createEAttribute(etTuningJobEClass, 2);
		createEAttribute(etTuningJobEClass, 3);
		createEAttribute(etTuningJobEClass, 4);
		createEAttribute(etTuningJobEClass, 5);
		createEAttribute(etTuningJobEClass, 6);
		createEAttribute(etTuningJobEClass, 7);
		createEAttribute(etTuningJobEClass, 8);
		createEAttribute(etTuningJobEClass, 9);
		createEReference(etTuningJobEClass, 10);
		createEAttribute(etTuningJobEClass, 11);
		createEAttribute(etTuningJobEClass, 12);
		createEAttribute(etTuningJobEClass, 13);
		createEAttribute(etTuningJobEClass, 14);
		createEAttribute(etTuningJobEClass, 15);
		createEAttribute(etTuningJobEClass, 16);

		// Feature ids of subclasses continue after the two inherited tuning target features
		etTuningCaseEClass = createEClass(6);
		// Of ids 2 to 32, twelve are references (2, 3, 8, 9, 14, 15 and 25 to 30) and nineteen are
		// attributes. A getter's EAttribute or EReference cast must match the call at id + 2 here.
		createEReference(etTuningCaseEClass, 2);
		createEReference(etTuningCaseEClass, 3);
		createEAttribute(etTuningCaseEClass, 4);
		createEAttribute(etTuningCaseEClass, 5);
		createEAttribute(etTuningCaseEClass, 6);
		createEAttribute(etTuningCaseEClass, 7);
		// Ids 8 and 9 become the source and bindVariables references, at local indexes 6 and 7.
		createEReference(etTuningCaseEClass, 8);
		createEReference(etTuningCaseEClass, 9);
		createEAttribute(etTuningCaseEClass, 10);
		createEAttribute(etTuningCaseEClass, 11);
		createEAttribute(etTuningCaseEClass, 12);
		createEAttribute(etTuningCaseEClass, 13);
		// Ids 14 and 15 become the markers and statistics references.
		createEReference(etTuningCaseEClass, 14);
		createEReference(etTuningCaseEClass, 15);
		createEAttribute(etTuningCaseEClass, 16);
		createEAttribute(etTuningCaseEClass, 17);
		createEAttribute(etTuningCaseEClass, 18);
		createEAttribute(etTuningCaseEClass, 19);
		createEAttribute(etTuningCaseEClass, 20);
		createEAttribute(etTuningCaseEClass, 21);
		createEAttribute(etTuningCaseEClass, 22);
		createEAttribute(etTuningCaseEClass, 23);
		createEAttribute(etTuningCaseEClass, 24);
		// Ids 25 to 30 are the query, tableStats, columnStats, outlines, planGuides and indexes
		// references, in that order.
		createEReference(etTuningCaseEClass, 25);
		createEReference(etTuningCaseEClass, 26);
		createEReference(etTuningCaseEClass, 27);
		createEReference(etTuningCaseEClass, 28);
		createEReference(etTuningCaseEClass, 29);
		createEReference(etTuningCaseEClass, 30);
		// The last two ids, 31 and 32, hold sqlId and childNo, at local indexes 29 and 30.
		createEAttribute(etTuningCaseEClass, 31);
		createEAttribute(etTuningCaseEClass, 32);

		etCaseSourceEClass = createEClass(7);
		// The case source reuses ids 2 to 10 because it inherits the same two target features;
		// seven attributes are followed by two references.
		createEAttribute(etCaseSourceEClass, 2);
		createEAttribute(etCaseSourceEClass, 3);
		createEAttribute(etCaseSourceEClass, 4);
		createEAttribute(etCaseSourceEClass, 5);
		createEAttribute(etCaseSourceEClass, 6);
		createEAttribute(etCaseSourceEClass, 7);
		createEAttribute(etCaseSourceEClass, 8);
		createEReference(etCaseSourceEClass, 9);
		createEReference(etCaseSourceEClass, 10);

		etBindVariableEClass = createEClass(8);
		// The bind variable class has no supertype, so its seven attributes are numbered from 0.
		createEAttribute(etBindVariableEClass, 0);
		createEAttribute(etBindVariableEClass, 1);
		createEAttribute(etBindVariableEClass, 2);
		createEAttribute(etBindVariableEClass, 3);
		createEAttribute(etBindVariableEClass, 4);
		createEAttribute(etBindVariableEClass, 5);
		createEAttribute(etBindVariableEClass, 6);

		caseMarkerEClass = createEClass(9);
		createEAttribute(caseMarkerEClass, 0);
		createEAttribute(caseMarkerEClass, 1);
		createEAttribute(caseMarkerEClass, 2);

		etTuningTargetEClass = createEClass(10);
		// The abstract target is created after its two subclasses. Feature ids are given
		// explicitly, and supertypes are only linked in initializePackageContents, so this order
		// does not change any id.
		createEAttribute(etTuningTargetEClass, 0);
		createEAttribute(etTuningTargetEClass, 1);

		etOutlineEClass = createEClass(11);
		createEAttribute(etOutlineEClass, 0);
		createEAttribute(etOutlineEClass, 1);
		createEAttribute(etOutlineEClass, 2);
		createEAttribute(etOutlineEClass, 3);
		createEAttribute(etOutlineEClass, 4);
		createEAttribute(etOutlineEClass, 5);
		createEAttribute(etOutlineEClass, 6);

		etPlanGuideEClass = createEClass(12);
		createEAttribute(etPlanGuideEClass, 0);
		createEAttribute(etPlanGuideEClass, 1);
		createEAttribute(etPlanGuideEClass, 2);
		createEAttribute(etPlanGuideEClass, 3);
		createEAttribute(etPlanGuideEClass, 4);
		createEAttribute(etPlanGuideEClass, 5);
		createEAttribute(etPlanGuideEClass, 6);
		createEAttribute(etPlanGuideEClass, 7);
		createEAttribute(etPlanGuideEClass, 8);
		createEAttribute(etPlanGuideEClass, 9);

		tableStatisticsElementEClass = createEClass(13);
		// The table statistics element has four attributes, ids 0 to 3, then two references, ids 4
		// and 5.
		createEAttribute(tableStatisticsElementEClass, 0);
		createEAttribute(tableStatisticsElementEClass, 1);
		createEAttribute(tableStatisticsElementEClass, 2);
		createEAttribute(tableStatisticsElementEClass, 3);
		createEReference(tableStatisticsElementEClass, 4);
		createEReference(tableStatisticsElementEClass, 5);

		tableColumnInfoElementBaseEClass = createEClass(14);
		// The base class declares two references at ids 0 and 1, which its subclass inherits.
		createEReference(tableColumnInfoElementBaseEClass, 0);
		createEReference(tableColumnInfoElementBaseEClass, 1);

		tableColumnInfoElementEClass = createEClass(15);
		// The subclass continues at id 2 and ends at id 9, with references at 2 and 4 and
		// attributes elsewhere.
		createEReference(tableColumnInfoElementEClass, 2);
		createEAttribute(tableColumnInfoElementEClass, 3);
		createEReference(tableColumnInfoElementEClass, 4);
		createEAttribute(tableColumnInfoElementEClass, 5);
		createEAttribute(tableColumnInfoElementEClass, 6);
		createEAttribute(tableColumnInfoElementEClass, 7);
		createEAttribute(tableColumnInfoElementEClass, 8);
		createEAttribute(tableColumnInfoElementEClass, 9);

		tableModificationElementEClass = createEClass(16);
		// Both features are references: the modification map and the nested sub-elements.
		createEReference(tableModificationElementEClass, 0);
		createEReference(tableModificationElementEClass, 1);

		columnHistogramPairValuesEClass = createEClass(17);
		createEAttribute(columnHistogramPairValuesEClass, 0);
		createEAttribute(columnHistogramPairValuesEClass, 1);
		createEAttribute(columnHistogramPairValuesEClass, 2);

		columnHistogramEClass = createEClass(18);
		// The histogram has its reference first, at id 0, and its type attribute second, at id 1.
		createEReference(columnHistogramEClass, 0);
		createEAttribute(columnHistogramEClass, 1);

		etTuningSourceTypeEClass = createEClass(19);
		// The source type base declares only id 0.
		createEAttribute(etTuningSourceTypeEClass, 0);

		etOracleSGASourceTypeEClass = createEClass(20);
		// Each source subclass starts its own features at id 1 because of the inherited type
		// attribute.
		createEAttribute(etOracleSGASourceTypeEClass, 1);

		etdbObjectSourceTypeEClass = createEClass(21);
		createEAttribute(etdbObjectSourceTypeEClass, 1);

		etsqlFileSourceTypeEClass = createEClass(22);
		createEAttribute(etsqlFileSourceTypeEClass, 1);
		// The SQL file source has two features, at ids 1 and 2.
		createEAttribute(etsqlFileSourceTypeEClass, 2);

		// Create enums
		etEnumSourceTypeEEnum = createEEnum(23);
		// Enum ids continue after the last class id, 22, in a single sequence shared by every
		// classifier in the package.
		etEnumCaseExecutionEEnum = createEEnum(24);
		etEnumMarkerTypeEEnum = createEEnum(25);
		etEnumExecutionMetricsEEnum = createEEnum(26);
		etEnumOptimizationStateEEnum = createEEnum(27);
		etEnumIndexOptimizationStateEEnum = createEEnum(28);
		etTuningCaseTypeEEnum = createEEnum(29);

		// Create data types
		enumServerTypeEDataType = createEDataType(30);
		// The data type ids run from 30 to 42. Their order here, not the order of the fields, sets
		// their positions in the classifier list.
		enumHintTypeEDataType = createEDataType(31);
		enumStatisticsEDataType = createEDataType(32);
		enumTableColumnInfoEDataType = createEDataType(33);
		enumTableModificationEDataType = createEDataType(34);
		enumSkewConditionTypeEDataType = createEDataType(35);
		enumSkewScaleEDataType = createEDataType(36);
		enumColumnStatisticsStatusEDataType = createEDataType(37);
		enumHistogramTypeEDataType = createEDataType(38);
		enumPlanGuideTypeEDataType = createEDataType(39);
		iPathEDataType = createEDataType(40);
		iStatementContainerEDataType = createEDataType(41);
		objectIdentifierEDataType = createEDataType(42);
	}

	/**
	 * Per-instance guard matching isCreated, so supertypes, operations and enum literals are never
	 * added twice.
	 */
	private boolean isInitialized = false;

	/**
	 * Must run after createPackageContents, because every getter used here dereferences the
	 * objects created there. It fills in names, types, bounds, flags, supertypes, operations and
	 * enum literals. It also expects the diagram package to be registered already, which init
	 * ensures through DiagramPackage.eINSTANCE.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName("model");
		// The name and prefix are both set to model.
		setNsPrefix("model");
		// This URI must equal the string used as the registry key in init. Otherwise later init
		// calls and cross-package lookups would not find this package.
		setNsURI("com/lanronia/sqltuner/core/model");

		// Obtain other dependent packages
		DiagramPackage theDiagramPackage = (DiagramPackage)EPackage.Registry.INSTANCE.getEPackage("com/lanronia/diagram/emf");

		// Add supertypes to classes
		etTuningCaseEClass.getESuperTypes().add(this.getETTuningTarget());
		// The case source inherits processed and name here, which is why its own feature ids
		// started at 2 in createPackageContents.
		etCaseSourceEClass.getESuperTypes().add(this.getETTuningTarget());
		// The column info element inherits infoMap and subElements from its base class, so its own
		// ids begin at 2.
		tableColumnInfoElementEClass.getESuperTypes().add(this.getTableColumnInfoElementBase());
		// All three source classes inherit the type attribute, so their own features begin at id
		// 1.
		etOracleSGASourceTypeEClass.getESuperTypes().add(this.getETTuningSourceType());
		etdbObjectSourceTypeEClass.getESuperTypes().add(this.getETTuningSourceType());
		etsqlFileSourceTypeEClass.getESuperTypes().add(this.getETTuningSourceType());

		// Initialize classes and features; add operations and parameters
		initEClass(statsMapEntryEClass, Map.Entry.class, "StatsMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		// Arguments after the feature are: type, name, default literal, lower bound, upper bound,
		// container class, then the transient, volatile, changeable, unsettable, id, unique,
		// derived and ordered flags. Here the key is a required single value of the execution
		// metrics enum, with an empty default literal.
		initEAttribute(getStatsMapEntry_Key(), this.getETEnumExecutionMetrics(), "key", "", 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The map value is a required BigDecimal. A case's statistics are thus an EMap from
		// ETEnumExecutionMetrics to BigDecimal, and putting an existing key replaces its entry.
		initEAttribute(getStatsMapEntry_Value(), ecorePackage.getEBigDecimal(), "value", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(skewMapEntryEClass, Map.Entry.class, "SkewMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		// The key uses the EnumSkewScale data type, and the value is an Integer object rather than
		// a primitive int.
		initEAttribute(getSkewMapEntry_Key(), this.getEnumSkewScale(), "key", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getSkewMapEntry_Value(), ecorePackage.getEIntegerObject(), "value", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableModificationMapEntryEClass, Map.Entry.class, "TableModificationMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		// The key uses the EnumTableModification data type, and the value is a plain String.
		initEAttribute(getTableModificationMapEntry_Key(), this.getEnumTableModification(), "key", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableModificationMapEntry_Value(), ecorePackage.getEString(), "value", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(statisticsMapEntryEClass, Map.Entry.class, "StatisticsMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		// The key uses EnumStatistics; this is the entry type of a table statistics element's
		// statisticMap.
		initEAttribute(getStatisticsMapEntry_Key(), this.getEnumStatistics(), "key", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getStatisticsMapEntry_Value(), ecorePackage.getEString(), "value", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableColumnMapEntryEClass, Map.Entry.class, "TableColumnMapEntry", !IS_ABSTRACT, !IS_INTERFACE, !IS_GENERATED_INSTANCE_CLASS);
		// The key uses EnumTableColumnInfo; this is the entry type of the column info base class's
		// infoMap.
		initEAttribute(getTableColumnMapEntry_Key(), this.getEnumTableColumnInfo(), "key", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnMapEntry_Value(), ecorePackage.getEString(), "value", null, 1, 1, Map.Entry.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IS_GENERATED_INSTANCE_CLASS marks ETTuningJob as a model interface. In contrast, the
		// map-entry classes above use the existing Map.Entry type.
		initEClass(etTuningJobEClass, ETTuningJob.class, "ETTuningJob", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Bounds 1 and 1 make the name required, with an empty-string default.
		initEAttribute(getETTuningJob_Name(), ecorePackage.getEString(), "name", "", 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_DatasourceID(), ecorePackage.getEString(), "datasourceID", null, 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is a required int whose default literal -1 is parsed when the default value is
		// needed.
		initEAttribute(getETTuningJob_IterationsNumber(), ecorePackage.getEInt(), "iterationsNumber", "-1", 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This optional int defaults to the literal 64, which is parsed to an int.
		initEAttribute(getETTuningJob_FilterStyle(), ecorePackage.getEInt(), "filterStyle", "64", 0, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The server name, datasource alias, server type and server version are flagged derived
		// but are neither transient nor volatile.
		initEAttribute(getETTuningJob_ServerName(), ecorePackage.getEString(), "serverName", "", 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_DatasourceAlias(), ecorePackage.getEString(), "datasourceAlias", "", 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// The default literal NOTFOUND is converted to an EnumServerType value through the factory
		// for this data type.
		initEAttribute(getETTuningJob_ServerType(), this.getEnumServerType(), "serverType", "NOTFOUND", 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_ServerVersion(), ecorePackage.getEString(), "serverVersion", "", 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_ParsingUser(), ecorePackage.getEString(), "parsingUser", null, 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_Catalog(), ecorePackage.getEString(), "catalog", null, 0, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Upper bound -1 means unbounded. Because the reference is containment, adding a case here
		// removes it from any previous container.
		initEReference(getETTuningJob_TuningCases(), this.getETTuningCase(), null, "tuningCases", null, 0, -1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// These boolean flags have no default literal, so an unset primitive boolean reads as
		// false.
		initEAttribute(getETTuningJob_GenerateCases(), ecorePackage.getEBoolean(), "generateCases", null, 0, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_DetailAnalysis(), ecorePackage.getEBoolean(), "detailAnalysis", null, 0, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_ExecutionIterations(), ecorePackage.getEBoolean(), "executionIterations", null, 0, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_SameCount(), ecorePackage.getEBoolean(), "sameCount", null, 0, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningJob_SameOrder(), ecorePackage.getEBoolean(), "sameOrder", null, 0, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The job's schema is required and defaults to an empty string.
		initEAttribute(getETTuningJob_Schema(), ecorePackage.getEString(), "schema", "", 1, 1, ETTuningJob.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The case class is concrete. Its instances also carry the processed and name attributes
		// inherited from ETTuningTarget.
		initEClass(etTuningCaseEClass, ETTuningCase.class, "ETTuningCase", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This containment list is paired with parent. Adding a child sets its parent, and setting
		// a child's parent adds it to that parent's list, so the two ends never disagree.
		initEReference(getETTuningCase_ChildrenCases(), this.getETTuningCase(), this.getETTuningCase_Parent(), "childrenCases", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the container side of the pair and is not composite. A case with a null parent
		// is a root case, normally held in a job's tuningCases.
		initEReference(getETTuningCase_Parent(), this.getETTuningCase(), this.getETTuningCase_ChildrenCases(), "parent", null, 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_Statement(), ecorePackage.getEString(), "statement", null, 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The executable statement and display text are required, derived, and default to empty
		// strings.
		initEAttribute(getETTuningCase_ExecutableStatement(), ecorePackage.getEString(), "executableStatement", "", 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_DisplayText(), ecorePackage.getEString(), "displayText", "", 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// The cost is a Float object, so an absent cost is represented as null rather than 0.
		initEAttribute(getETTuningCase_Cost(), ecorePackage.getEFloatObject(), "cost", null, 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Bounds 1 and 1 with containment mean each case must own one source for validation to
		// pass.
		initEReference(getETTuningCase_Source(), this.getETCaseSource(), null, "source", null, 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getETTuningCase_BindVariables(), this.getETBindVariable(), null, "bindVariables", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A new case is valid unless it is changed. The non-unique flag has no effect on a
		// single-valued attribute.
		initEAttribute(getETTuningCase_Valid(), ecorePackage.getEBoolean(), "valid", "true", 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_Transformable(), ecorePackage.getEBoolean(), "transformable", null, 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unsettable, so unset restores the default and isSet reports false. This distinguishes a
		// never-set state from an explicitly set one.
		initEAttribute(getETTuningCase_ExecutionState(), this.getETEnumCaseExecution(), "executionState", "", 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_Selected(), ecorePackage.getEBoolean(), "selected", "true", 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getETTuningCase_Markers(), this.getCaseMarker(), null, "markers", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the only unsettable containment list on the case. Unsetting it empties the map
		// and clears its isSet state.
		initEReference(getETTuningCase_Statistics(), this.getStatsMapEntry(), null, "statistics", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_OptimizationState(), this.getETEnumOptimizationState(), "optimizationState", "", 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_IndexOptimizationState(), this.getETEnumIndexOptimizationState(), "indexOptimizationState", null, 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_HintType(), this.getEnumHintType(), "hintType", null, 1, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Despite its name this attribute is not flagged as an id, so it plays no part in object
		// identity or resource fragments.
		initEAttribute(getETTuningCase_Id(), ecorePackage.getEString(), "id", null, 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, !IS_ORDERED);
		// Multi-valued and non-unique, so the same statement may appear more than once. The
		// cleanupStatements list on the next line has the same settings.
		initEAttribute(getETTuningCase_SetupStatements(), ecorePackage.getEString(), "setupStatements", "", 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_CleanupStatements(), ecorePackage.getEString(), "cleanupStatements", "", 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_Type(), this.getETTuningCaseType(), "type", "", 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_Schema(), ecorePackage.getEString(), "schema", "", 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_Catalog(), ecorePackage.getEString(), "catalog", "", 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This reference is typed by a class from the diagram package. If that package was not
		// registered, theDiagramPackage would be null and this line would throw.
		initEReference(getETTuningCase_Query(), theDiagramPackage.getRootQuery(), null, "query", null, 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getETTuningCase_TableStats(), this.getTableStatisticsElement(), null, "tableStats", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getETTuningCase_ColumnStats(), this.getTableColumnInfoElement(), null, "columnStats", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getETTuningCase_Outlines(), this.getETOutline(), null, "outlines", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getETTuningCase_PlanGuides(), this.getETPlanGuide(), null, "planGuides", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Unlike the other case references, this one is not containment and resolves proxies. The
		// indexes stay owned elsewhere, possibly in another resource, and are resolved on access.
		initEReference(getETTuningCase_Indexes(), theDiagramPackage.getIndex(), null, "indexes", null, 0, -1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningCase_SqlId(), ecorePackage.getEString(), "sqlId", null, 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The child number is an Integer object, so an absent value can be null.
		initEAttribute(getETTuningCase_ChildNo(), ecorePackage.getEIntegerObject(), "childNo", null, 0, 1, ETTuningCase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(etCaseSourceEClass, ETCaseSource.class, "ETCaseSource", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Transient, so the statement containers are left out when a resource is saved and must be
		// rebuilt after loading.
		initEAttribute(getETCaseSource_Statements(), this.getIStatementContainer(), "statements", "", 0, -1, ETCaseSource.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETCaseSource_SqlText(), ecorePackage.getEString(), "sqlText", null, 0, 1, ETCaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETCaseSource_SqlId(), ecorePackage.getEString(), "sqlId", null, 0, 1, ETCaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETCaseSource_ChildNo(), ecorePackage.getEIntegerObject(), "childNo", null, 0, 1, ETCaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient and unsettable with default false: it is never saved, and isSet shows whether
		// it was set explicitly.
		initEAttribute(getETCaseSource_GenerateForced(), ecorePackage.getEBoolean(), "generateForced", "false", 1, 1, ETCaseSource.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETCaseSource_Catalog(), ecorePackage.getEString(), "catalog", null, 0, 1, ETCaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETCaseSource_Schema(), ecorePackage.getEString(), "schema", null, 0, 1, ETCaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This containment is optional. It holds one instance of the source type base class or any
		// of its three subclasses.
		initEReference(getETCaseSource_SourceType(), this.getETTuningSourceType(), null, "sourceType", null, 0, 1, ETCaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This is the same ETBindVariable type as the case's bindVariables. Containment lets a
		// given variable object sit in only one of these lists at a time.
		initEReference(getETCaseSource_GlobalBindVariables(), this.getETBindVariable(), null, "globalBindVariables", null, 0, -1, ETCaseSource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(etBindVariableEClass, ETBindVariable.class, "ETBindVariable", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getETBindVariable_Name(), ecorePackage.getEString(), "name", "", 1, 1, ETBindVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETBindVariable_Type(), ecorePackage.getEString(), "type", null, 1, 1, ETBindVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// EJavaObject lets the value hold any Java object, which is why the type is kept
		// separately as a string.
		initEAttribute(getETBindVariable_Value(), ecorePackage.getEJavaObject(), "value", null, 0, 1, ETBindVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETBindVariable_UseNull(), ecorePackage.getEBoolean(), "useNull", null, 0, 1, ETBindVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The position is a primitive int, so an unset position reads as 0.
		initEAttribute(getETBindVariable_Position(), ecorePackage.getEInt(), "position", null, 0, 1, ETBindVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETBindVariable_Schema(), ecorePackage.getEString(), "schema", null, 0, 1, ETBindVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETBindVariable_Object(), ecorePackage.getEString(), "object", null, 0, 1, ETBindVariable.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(caseMarkerEClass, CaseMarker.class, "CaseMarker", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A marker requires a type and a message; the variable name is optional.
		initEAttribute(getCaseMarker_Type(), this.getETEnumMarkerType(), "type", null, 1, 1, CaseMarker.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCaseMarker_Message(), ecorePackage.getEString(), "message", null, 1, 1, CaseMarker.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getCaseMarker_VariableName(), ecorePackage.getEString(), "variableName", null, 0, 1, CaseMarker.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// IS_ABSTRACT means the factory cannot instantiate this class. Only its subclasses, the
		// tuning case and the case source, have instances.
		initEClass(etTuningTargetEClass, ETTuningTarget.class, "ETTuningTarget", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getETTuningTarget_Processed(), ecorePackage.getEBoolean(), "processed", null, 1, 1, ETTuningTarget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETTuningTarget_Name(), ecorePackage.getEString(), "name", null, 1, 1, ETTuningTarget.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(etOutlineEClass, ETOutline.class, "ETOutline", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Category, name, enabled and sqlStatement are unsettable, so each can be unset separately
		// from holding its default.
		initEAttribute(getETOutline_Category(), ecorePackage.getEString(), "category", "", 0, 1, ETOutline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETOutline_Name(), ecorePackage.getEString(), "name", null, 0, 1, ETOutline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETOutline_Enabled(), ecorePackage.getEBoolean(), "enabled", null, 0, 1, ETOutline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETOutline_SqlStatement(), ecorePackage.getEString(), "sqlStatement", null, 0, 1, ETOutline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Hints default to an empty string and are not unsettable, unlike the four attributes
		// above.
		initEAttribute(getETOutline_Hints(), ecorePackage.getEString(), "hints", "", 0, 1, ETOutline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETOutline_Dropped(), ecorePackage.getEBoolean(), "dropped", null, 0, 1, ETOutline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The literal false is the explicit default for currentlyEnabled.
		initEAttribute(getETOutline_CurrentlyEnabled(), ecorePackage.getEBoolean(), "currentlyEnabled", "false", 0, 1, ETOutline.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(etPlanGuideEClass, ETPlanGuide.class, "ETPlanGuide", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The plan id is an unsettable int, so isSet tells a never-assigned plan id apart from one
		// explicitly set to 0.
		initEAttribute(getETPlanGuide_PlanId(), ecorePackage.getEInt(), "planId", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_Name(), ecorePackage.getEString(), "name", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_SqlStatement(), ecorePackage.getEString(), "sqlStatement", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The plan guide type uses the EnumPlanGuideType data type and is unsettable like the
		// three attributes above.
		initEAttribute(getETPlanGuide_Type(), this.getEnumPlanGuideType(), "type", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_ModuleOrBatch(), ecorePackage.getEString(), "moduleOrBatch", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_Params(), ecorePackage.getEString(), "params", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_Hints(), ecorePackage.getEString(), "hints", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_Disabled(), ecorePackage.getEBoolean(), "disabled", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_Dropped(), ecorePackage.getEBoolean(), "dropped", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETPlanGuide_ValidationMsg(), ecorePackage.getEString(), "validationMsg", null, 0, 1, ETPlanGuide.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableStatisticsElementEClass, TableStatisticsElement.class, "TableStatisticsElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getTableStatisticsElement_Status(), ecorePackage.getEString(), "status", null, 0, 1, TableStatisticsElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableStatisticsElement_Monitoring(), ecorePackage.getEBoolean(), "monitoring", null, 0, 1, TableStatisticsElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableStatisticsElement_CanAccessStatistics(), ecorePackage.getEBoolean(), "canAccessStatistics", null, 0, 1, TableStatisticsElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableStatisticsElement_DatasourceID(), ecorePackage.getEString(), "datasourceID", null, 0, 1, TableStatisticsElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The modifications are a containment list of TableModificationElement objects, each
		// holding its own map and nested elements.
		initEReference(getTableStatisticsElement_ModificationMapList(), this.getTableModificationElement(), null, "modificationMapList", null, 0, -1, TableStatisticsElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The statistics map is an EMap from EnumStatistics to String, using the
		// StatisticsMapEntry class.
		initEReference(getTableStatisticsElement_StatisticMap(), this.getStatisticsMapEntry(), null, "statisticMap", null, 0, -1, TableStatisticsElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// A null return type declares a void operation. This only records the signature in the
		// metadata, and parameters are appended in the order index, tableModificationType, value.
		EOperation op = addEOperation(tableStatisticsElementEClass, null, "addModification", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "index", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getEnumTableModification(), "tableModificationType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		// This is the first of two operations named getValueForModification. It takes only the
		// modification type, while the next one also takes an index.
		op = addEOperation(tableStatisticsElementEClass, ecorePackage.getEString(), "getValueForModification", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getEnumTableModification(), "tableModificationType", 0, 1, IS_UNIQUE, IS_ORDERED);

		op = addEOperation(tableStatisticsElementEClass, ecorePackage.getEString(), "getValueForModification", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "index", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getEnumTableModification(), "tableModificationType", 0, 1, IS_UNIQUE, IS_ORDERED);

		// This operation takes no parameters and returns an int.
		addEOperation(tableStatisticsElementEClass, ecorePackage.getEInt(), "getModificationListSize", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(tableStatisticsElementEClass, ecorePackage.getEString(), "getModificationStatus", 0, 1, IS_UNIQUE, IS_ORDERED);

		// This void operation takes four parameters in the order index, position,
		// tableModificationType, value.
		op = addEOperation(tableStatisticsElementEClass, null, "addSubModification", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "index", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEInt(), "position", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getEnumTableModification(), "tableModificationType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, ecorePackage.getEString(), "value", 0, 1, IS_UNIQUE, IS_ORDERED);

		// The base class is concrete, so plain base instances can be created as well as the
		// subclass.
		initEClass(tableColumnInfoElementBaseEClass, TableColumnInfoElementBase.class, "TableColumnInfoElementBase", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEReference(getTableColumnInfoElementBase_InfoMap(), this.getTableColumnMapEntry(), null, "infoMap", null, 0, -1, TableColumnInfoElementBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This recursive containment of the same class builds a tree of info elements, each owning
		// its children.
		initEReference(getTableColumnInfoElementBase_SubElements(), this.getTableColumnInfoElementBase(), null, "subElements", null, 0, -1, TableColumnInfoElementBase.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tableColumnInfoElementEClass, TableColumnInfoElement.class, "TableColumnInfoElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Optional containment: each column info element owns at most one histogram.
		initEReference(getTableColumnInfoElement_ColumnHistogram(), this.getColumnHistogram(), null, "columnHistogram", null, 0, 1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnInfoElement_ConditionType(), this.getEnumSkewConditionType(), "conditionType", null, 0, 1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A reference to SkewMapEntry, making the skew scale an EMap from EnumSkewScale to
		// Integer.
		initEReference(getTableColumnInfoElement_SkewScale(), this.getSkewMapEntry(), null, "skewScale", null, 0, -1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnInfoElement_NumRowsInTable(), ecorePackage.getEInt(), "numRowsInTable", null, 0, 1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnInfoElement_NumBlocksForTable(), ecorePackage.getEInt(), "numBlocksForTable", null, 0, 1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnInfoElement_Indexed(), ecorePackage.getEBoolean(), "indexed", null, 0, 1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnInfoElement_DaysValue(), ecorePackage.getEInt(), "daysValue", null, 0, 1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTableColumnInfoElement_StatisticsStatus(), this.getEnumColumnStatisticsStatus(), "statisticsStatus", null, 0, 1, TableColumnInfoElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// The histogram type setter and getter are declared as operations, not as an attribute,
		// and use the EnumHistogramType data type.
		op = addEOperation(tableColumnInfoElementEClass, null, "setColumnHistogramType", 0, 1, IS_UNIQUE, IS_ORDERED);
		addEParameter(op, this.getEnumHistogramType(), "histogramType", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(tableColumnInfoElementEClass, this.getEnumHistogramType(), "getColumnHistogramType", 0, 1, IS_UNIQUE, IS_ORDERED);

		// These two operations take no parameters and return ints.
		addEOperation(tableColumnInfoElementEClass, ecorePackage.getEInt(), "getNumDistinct", 0, 1, IS_UNIQUE, IS_ORDERED);

		addEOperation(tableColumnInfoElementEClass, ecorePackage.getEInt(), "getNumBuckets", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(tableModificationElementEClass, TableModificationElement.class, "TableModificationElement", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The modification map is an EMap from EnumTableModification to String.
		initEReference(getTableModificationElement_Modification(), this.getTableModificationMapEntry(), null, "modification", null, 0, -1, TableModificationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// This recursive containment lets a modification element own nested elements of the same
		// class.
		initEReference(getTableModificationElement_SubElements(), this.getTableModificationElement(), null, "subElements", null, 0, -1, TableModificationElement.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(columnHistogramPairValuesEClass, ColumnHistogramPairValues.class, "ColumnHistogramPairValues", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		initEAttribute(getColumnHistogramPairValues_EndPointNumber(), ecorePackage.getEInt(), "endPointNumber", null, 0, 1, ColumnHistogramPairValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The end point value is a BigInteger, so values beyond the long range are representable.
		initEAttribute(getColumnHistogramPairValues_EndPointValue(), ecorePackage.getEBigInteger(), "endPointValue", null, 0, 1, ColumnHistogramPairValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumnHistogramPairValues_EndPointActualValue(), ecorePackage.getEString(), "endPointActualValue", null, 0, 1, ColumnHistogramPairValues.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(columnHistogramEClass, ColumnHistogram.class, "ColumnHistogram", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The value pairs are a containment list of ColumnHistogramPairValues objects owned by the
		// histogram.
		initEReference(getColumnHistogram_ValuePairs(), this.getColumnHistogramPairValues(), null, "valuePairs", null, 0, -1, ColumnHistogram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getColumnHistogram_HistogramType(), this.getEnumHistogramType(), "histogramType", null, 0, 1, ColumnHistogram.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(etTuningSourceTypeEClass, ETTuningSourceType.class, "ETTuningSourceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The source type enum attribute is optional, with an empty default literal.
		initEAttribute(getETTuningSourceType_Type(), this.getETEnumSourceType(), "type", "", 0, 1, ETTuningSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// This is the single operation on the source type base class; it returns a String.
		addEOperation(etTuningSourceTypeEClass, ecorePackage.getEString(), "getName", 0, 1, IS_UNIQUE, IS_ORDERED);

		initEClass(etOracleSGASourceTypeEClass, ETOracleSGASourceType.class, "ETOracleSGASourceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This is required and, unlike statements on ETCaseSource, not transient, so saving
		// includes it through the factory's string conversion for the data type.
		initEAttribute(getETOracleSGASourceType_Statement(), this.getIStatementContainer(), "statement", null, 1, 1, ETOracleSGASourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(etdbObjectSourceTypeEClass, ETDBObjectSourceType.class, "ETDBObjectSourceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A DB object source must carry exactly one ObjectIdentifier to validate.
		initEAttribute(getETDBObjectSourceType_ObjectIdentifier(), this.getObjectIdentifier(), "objectIdentifier", null, 1, 1, ETDBObjectSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(etsqlFileSourceTypeEClass, ETSQLFileSourceType.class, "ETSQLFileSourceType", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// The path is required and uses the IPath data type; lastModified on the next line is an
		// optional long.
		initEAttribute(getETSQLFileSourceType_Path(), this.getIPath(), "path", null, 1, 1, ETSQLFileSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getETSQLFileSourceType_LastModified(), ecorePackage.getELong(), "lastModified", null, 0, 1, ETSQLFileSourceType.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize enums and add enum literals
		initEEnum(etEnumSourceTypeEEnum, ETEnumSourceType.class, "ETEnumSourceType");
		// Literals are taken from the Java enum constants, and the order of these calls sets their
		// order in the EEnum.
		addEEnumLiteral(etEnumSourceTypeEEnum, ETEnumSourceType.SQLFILE);
		addEEnumLiteral(etEnumSourceTypeEEnum, ETEnumSourceType.DBOBJECT);
		addEEnumLiteral(etEnumSourceTypeEEnum, ETEnumSourceType.ORACLESGA);
		addEEnumLiteral(etEnumSourceTypeEEnum, ETEnumSourceType.CUSTOM);

		initEEnum(etEnumCaseExecutionEEnum, ETEnumCaseExecution.class, "ETEnumCaseExecution");
		// These four literals are the values of a case's unsettable executionState attribute.
		addEEnumLiteral(etEnumCaseExecutionEEnum, ETEnumCaseExecution.READY_TO_EXECUTE);
		addEEnumLiteral(etEnumCaseExecutionEEnum, ETEnumCaseExecution.EXECUTING);
		addEEnumLiteral(etEnumCaseExecutionEEnum, ETEnumCaseExecution.EXECUTED);
		addEEnumLiteral(etEnumCaseExecutionEEnum, ETEnumCaseExecution.NOT_EXECUTABLE);

		initEEnum(etEnumMarkerTypeEEnum, ETEnumMarkerType.class, "ETEnumMarkerType");
		// These nine literals are the values of the required type of a CaseMarker.
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.SEMANTIC);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.APPLICABLE_TRANSFORMATION);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.EXECUTION_FAIL);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.BIND_VARIABLE);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.CACHE_FAIL);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.NO_STATS);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.NOT_APPLICABLE_TRANSFORMATION);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.SEMANTIC_COLUMN);
		addEEnumLiteral(etEnumMarkerTypeEEnum, ETEnumMarkerType.SEMANTIC_TABLE);

		initEEnum(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.class, "ETEnumExecutionMetrics");
		// These eighteen literals are the possible keys of a case's statistics map.
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.ELAPSED_TIME);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.PHYSICAL_READS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.LOGICAL_READS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.CONSISTENT_GETS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.BLOCK_GETS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.ROWS_RETURNED);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.CPU_TIME);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.PARSE_CPU_TIME);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.ROW_SORTS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.MEMORY_SORTS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.DISK_SORTS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.OPEN_CURSORS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.DIRECT_READS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.SORTS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.SORT_TIME);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.SORT_OVERFLOWS);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.MEMORY_USAGE);
		addEEnumLiteral(etEnumExecutionMetricsEEnum, ETEnumExecutionMetrics.WRITES);

		initEEnum(etEnumOptimizationStateEEnum, ETEnumOptimizationState.class, "ETEnumOptimizationState");
		// These three literals are the values of the required optimizationState of a case.
		addEEnumLiteral(etEnumOptimizationStateEEnum, ETEnumOptimizationState.NON_OPTIMIZABLE);
		addEEnumLiteral(etEnumOptimizationStateEEnum, ETEnumOptimizationState.NOT_OPTIMIZED);
		addEEnumLiteral(etEnumOptimizationStateEEnum, ETEnumOptimizationState.OPTIMIZED);

		initEEnum(etEnumIndexOptimizationStateEEnum, ETEnumIndexOptimizationState.class, "ETEnumIndexOptimizationState");
		// These four literals are the values of the optional indexOptimizationState of a case.
		addEEnumLiteral(etEnumIndexOptimizationStateEEnum, ETEnumIndexOptimizationState.NOT_ANALYZED);
		addEEnumLiteral(etEnumIndexOptimizationStateEEnum, ETEnumIndexOptimizationState.OPTIMIZED);
		addEEnumLiteral(etEnumIndexOptimizationStateEEnum, ETEnumIndexOptimizationState.NOT_OPTIMIZED);
		addEEnumLiteral(etEnumIndexOptimizationStateEEnum, ETEnumIndexOptimizationState.UNABLE_TO_OPTIMIZE);

		initEEnum(etTuningCaseTypeEEnum, ETTuningCaseType.class, "ETTuningCaseType");
		// These five literals are the values of the optional type of a case.
		addEEnumLiteral(etTuningCaseTypeEEnum, ETTuningCaseType.SIMPLE);
		addEEnumLiteral(etTuningCaseTypeEEnum, ETTuningCaseType.COST_GROUP);
		addEEnumLiteral(etTuningCaseTypeEEnum, ETTuningCaseType.CHAINED_STATEMENT);
		addEEnumLiteral(etTuningCaseTypeEEnum, ETTuningCaseType.TRANSFORMATION);
		addEEnumLiteral(etTuningCaseTypeEEnum, ETTuningCaseType.SQL_REWRITE);

		// Initialize data types
		initEDataType(enumServerTypeEDataType, EnumServerType.class, "EnumServerType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// IS_SERIALIZABLE lets values of these types be converted to and from strings by the
		// factory when saving. The negated generated flag marks each instance class as an existing
		// Java type, not a model interface.
		initEDataType(enumHintTypeEDataType, EnumHintType.class, "EnumHintType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumStatisticsEDataType, EnumStatistics.class, "EnumStatistics", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumTableColumnInfoEDataType, EnumTableColumnInfo.class, "EnumTableColumnInfo", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumTableModificationEDataType, EnumTableModification.class, "EnumTableModification", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumSkewConditionTypeEDataType, EnumSkewConditionType.class, "EnumSkewConditionType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumSkewScaleEDataType, EnumSkewScale.class, "EnumSkewScale", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumColumnStatisticsStatusEDataType, EnumColumnStatisticsStatus.class, "EnumColumnStatisticsStatus", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumHistogramTypeEDataType, EnumHistogramType.class, "EnumHistogramType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(enumPlanGuideTypeEDataType, EnumPlanGuideType.class, "EnumPlanGuideType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// IPath comes from the Eclipse runtime and types the required path of a SQL file source.
		initEDataType(iPathEDataType, IPath.class, "IPath", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(iStatementContainerEDataType, IStatementContainer.class, "IStatementContainer", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// This is the last data type and types the required identifier of a DB object source.
		initEDataType(objectIdentifierEDataType, ObjectIdentifier.class, "ObjectIdentifier", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource("com/lanronia/sqltuner/core/model");
	}

} //ETTuningPackageImpl
