/*
 * Declares the EMF metadata for a model of tuning jobs, tuning cases, case sources, bind
 * variables, case markers, outlines, plan guides, table and column statistics, histograms and
 * source types. It also covers the map-entry classes, enums and data types those classes use.
 * Integer constants give each classifier an id within the package, and each structural feature an
 * id within its owning class, with a FEATURE_COUNT per class. Abstract getters hand back the
 * matching EClass, EAttribute, EReference, EEnum or EDataType from the single instance in
 * eINSTANCE. The nested Literals interface caches those same objects as constants, so each is
 * fetched once. Feature ids restart at 0 in every class, so an id only means something together
 * with its owning class.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.model.impl.ETTuningPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extends EPackage, so the generic EPackage operations, such as looking up a classifier by name,
 * are available on eINSTANCE alongside the model-specific accessors declared here.
 */
public interface ETTuningPackage extends EPackage {
    /**
     * Package name string; it holds the same text as eNS_PREFIX below.
     */
    String eNAME = "model";

    /**
     * Namespace URI of this package. In EMF this string is what identifies the package in the
     * package registry and in serialized model documents, so editing it changes which saved
     * documents are recognised as belonging to this package.
     */
    String eNS_URI = "com/lanronia/sqltuner/core/model";

    /**
     * Namespace prefix paired with eNS_URI when models are written as XML.
     */
    String eNS_PREFIX = "model";

    /**
     * Set when the JVM initializes this interface, by calling ETTuningPackageImpl.init(). Every
     * Literals constant is read from this instance. Java guarantees the assignment has finished
     * before any Literals constant is computed, because reading eINSTANCE triggers it.
     */
    ETTuningPackage eINSTANCE = ETTuningPackageImpl.init();

    /**
     * Classifier ids take each value 0 to 42 exactly once: 0–22 are classes, 23–29 are EEnums and
     * 30–42 are data types. They are not declared in id order; ET_TUNING_JOB is 5 because the five
     * map-entry classes hold 0 to 4. Any new classifier needs an unused value.
     */
    int ET_TUNING_JOB = 5;

    /**
     * ET_TUNING_TARGET's two feature ids (PROCESSED, NAME) are reused by ET_TUNING_CASE and
     * ET_CASE_SOURCE at the same positions.
     */
    int ET_TUNING_TARGET = 10;

    /**
     * The tuning case class has the largest feature set in the package, ids 0–32.
     */
    int ET_TUNING_CASE = 6;

    int ET_BIND_VARIABLE = 8;

    int CASE_MARKER = 9;

    /**
     * Map-entry classes take the lowest classifier ids, 0 to 4, even though they are declared here
     * between other classes.
     */
    int STATS_MAP_ENTRY = 0;

    int ET_OUTLINE = 11;

    int SKEW_MAP_ENTRY = 1;

    int TABLE_MODIFICATION_MAP_ENTRY = 2;

    /**
     * Each map-entry class has exactly two features, key at 0 and value at 1. That is the shape
     * EMF expects for an entry of an EMap-valued reference, and the same pattern repeats for all
     * five entry classes.
     */
    int STATS_MAP_ENTRY__KEY = 0;

    int STATS_MAP_ENTRY__VALUE = 1;

    /**
     * A FEATURE_COUNT is one past the highest feature id, so a class's ids run from 0 to count
     * minus 1. For STATS_MAP_ENTRY that is ids 0 and 1, count 2.
     */
    int STATS_MAP_ENTRY_FEATURE_COUNT = 2;

    int SKEW_MAP_ENTRY__KEY = 0;

    int SKEW_MAP_ENTRY__VALUE = 1;

    int SKEW_MAP_ENTRY_FEATURE_COUNT = 2;

    int TABLE_MODIFICATION_MAP_ENTRY__KEY = 0;

    int TABLE_MODIFICATION_MAP_ENTRY__VALUE = 1;

    int TABLE_MODIFICATION_MAP_ENTRY_FEATURE_COUNT = 2;

    /**
     * STATISTICS_MAP_ENTRY is declared after the skew and table-modification entries, yet its id 3
     * places it between them and TABLE_COLUMN_MAP_ENTRY at 4.
     */
    int STATISTICS_MAP_ENTRY = 3;

    int STATISTICS_MAP_ENTRY__KEY = 0;

    int STATISTICS_MAP_ENTRY__VALUE = 1;

    int STATISTICS_MAP_ENTRY_FEATURE_COUNT = 2;

    int TABLE_COLUMN_MAP_ENTRY = 4;

    int TABLE_COLUMN_MAP_ENTRY__KEY = 0;

    int TABLE_COLUMN_MAP_ENTRY__VALUE = 1;

    int TABLE_COLUMN_MAP_ENTRY_FEATURE_COUNT = 2;

    /**
     * ET_TUNING_JOB features run 0–16. TUNING_CASES at 10 is the only one whose getter returns an
     * EReference; the other sixteen getters return EAttribute.
     */
    int ET_TUNING_JOB__NAME = 0;

    int ET_TUNING_JOB__DATASOURCE_ID = 1;

    int ET_TUNING_JOB__ITERATIONS_NUMBER = 2;

    int ET_TUNING_JOB__FILTER_STYLE = 3;

    int ET_TUNING_JOB__SERVER_NAME = 4;

    int ET_TUNING_JOB__DATASOURCE_ALIAS = 5;

    int ET_TUNING_JOB__SERVER_TYPE = 6;

    int ET_TUNING_JOB__SERVER_VERSION = 7;

    int ET_TUNING_JOB__PARSING_USER = 8;

    int ET_TUNING_JOB__CATALOG = 9;

    /**
     * Reference from a job to its tuning cases; it sits in the middle of the job's attribute ids
     * rather than at either end.
     */
    int ET_TUNING_JOB__TUNING_CASES = 10;

    int ET_TUNING_JOB__GENERATE_CASES = 11;

    int ET_TUNING_JOB__DETAIL_ANALYSIS = 12;

    int ET_TUNING_JOB__EXECUTION_ITERATIONS = 13;

    int ET_TUNING_JOB__SAME_COUNT = 14;

    int ET_TUNING_JOB__SAME_ORDER = 15;

    int ET_TUNING_JOB__SCHEMA = 16;

    /**
     * Seventeen features: ids 0 through 16.
     */
    int ET_TUNING_JOB_FEATURE_COUNT = 17;

    /**
     * Table statistics element is classifier 13, declared here ahead of the feature ids of the
     * classes numbered before it.
     */
    int TABLE_STATISTICS_ELEMENT = 13;

    int TABLE_COLUMN_INFO_ELEMENT = 15;

    int TABLE_MODIFICATION_ELEMENT = 16;

    int COLUMN_HISTOGRAM_PAIR_VALUES = 17;

    int COLUMN_HISTOGRAM = 18;

    int ET_TUNING_SOURCE_TYPE = 19;

    /**
     * PROCESSED 0 and NAME 1 hold the same values as ET_TUNING_CASE__PROCESSED/NAME and
     * ET_CASE_SOURCE__PROCESSED/NAME. So ids 0 and 1 pick the same-named feature in all three
     * classes, and the other two classes' own features begin at 2.
     */
    int ET_TUNING_TARGET__PROCESSED = 0;

    int ET_TUNING_TARGET__NAME = 1;

    int ET_TUNING_TARGET_FEATURE_COUNT = 2;

    /**
     * Tuning-case feature ids 0–32, count 33. The getters further down are not declared in this
     * order; for example COST is 7 and SELECTED is 13, but their getters appear after the
     * case-source getters.
     */
    int ET_TUNING_CASE__PROCESSED = 0;

    int ET_TUNING_CASE__NAME = 1;

    /**
     * CHILDREN_CASES and PARENT are both EReferences on the case class, so a case points to other
     * model objects through them instead of holding plain values.
     */
    int ET_TUNING_CASE__CHILDREN_CASES = 2;

    int ET_TUNING_CASE__PARENT = 3;

    int ET_TUNING_CASE__STATEMENT = 4;

    int ET_TUNING_CASE__EXECUTABLE_STATEMENT = 5;

    int ET_TUNING_CASE__DISPLAY_TEXT = 6;

    int ET_TUNING_CASE__COST = 7;

    int ET_TUNING_CASE__SOURCE = 8;

    /**
     * BIND_VARIABLES is a reference, while its neighbours VALID and TRANSFORMABLE are attributes.
     */
    int ET_TUNING_CASE__BIND_VARIABLES = 9;

    int ET_TUNING_CASE__VALID = 10;

    int ET_TUNING_CASE__TRANSFORMABLE = 11;

    int ET_TUNING_CASE__EXECUTION_STATE = 12;

    int ET_TUNING_CASE__SELECTED = 13;

    int ET_TUNING_CASE__MARKERS = 14;

    /**
     * STATISTICS at 15 is a reference, between the attribute ids for MARKERS-adjacent state and
     * OPTIMIZATION_STATE.
     */
    int ET_TUNING_CASE__STATISTICS = 15;

    int ET_TUNING_CASE__OPTIMIZATION_STATE = 16;

    int ET_TUNING_CASE__INDEX_OPTIMIZATION_STATE = 17;

    int ET_TUNING_CASE__HINT_TYPE = 18;

    int ET_TUNING_CASE__ID = 19;

    int ET_TUNING_CASE__SETUP_STATEMENTS = 20;

    int ET_TUNING_CASE__CLEANUP_STATEMENTS = 21;

    int ET_TUNING_CASE__TYPE = 22;

    int ET_TUNING_CASE__SCHEMA = 23;

    int ET_TUNING_CASE__CATALOG = 24;

    /**
     * Ids 25–30 (QUERY, TABLE_STATS, COLUMN_STATS, OUTLINES, PLAN_GUIDES, INDEXES) all belong to
     * features whose getters return EReference.
     */
    int ET_TUNING_CASE__QUERY = 25;

    int ET_TUNING_CASE__TABLE_STATS = 26;

    int ET_TUNING_CASE__COLUMN_STATS = 27;

    int ET_TUNING_CASE__OUTLINES = 28;

    int ET_TUNING_CASE__PLAN_GUIDES = 29;

    int ET_TUNING_CASE__INDEXES = 30;

    int ET_TUNING_CASE__SQL_ID = 31;

    int ET_TUNING_CASE__CHILD_NO = 32;

    /**
     * Thirty-three features: ids 0 through 32.
     */
    int ET_TUNING_CASE_FEATURE_COUNT = 33;

    /**
     * The case-source classifier id 7 is declared here, after the case feature ids, rather than
     * next to the other classifier ids.
     */
    int ET_CASE_SOURCE = 7;

    /**
     * Case-source features run 0–10, count 11. Of the getters declared for this class, only
     * SourceType (9) and GlobalBindVariables (10) return EReference; the rest return EAttribute.
     */
    int ET_CASE_SOURCE__PROCESSED = 0;

    int ET_CASE_SOURCE__NAME = 1;

    int ET_CASE_SOURCE__STATEMENTS = 2;

    int ET_CASE_SOURCE__SQL_TEXT = 3;

    int ET_CASE_SOURCE__SQL_ID = 4;

    int ET_CASE_SOURCE__CHILD_NO = 5;

    int ET_CASE_SOURCE__GENERATE_FORCED = 6;

    int ET_CASE_SOURCE__CATALOG = 7;

    int ET_CASE_SOURCE__SCHEMA = 8;

    /**
     * SOURCE_TYPE refers to an object of the tuning-source-type family, whose classifier and
     * feature ids are declared further down.
     */
    int ET_CASE_SOURCE__SOURCE_TYPE = 9;

    int ET_CASE_SOURCE__GLOBAL_BIND_VARIABLES = 10;

    int ET_CASE_SOURCE_FEATURE_COUNT = 11;

    /**
     * Bind-variable features run 0–6, count 7, and every one of their getters returns EAttribute.
     */
    int ET_BIND_VARIABLE__NAME = 0;

    int ET_BIND_VARIABLE__TYPE = 1;

    int ET_BIND_VARIABLE__VALUE = 2;

    int ET_BIND_VARIABLE__USE_NULL = 3;

    int ET_BIND_VARIABLE__POSITION = 4;

    int ET_BIND_VARIABLE__SCHEMA = 5;

    int ET_BIND_VARIABLE__OBJECT = 6;

    int ET_BIND_VARIABLE_FEATURE_COUNT = 7;

    /**
     * Case-marker features are three attributes, ids 0–2.
     */
    int CASE_MARKER__TYPE = 0;

    int CASE_MARKER__MESSAGE = 1;

    int CASE_MARKER__VARIABLE_NAME = 2;

    int CASE_MARKER_FEATURE_COUNT = 3;

    /**
     * Outline features run 0–6, count 7, all attributes.
     */
    int ET_OUTLINE__CATEGORY = 0;

    int ET_OUTLINE__NAME = 1;

    int ET_OUTLINE__ENABLED = 2;

    int ET_OUTLINE__SQL_STATEMENT = 3;

    int ET_OUTLINE__HINTS = 4;

    int ET_OUTLINE__DROPPED = 5;

    int ET_OUTLINE__CURRENTLY_ENABLED = 6;

    int ET_OUTLINE_FEATURE_COUNT = 7;

    /**
     * Plan guide is classifier 12; its ten features run 0–9, and every getter for them returns
     * EAttribute.
     */
    int ET_PLAN_GUIDE = 12;

    int ET_PLAN_GUIDE__PLAN_ID = 0;

    int ET_PLAN_GUIDE__NAME = 1;

    int ET_PLAN_GUIDE__SQL_STATEMENT = 2;

    int ET_PLAN_GUIDE__TYPE = 3;

    int ET_PLAN_GUIDE__MODULE_OR_BATCH = 4;

    int ET_PLAN_GUIDE__PARAMS = 5;

    int ET_PLAN_GUIDE__HINTS = 6;

    int ET_PLAN_GUIDE__DISABLED = 7;

    int ET_PLAN_GUIDE__DROPPED = 8;

    int ET_PLAN_GUIDE__VALIDATION_MSG = 9;

    int ET_PLAN_GUIDE_FEATURE_COUNT = 10;

    /**
     * Table-statistics features 0–3 are attributes. MODIFICATION_MAP_LIST (4) and STATISTIC_MAP
     * (5) are references, per their getters.
     */
    int TABLE_STATISTICS_ELEMENT__STATUS = 0;

    int TABLE_STATISTICS_ELEMENT__MONITORING = 1;

    int TABLE_STATISTICS_ELEMENT__CAN_ACCESS_STATISTICS = 2;

    int TABLE_STATISTICS_ELEMENT__DATASOURCE_ID = 3;

    int TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST = 4;

    int TABLE_STATISTICS_ELEMENT__STATISTIC_MAP = 5;

    int TABLE_STATISTICS_ELEMENT_FEATURE_COUNT = 6;

    /**
     * Classifier 14 with two reference features, INFO_MAP at 0 and SUB_ELEMENTS at 1, and a count
     * of 2.
     */
    int TABLE_COLUMN_INFO_ELEMENT_BASE = 14;

    int TABLE_COLUMN_INFO_ELEMENT_BASE__INFO_MAP = 0;

    int TABLE_COLUMN_INFO_ELEMENT_BASE__SUB_ELEMENTS = 1;

    int TABLE_COLUMN_INFO_ELEMENT_BASE_FEATURE_COUNT = 2;

    /**
     * TABLE_COLUMN_INFO_ELEMENT's ids 0 and 1 repeat the base's INFO_MAP and SUB_ELEMENTS values,
     * so its own features run 2–9. Its count is 2 + 8 = 10, and the eight getters declared for it
     * cover exactly ids 2 through 9.
     */
    int TABLE_COLUMN_INFO_ELEMENT__INFO_MAP = 0;

    int TABLE_COLUMN_INFO_ELEMENT__SUB_ELEMENTS = 1;

    int TABLE_COLUMN_INFO_ELEMENT__COLUMN_HISTOGRAM = 2;

    int TABLE_COLUMN_INFO_ELEMENT__CONDITION_TYPE = 3;

    /**
     * SKEW_SCALE at 4 has an EReference getter, while CONDITION_TYPE at 3 beside it has an
     * EAttribute getter.
     */
    int TABLE_COLUMN_INFO_ELEMENT__SKEW_SCALE = 4;

    int TABLE_COLUMN_INFO_ELEMENT__NUM_ROWS_IN_TABLE = 5;

    int TABLE_COLUMN_INFO_ELEMENT__NUM_BLOCKS_FOR_TABLE = 6;

    int TABLE_COLUMN_INFO_ELEMENT__INDEXED = 7;

    int TABLE_COLUMN_INFO_ELEMENT__DAYS_VALUE = 8;

    int TABLE_COLUMN_INFO_ELEMENT__STATISTICS_STATUS = 9;

    int TABLE_COLUMN_INFO_ELEMENT_FEATURE_COUNT = 10;

    /**
     * Both table-modification features, MODIFICATION and SUB_ELEMENTS, have EReference getters.
     */
    int TABLE_MODIFICATION_ELEMENT__MODIFICATION = 0;

    int TABLE_MODIFICATION_ELEMENT__SUB_ELEMENTS = 1;

    int TABLE_MODIFICATION_ELEMENT_FEATURE_COUNT = 2;

    /**
     * Histogram pair values have three attribute features, ids 0–2.
     */
    int COLUMN_HISTOGRAM_PAIR_VALUES__END_POINT_NUMBER = 0;

    int COLUMN_HISTOGRAM_PAIR_VALUES__END_POINT_VALUE = 1;

    int COLUMN_HISTOGRAM_PAIR_VALUES__END_POINT_ACTUAL_VALUE = 2;

    int COLUMN_HISTOGRAM_PAIR_VALUES_FEATURE_COUNT = 3;

    /**
     * A histogram holds its pairs through the VALUE_PAIRS reference at 0, and HISTOGRAM_TYPE at 1
     * is an attribute.
     */
    int COLUMN_HISTOGRAM__VALUE_PAIRS = 0;

    int COLUMN_HISTOGRAM__HISTOGRAM_TYPE = 1;

    int COLUMN_HISTOGRAM_FEATURE_COUNT = 2;

    /**
     * The source-type class has a single feature, TYPE at 0, so its count is 1. The three classes
     * below build on that count.
     */
    int ET_TUNING_SOURCE_TYPE__TYPE = 0;

    int ET_TUNING_SOURCE_TYPE_FEATURE_COUNT = 1;

    int ET_ORACLE_SGA_SOURCE_TYPE = 20;

    /**
     * The SGA source type reuses the TYPE id and numbers its own features after
     * ET_TUNING_SOURCE_TYPE_FEATURE_COUNT. STATEMENT = 1 + 0 = 1 and count = 1 + 1 = 2. Because
     * these are written as offsets, adding a feature to the source-type count shifts them all at
     * compile time.
     */
    int ET_ORACLE_SGA_SOURCE_TYPE__TYPE = ET_TUNING_SOURCE_TYPE__TYPE;

    int ET_ORACLE_SGA_SOURCE_TYPE__STATEMENT = ET_TUNING_SOURCE_TYPE_FEATURE_COUNT + 0;

    int ET_ORACLE_SGA_SOURCE_TYPE_FEATURE_COUNT = ET_TUNING_SOURCE_TYPE_FEATURE_COUNT + 1;

    int ETDB_OBJECT_SOURCE_TYPE = 21;

    /**
     * Same layout for the DB object source type: OBJECT_IDENTIFIER = 1 + 0 = 1, count = 1 + 1 = 2.
     */
    int ETDB_OBJECT_SOURCE_TYPE__TYPE = ET_TUNING_SOURCE_TYPE__TYPE;

    int ETDB_OBJECT_SOURCE_TYPE__OBJECT_IDENTIFIER = ET_TUNING_SOURCE_TYPE_FEATURE_COUNT + 0;

    int ETDB_OBJECT_SOURCE_TYPE_FEATURE_COUNT = ET_TUNING_SOURCE_TYPE_FEATURE_COUNT + 1;

    int ETSQL_FILE_SOURCE_TYPE = 22;

    int ETSQL_FILE_SOURCE_TYPE__TYPE = ET_TUNING_SOURCE_TYPE__TYPE;

    /**
     * The SQL file source type adds two features: PATH = 1 + 0 = 1, LAST_MODIFIED = 1 + 1 = 2,
     * count = 1 + 2 = 3.
     */
    int ETSQL_FILE_SOURCE_TYPE__PATH = ET_TUNING_SOURCE_TYPE_FEATURE_COUNT + 0;

    int ETSQL_FILE_SOURCE_TYPE__LAST_MODIFIED = ET_TUNING_SOURCE_TYPE_FEATURE_COUNT + 1;

    int ETSQL_FILE_SOURCE_TYPE_FEATURE_COUNT = ET_TUNING_SOURCE_TYPE_FEATURE_COUNT + 2;

    /**
     * The three plain data types take the last ids, 40–42, after the enum-named data types 30–39.
     */
    int IPATH = 40;

    int ISTATEMENT_CONTAINER = 41;

    int OBJECT_IDENTIFIER = 42;

    /**
     * The ENUM_* classifiers (ids 30–39) have getters declared to return EDataType, while the
     * ET_ENUM_* classifiers and ET_TUNING_CASE_TYPE (23–29) have getters declared to return EEnum.
     */
    int ENUM_HINT_TYPE = 31;

    int ENUM_STATISTICS = 32;

    int ENUM_TABLE_COLUMN_INFO = 33;

    int ENUM_TABLE_MODIFICATION = 34;

    int ENUM_SKEW_CONDITION_TYPE = 35;

    int ENUM_SKEW_SCALE = 36;

    int ENUM_COLUMN_STATISTICS_STATUS = 37;

    int ENUM_HISTOGRAM_TYPE = 38;

    int ENUM_PLAN_GUIDE_TYPE = 39;

    /**
     * ENUM_SERVER_TYPE is declared last among the ENUM_* constants but holds the lowest of their
     * ids, 30.
     */
    int ENUM_SERVER_TYPE = 30;

    /**
     * EEnum ids 23–29 follow directly after the last class id, 22.
     */
    int ET_ENUM_SOURCE_TYPE = 23;

    int ET_ENUM_CASE_EXECUTION = 24;

    int ET_ENUM_MARKER_TYPE = 25;

    int ET_ENUM_EXECUTION_METRICS = 26;

    int ET_ENUM_OPTIMIZATION_STATE = 27;

    int ET_ENUM_INDEX_OPTIMIZATION_STATE = 28;

    int ET_TUNING_CASE_TYPE = 29;

    /**
     * Each getter returns the metadata object for the classifier or feature whose int id is
     * declared above. The int ids suit switch statements, while these objects suit reflective
     * calls such as EObject.eGet and eSet.
     */
    EClass getETTuningJob();

    EAttribute getETTuningJob_Name();

    EAttribute getETTuningJob_DatasourceID();

    EAttribute getETTuningJob_IterationsNumber();

    EAttribute getETTuningJob_FilterStyle();

    EAttribute getETTuningJob_ServerName();

    EAttribute getETTuningJob_DatasourceAlias();

    EAttribute getETTuningJob_ServerType();

    EAttribute getETTuningJob_ServerVersion();

    EAttribute getETTuningJob_ParsingUser();

    EAttribute getETTuningJob_Catalog();

    /**
     * The one reference among the job getters; the others all return EAttribute.
     */
    EReference getETTuningJob_TuningCases();

    EAttribute getETTuningJob_GenerateCases();

    EAttribute getETTuningJob_DetailAnalysis();

    EAttribute getETTuningJob_ExecutionIterations();

    EAttribute getETTuningJob_SameCount();

    EAttribute getETTuningJob_SameOrder();

    EAttribute getETTuningJob_Schema();

    /**
     * The tuning-case getters are split into two blocks. Schema, Selected, Markers, Cost and
     * Source are declared after the case-source getters, so getter order is no guide to feature
     * ids.
     */
    EClass getETTuningCase();

    /**
     * Children and parent are both EReferences, matching CHILDREN_CASES (2) and PARENT (3).
     */
    EReference getETTuningCase_ChildrenCases();

    EReference getETTuningCase_Parent();

    EAttribute getETTuningCase_Statement();

    EAttribute getETTuningCase_ExecutableStatement();

    EAttribute getETTuningCase_DisplayText();

    EReference getETTuningCase_BindVariables();

    EAttribute getETTuningCase_Valid();

    EAttribute getETTuningCase_Transformable();

    EAttribute getETTuningCase_ExecutionState();

    EReference getETTuningCase_Statistics();

    EAttribute getETTuningCase_OptimizationState();

    EAttribute getETTuningCase_IndexOptimizationState();

    EAttribute getETTuningCase_HintType();

    EAttribute getETTuningCase_Id();

    EAttribute getETTuningCase_SetupStatements();

    EAttribute getETTuningCase_CleanupStatements();

    EAttribute getETTuningCase_Type();

    EAttribute getETTuningCase_Catalog();

    /**
     * Query through Indexes are the six EReference getters for ids 25–30.
     */
    EReference getETTuningCase_Query();

    EReference getETTuningCase_TableStats();

    EReference getETTuningCase_ColumnStats();

    EReference getETTuningCase_Outlines();

    EReference getETTuningCase_PlanGuides();

    EReference getETTuningCase_Indexes();

    EAttribute getETTuningCase_SqlId();

    EAttribute getETTuningCase_ChildNo();

    /**
     * Case-source getters start at Statements (id 2); nothing between here and
     * getETCaseSource_GlobalBindVariables covers ids 0 and 1.
     */
    EClass getETCaseSource();

    EAttribute getETCaseSource_Statements();

    EAttribute getETCaseSource_SqlText();

    EAttribute getETCaseSource_SqlId();

    EAttribute getETCaseSource_ChildNo();

    EAttribute getETCaseSource_GenerateForced();

    EAttribute getETCaseSource_Catalog();

    EAttribute getETCaseSource_Schema();

    /**
     * SourceType and GlobalBindVariables are the case source's two reference getters.
     */
    EReference getETCaseSource_SourceType();

    EReference getETCaseSource_GlobalBindVariables();

    /**
     * The second tuning-case block, covering SCHEMA (23), SELECTED (13), MARKERS (14), COST (7)
     * and SOURCE (8).
     */
    EAttribute getETTuningCase_Schema();

    EAttribute getETTuningCase_Selected();

    EReference getETTuningCase_Markers();

    EAttribute getETTuningCase_Cost();

    EReference getETTuningCase_Source();

    /**
     * Seven bind-variable attribute getters, matching ids 0–6.
     */
    EClass getETBindVariable();

    EAttribute getETBindVariable_Name();

    EAttribute getETBindVariable_Type();

    EAttribute getETBindVariable_Value();

    EAttribute getETBindVariable_UseNull();

    EAttribute getETBindVariable_Position();

    EAttribute getETBindVariable_Schema();

    EAttribute getETBindVariable_Object();

    /**
     * Three marker attribute getters, matching ids 0–2.
     */
    EClass getCaseMarker();

    EAttribute getCaseMarker_Type();

    EAttribute getCaseMarker_Message();

    EAttribute getCaseMarker_VariableName();

    /**
     * The map-entry getters come in key/value pairs, matching the two feature ids every entry
     * class has.
     */
    EClass getStatsMapEntry();

    EAttribute getStatsMapEntry_Key();

    EAttribute getStatsMapEntry_Value();

    /**
     * The two target getters return EAttribute and correspond to ids 0 and 1, the values
     * ET_TUNING_CASE and ET_CASE_SOURCE also use for PROCESSED and NAME.
     */
    EClass getETTuningTarget();

    EAttribute getETTuningTarget_Processed();

    EAttribute getETTuningTarget_Name();

    /**
     * Seven outline attribute getters, ids 0–6.
     */
    EClass getETOutline();

    EAttribute getETOutline_Category();

    EAttribute getETOutline_Name();

    EAttribute getETOutline_Enabled();

    EAttribute getETOutline_SqlStatement();

    EAttribute getETOutline_Hints();

    EAttribute getETOutline_Dropped();

    EAttribute getETOutline_CurrentlyEnabled();

    /**
     * Ten plan-guide attribute getters, ids 0–9.
     */
    EClass getETPlanGuide();

    EAttribute getETPlanGuide_PlanId();

    EAttribute getETPlanGuide_Name();

    EAttribute getETPlanGuide_SqlStatement();

    EAttribute getETPlanGuide_Type();

    EAttribute getETPlanGuide_ModuleOrBatch();

    EAttribute getETPlanGuide_Params();

    EAttribute getETPlanGuide_Hints();

    EAttribute getETPlanGuide_Disabled();

    EAttribute getETPlanGuide_Dropped();

    EAttribute getETPlanGuide_ValidationMsg();

    EClass getSkewMapEntry();

    EAttribute getSkewMapEntry_Key();

    EAttribute getSkewMapEntry_Value();

    EClass getTableModificationMapEntry();

    EAttribute getTableModificationMapEntry_Key();

    EAttribute getTableModificationMapEntry_Value();

    EClass getStatisticsMapEntry();

    EAttribute getStatisticsMapEntry_Key();

    EAttribute getStatisticsMapEntry_Value();

    EClass getTableColumnMapEntry();

    EAttribute getTableColumnMapEntry_Key();

    EAttribute getTableColumnMapEntry_Value();

    /**
     * Four attribute getters followed by the two reference getters ModificationMapList and
     * StatisticMap.
     */
    EClass getTableStatisticsElement();

    EAttribute getTableStatisticsElement_Status();

    EAttribute getTableStatisticsElement_Monitoring();

    EAttribute getTableStatisticsElement_CanAccessStatistics();

    EAttribute getTableStatisticsElement_DatasourceID();

    EReference getTableStatisticsElement_ModificationMapList();

    EReference getTableStatisticsElement_StatisticMap();

    /**
     * Eight getters for the column info element's own features, ids 2–9. ColumnHistogram and
     * SkewScale return EReference; the other six return EAttribute.
     */
    EClass getTableColumnInfoElement();

    EReference getTableColumnInfoElement_ColumnHistogram();

    EAttribute getTableColumnInfoElement_ConditionType();

    EReference getTableColumnInfoElement_SkewScale();

    EAttribute getTableColumnInfoElement_NumRowsInTable();

    EAttribute getTableColumnInfoElement_NumBlocksForTable();

    EAttribute getTableColumnInfoElement_Indexed();

    EAttribute getTableColumnInfoElement_DaysValue();

    EAttribute getTableColumnInfoElement_StatisticsStatus();

    /**
     * Both getters return EReference, matching MODIFICATION (0) and SUB_ELEMENTS (1).
     */
    EClass getTableModificationElement();

    EReference getTableModificationElement_Modification();

    EReference getTableModificationElement_SubElements();

    /**
     * Three histogram pair attribute getters, ids 0–2.
     */
    EClass getColumnHistogramPairValues();

    EAttribute getColumnHistogramPairValues_EndPointNumber();

    EAttribute getColumnHistogramPairValues_EndPointValue();

    EAttribute getColumnHistogramPairValues_EndPointActualValue();

    /**
     * ValuePairs is a reference and HistogramType an attribute.
     */
    EClass getColumnHistogram();

    EReference getColumnHistogram_ValuePairs();

    EAttribute getColumnHistogram_HistogramType();

    /**
     * The source-type class whose TYPE id (0) and count (1) the SGA, DB object and SQL file source
     * types build on.
     */
    EClass getETTuningSourceType();

    EAttribute getETTuningSourceType_Type();

    /**
     * Each of the three source-type getters below covers only that class's added features, at ids
     * from 1 upward.
     */
    EClass getETOracleSGASourceType();

    EAttribute getETOracleSGASourceType_Statement();

    EClass getETDBObjectSourceType();

    EAttribute getETDBObjectSourceType_ObjectIdentifier();

    EClass getETSQLFileSourceType();

    EAttribute getETSQLFileSourceType_Path();

    EAttribute getETSQLFileSourceType_LastModified();

    /**
     * The base class's two reference getters correspond to ids 0 and 1, which
     * TABLE_COLUMN_INFO_ELEMENT repeats.
     */
    EClass getTableColumnInfoElementBase();

    EReference getTableColumnInfoElementBase_InfoMap();

    EReference getTableColumnInfoElementBase_SubElements();

    /**
     * Data-type getters for ids 40–42, declared first here although their ids come last.
     */
    EDataType getIPath();

    EDataType getIStatementContainer();

    EDataType getObjectIdentifier();

    /**
     * The ENUM_* getters return EDataType, for ids 30–39.
     */
    EDataType getEnumHintType();

    EDataType getEnumStatistics();

    EDataType getEnumTableColumnInfo();

    EDataType getEnumTableModification();

    EDataType getEnumSkewConditionType();

    EDataType getEnumSkewScale();

    EDataType getEnumColumnStatisticsStatus();

    EDataType getEnumHistogramType();

    EDataType getEnumPlanGuideType();

    EDataType getEnumServerType();

    /**
     * EEnum getters for ids 23–29.
     */
    EEnum getETEnumSourceType();

    EEnum getETEnumCaseExecution();

    EEnum getETEnumMarkerType();

    EEnum getETEnumExecutionMetrics();

    EEnum getETEnumOptimizationState();

    EEnum getETEnumIndexOptimizationState();

    EEnum getETTuningCaseType();

    /**
     * Returns the factory belonging to this package, typed as ETTuningFactory.
     */
    ETTuningFactory getETTuningFactory();

    /**
     * Each constant is assigned once, when the JVM first initializes Literals, by calling the
     * matching getter on eINSTANCE. Touching any constant here therefore forces
     * ETTuningPackageImpl.init() to run first. The names mirror the int constants of the outer
     * interface, but hold metadata objects instead, and no FEATURE_COUNT appears among them.
     */
    interface Literals {
        /**
         * Holds the EClass for the tuning job, the object counterpart of the int ET_TUNING_JOB =
         * 5.
         */
        EClass ET_TUNING_JOB = ETTuningPackage.eINSTANCE.getETTuningJob();

        EAttribute ET_TUNING_JOB__NAME = ETTuningPackage.eINSTANCE.getETTuningJob_Name();

        EAttribute ET_TUNING_JOB__DATASOURCE_ID = ETTuningPackage.eINSTANCE.getETTuningJob_DatasourceID();

        EAttribute ET_TUNING_JOB__ITERATIONS_NUMBER = ETTuningPackage.eINSTANCE.getETTuningJob_IterationsNumber();

        EAttribute ET_TUNING_JOB__FILTER_STYLE = ETTuningPackage.eINSTANCE.getETTuningJob_FilterStyle();

        EAttribute ET_TUNING_JOB__SERVER_NAME = ETTuningPackage.eINSTANCE.getETTuningJob_ServerName();

        EAttribute ET_TUNING_JOB__DATASOURCE_ALIAS = ETTuningPackage.eINSTANCE.getETTuningJob_DatasourceAlias();

        EAttribute ET_TUNING_JOB__SERVER_TYPE = ETTuningPackage.eINSTANCE.getETTuningJob_ServerType();

        EAttribute ET_TUNING_JOB__SERVER_VERSION = ETTuningPackage.eINSTANCE.getETTuningJob_ServerVersion();

        EAttribute ET_TUNING_JOB__PARSING_USER = ETTuningPackage.eINSTANCE.getETTuningJob_ParsingUser();

        EAttribute ET_TUNING_JOB__CATALOG = ETTuningPackage.eINSTANCE.getETTuningJob_Catalog();

        /**
         * The job's only EReference constant in this block.
         */
        EReference ET_TUNING_JOB__TUNING_CASES = ETTuningPackage.eINSTANCE.getETTuningJob_TuningCases();

        EAttribute ET_TUNING_JOB__GENERATE_CASES = ETTuningPackage.eINSTANCE.getETTuningJob_GenerateCases();

        EAttribute ET_TUNING_JOB__DETAIL_ANALYSIS = ETTuningPackage.eINSTANCE.getETTuningJob_DetailAnalysis();

        EAttribute ET_TUNING_JOB__EXECUTION_ITERATIONS = ETTuningPackage.eINSTANCE.getETTuningJob_ExecutionIterations();

        EAttribute ET_TUNING_JOB__SAME_COUNT = ETTuningPackage.eINSTANCE.getETTuningJob_SameCount();

        EAttribute ET_TUNING_JOB__SAME_ORDER = ETTuningPackage.eINSTANCE.getETTuningJob_SameOrder();

        EAttribute ET_TUNING_JOB__SCHEMA = ETTuningPackage.eINSTANCE.getETTuningJob_Schema();

        /**
         * The tuning-case literals follow the first getter block's order, not feature-id order.
         */
        EClass ET_TUNING_CASE = ETTuningPackage.eINSTANCE.getETTuningCase();

        EReference ET_TUNING_CASE__CHILDREN_CASES = ETTuningPackage.eINSTANCE.getETTuningCase_ChildrenCases();

        EReference ET_TUNING_CASE__PARENT = ETTuningPackage.eINSTANCE.getETTuningCase_Parent();

        EAttribute ET_TUNING_CASE__STATEMENT = ETTuningPackage.eINSTANCE.getETTuningCase_Statement();

        EAttribute ET_TUNING_CASE__EXECUTABLE_STATEMENT = ETTuningPackage.eINSTANCE.getETTuningCase_ExecutableStatement();

        EAttribute ET_TUNING_CASE__DISPLAY_TEXT = ETTuningPackage.eINSTANCE.getETTuningCase_DisplayText();

        EReference ET_TUNING_CASE__BIND_VARIABLES = ETTuningPackage.eINSTANCE.getETTuningCase_BindVariables();

        EAttribute ET_TUNING_CASE__VALID = ETTuningPackage.eINSTANCE.getETTuningCase_Valid();

        EAttribute ET_TUNING_CASE__TRANSFORMABLE = ETTuningPackage.eINSTANCE.getETTuningCase_Transformable();

        EAttribute ET_TUNING_CASE__EXECUTION_STATE = ETTuningPackage.eINSTANCE.getETTuningCase_ExecutionState();

        EReference ET_TUNING_CASE__STATISTICS = ETTuningPackage.eINSTANCE.getETTuningCase_Statistics();

        EAttribute ET_TUNING_CASE__OPTIMIZATION_STATE = ETTuningPackage.eINSTANCE.getETTuningCase_OptimizationState();

        EAttribute ET_TUNING_CASE__INDEX_OPTIMIZATION_STATE = ETTuningPackage.eINSTANCE.getETTuningCase_IndexOptimizationState();

        EAttribute ET_TUNING_CASE__HINT_TYPE = ETTuningPackage.eINSTANCE.getETTuningCase_HintType();

        EAttribute ET_TUNING_CASE__ID = ETTuningPackage.eINSTANCE.getETTuningCase_Id();

        EAttribute ET_TUNING_CASE__SETUP_STATEMENTS = ETTuningPackage.eINSTANCE.getETTuningCase_SetupStatements();

        EAttribute ET_TUNING_CASE__CLEANUP_STATEMENTS = ETTuningPackage.eINSTANCE.getETTuningCase_CleanupStatements();

        EAttribute ET_TUNING_CASE__TYPE = ETTuningPackage.eINSTANCE.getETTuningCase_Type();

        EAttribute ET_TUNING_CASE__CATALOG = ETTuningPackage.eINSTANCE.getETTuningCase_Catalog();

        EReference ET_TUNING_CASE__QUERY = ETTuningPackage.eINSTANCE.getETTuningCase_Query();

        EReference ET_TUNING_CASE__TABLE_STATS = ETTuningPackage.eINSTANCE.getETTuningCase_TableStats();

        EReference ET_TUNING_CASE__COLUMN_STATS = ETTuningPackage.eINSTANCE.getETTuningCase_ColumnStats();

        EReference ET_TUNING_CASE__OUTLINES = ETTuningPackage.eINSTANCE.getETTuningCase_Outlines();

        EReference ET_TUNING_CASE__PLAN_GUIDES = ETTuningPackage.eINSTANCE.getETTuningCase_PlanGuides();

        EReference ET_TUNING_CASE__INDEXES = ETTuningPackage.eINSTANCE.getETTuningCase_Indexes();

        EAttribute ET_TUNING_CASE__SQL_ID = ETTuningPackage.eINSTANCE.getETTuningCase_SqlId();

        EAttribute ET_TUNING_CASE__CHILD_NO = ETTuningPackage.eINSTANCE.getETTuningCase_ChildNo();

        /**
         * Case-source literals sit between the two tuning-case blocks, mirroring the getter
         * declarations.
         */
        EClass ET_CASE_SOURCE = ETTuningPackage.eINSTANCE.getETCaseSource();

        EAttribute ET_CASE_SOURCE__STATEMENTS = ETTuningPackage.eINSTANCE.getETCaseSource_Statements();

        EAttribute ET_CASE_SOURCE__SQL_TEXT = ETTuningPackage.eINSTANCE.getETCaseSource_SqlText();

        EAttribute ET_CASE_SOURCE__SQL_ID = ETTuningPackage.eINSTANCE.getETCaseSource_SqlId();

        EAttribute ET_CASE_SOURCE__CHILD_NO = ETTuningPackage.eINSTANCE.getETCaseSource_ChildNo();

        EAttribute ET_CASE_SOURCE__GENERATE_FORCED = ETTuningPackage.eINSTANCE.getETCaseSource_GenerateForced();

        EAttribute ET_CASE_SOURCE__CATALOG = ETTuningPackage.eINSTANCE.getETCaseSource_Catalog();

        EAttribute ET_CASE_SOURCE__SCHEMA = ETTuningPackage.eINSTANCE.getETCaseSource_Schema();

        EReference ET_CASE_SOURCE__SOURCE_TYPE = ETTuningPackage.eINSTANCE.getETCaseSource_SourceType();

        EReference ET_CASE_SOURCE__GLOBAL_BIND_VARIABLES = ETTuningPackage.eINSTANCE.getETCaseSource_GlobalBindVariables();

        /**
         * The second block of tuning-case literals, for SCHEMA, SELECTED, MARKERS, COST and
         * SOURCE.
         */
        EAttribute ET_TUNING_CASE__SCHEMA = ETTuningPackage.eINSTANCE.getETTuningCase_Schema();

        EAttribute ET_TUNING_CASE__SELECTED = ETTuningPackage.eINSTANCE.getETTuningCase_Selected();

        EReference ET_TUNING_CASE__MARKERS = ETTuningPackage.eINSTANCE.getETTuningCase_Markers();

        EAttribute ET_TUNING_CASE__COST = ETTuningPackage.eINSTANCE.getETTuningCase_Cost();

        EReference ET_TUNING_CASE__SOURCE = ETTuningPackage.eINSTANCE.getETTuningCase_Source();

        /**
         * Bind variable literals, all EAttributes.
         */
        EClass ET_BIND_VARIABLE = ETTuningPackage.eINSTANCE.getETBindVariable();

        EAttribute ET_BIND_VARIABLE__NAME = ETTuningPackage.eINSTANCE.getETBindVariable_Name();

        EAttribute ET_BIND_VARIABLE__TYPE = ETTuningPackage.eINSTANCE.getETBindVariable_Type();

        EAttribute ET_BIND_VARIABLE__VALUE = ETTuningPackage.eINSTANCE.getETBindVariable_Value();

        EAttribute ET_BIND_VARIABLE__USE_NULL = ETTuningPackage.eINSTANCE.getETBindVariable_UseNull();

        EAttribute ET_BIND_VARIABLE__POSITION = ETTuningPackage.eINSTANCE.getETBindVariable_Position();

        EAttribute ET_BIND_VARIABLE__SCHEMA = ETTuningPackage.eINSTANCE.getETBindVariable_Schema();

        EAttribute ET_BIND_VARIABLE__OBJECT = ETTuningPackage.eINSTANCE.getETBindVariable_Object();

        EClass CASE_MARKER = ETTuningPackage.eINSTANCE.getCaseMarker();

        EAttribute CASE_MARKER__TYPE = ETTuningPackage.eINSTANCE.getCaseMarker_Type();

        EAttribute CASE_MARKER__MESSAGE = ETTuningPackage.eINSTANCE.getCaseMarker_Message();

        EAttribute CASE_MARKER__VARIABLE_NAME = ETTuningPackage.eINSTANCE.getCaseMarker_VariableName();

        /**
         * Each map-entry class gets three literals: its EClass plus key and value attributes.
         */
        EClass STATS_MAP_ENTRY = ETTuningPackage.eINSTANCE.getStatsMapEntry();

        EAttribute STATS_MAP_ENTRY__KEY = ETTuningPackage.eINSTANCE.getStatsMapEntry_Key();

        EAttribute STATS_MAP_ENTRY__VALUE = ETTuningPackage.eINSTANCE.getStatsMapEntry_Value();

        EClass ET_TUNING_TARGET = ETTuningPackage.eINSTANCE.getETTuningTarget();

        EAttribute ET_TUNING_TARGET__PROCESSED = ETTuningPackage.eINSTANCE.getETTuningTarget_Processed();

        EAttribute ET_TUNING_TARGET__NAME = ETTuningPackage.eINSTANCE.getETTuningTarget_Name();

        EClass ET_OUTLINE = ETTuningPackage.eINSTANCE.getETOutline();

        EAttribute ET_OUTLINE__CATEGORY = ETTuningPackage.eINSTANCE.getETOutline_Category();

        EAttribute ET_OUTLINE__NAME = ETTuningPackage.eINSTANCE.getETOutline_Name();

        EAttribute ET_OUTLINE__ENABLED = ETTuningPackage.eINSTANCE.getETOutline_Enabled();

        EAttribute ET_OUTLINE__SQL_STATEMENT = ETTuningPackage.eINSTANCE.getETOutline_SqlStatement();

        EAttribute ET_OUTLINE__HINTS = ETTuningPackage.eINSTANCE.getETOutline_Hints();

        EAttribute ET_OUTLINE__DROPPED = ETTuningPackage.eINSTANCE.getETOutline_Dropped();

        EAttribute ET_OUTLINE__CURRENTLY_ENABLED = ETTuningPackage.eINSTANCE.getETOutline_CurrentlyEnabled();

        EClass ET_PLAN_GUIDE = ETTuningPackage.eINSTANCE.getETPlanGuide();

        EAttribute ET_PLAN_GUIDE__PLAN_ID = ETTuningPackage.eINSTANCE.getETPlanGuide_PlanId();

        EAttribute ET_PLAN_GUIDE__NAME = ETTuningPackage.eINSTANCE.getETPlanGuide_Name();

        EAttribute ET_PLAN_GUIDE__SQL_STATEMENT = ETTuningPackage.eINSTANCE.getETPlanGuide_SqlStatement();

        EAttribute ET_PLAN_GUIDE__TYPE = ETTuningPackage.eINSTANCE.getETPlanGuide_Type();

        EAttribute ET_PLAN_GUIDE__MODULE_OR_BATCH = ETTuningPackage.eINSTANCE.getETPlanGuide_ModuleOrBatch();

        EAttribute ET_PLAN_GUIDE__PARAMS = ETTuningPackage.eINSTANCE.getETPlanGuide_Params();

        EAttribute ET_PLAN_GUIDE__HINTS = ETTuningPackage.eINSTANCE.getETPlanGuide_Hints();

        EAttribute ET_PLAN_GUIDE__DISABLED = ETTuningPackage.eINSTANCE.getETPlanGuide_Disabled();

        EAttribute ET_PLAN_GUIDE__DROPPED = ETTuningPackage.eINSTANCE.getETPlanGuide_Dropped();

        EAttribute ET_PLAN_GUIDE__VALIDATION_MSG = ETTuningPackage.eINSTANCE.getETPlanGuide_ValidationMsg();

        /**
         * Skew, table-modification, statistics and table-column map entries follow the same
         * three-literal pattern as STATS_MAP_ENTRY.
         */
        EClass SKEW_MAP_ENTRY = ETTuningPackage.eINSTANCE.getSkewMapEntry();

        EAttribute SKEW_MAP_ENTRY__KEY = ETTuningPackage.eINSTANCE.getSkewMapEntry_Key();

        EAttribute SKEW_MAP_ENTRY__VALUE = ETTuningPackage.eINSTANCE.getSkewMapEntry_Value();

        EClass TABLE_MODIFICATION_MAP_ENTRY = ETTuningPackage.eINSTANCE.getTableModificationMapEntry();

        EAttribute TABLE_MODIFICATION_MAP_ENTRY__KEY = ETTuningPackage.eINSTANCE.getTableModificationMapEntry_Key();

        EAttribute TABLE_MODIFICATION_MAP_ENTRY__VALUE = ETTuningPackage.eINSTANCE.getTableModificationMapEntry_Value();

        EClass STATISTICS_MAP_ENTRY = ETTuningPackage.eINSTANCE.getStatisticsMapEntry();

        EAttribute STATISTICS_MAP_ENTRY__KEY = ETTuningPackage.eINSTANCE.getStatisticsMapEntry_Key();

        EAttribute STATISTICS_MAP_ENTRY__VALUE = ETTuningPackage.eINSTANCE.getStatisticsMapEntry_Value();

        EClass TABLE_COLUMN_MAP_ENTRY = ETTuningPackage.eINSTANCE.getTableColumnMapEntry();

        EAttribute TABLE_COLUMN_MAP_ENTRY__KEY = ETTuningPackage.eINSTANCE.getTableColumnMapEntry_Key();

        EAttribute TABLE_COLUMN_MAP_ENTRY__VALUE = ETTuningPackage.eINSTANCE.getTableColumnMapEntry_Value();

        /**
         * The table statistics element ends with two EReference literals, for the modification map
         * list and the statistic map.
         */
        EClass TABLE_STATISTICS_ELEMENT = ETTuningPackage.eINSTANCE.getTableStatisticsElement();

        EAttribute TABLE_STATISTICS_ELEMENT__STATUS = ETTuningPackage.eINSTANCE.getTableStatisticsElement_Status();

        EAttribute TABLE_STATISTICS_ELEMENT__MONITORING = ETTuningPackage.eINSTANCE.getTableStatisticsElement_Monitoring();

        EAttribute TABLE_STATISTICS_ELEMENT__CAN_ACCESS_STATISTICS = ETTuningPackage.eINSTANCE.getTableStatisticsElement_CanAccessStatistics();

        EAttribute TABLE_STATISTICS_ELEMENT__DATASOURCE_ID = ETTuningPackage.eINSTANCE.getTableStatisticsElement_DatasourceID();

        EReference TABLE_STATISTICS_ELEMENT__MODIFICATION_MAP_LIST = ETTuningPackage.eINSTANCE.getTableStatisticsElement_ModificationMapList();

        EReference TABLE_STATISTICS_ELEMENT__STATISTIC_MAP = ETTuningPackage.eINSTANCE.getTableStatisticsElement_StatisticMap();

        /**
         * Only the column info element's own eight features have literals here. Info map and
         * sub-elements appear under TABLE_COLUMN_INFO_ELEMENT_BASE below.
         */
        EClass TABLE_COLUMN_INFO_ELEMENT = ETTuningPackage.eINSTANCE.getTableColumnInfoElement();

        EReference TABLE_COLUMN_INFO_ELEMENT__COLUMN_HISTOGRAM = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_ColumnHistogram();

        EAttribute TABLE_COLUMN_INFO_ELEMENT__CONDITION_TYPE = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_ConditionType();

        EReference TABLE_COLUMN_INFO_ELEMENT__SKEW_SCALE = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_SkewScale();

        EAttribute TABLE_COLUMN_INFO_ELEMENT__NUM_ROWS_IN_TABLE = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_NumRowsInTable();

        EAttribute TABLE_COLUMN_INFO_ELEMENT__NUM_BLOCKS_FOR_TABLE = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_NumBlocksForTable();

        EAttribute TABLE_COLUMN_INFO_ELEMENT__INDEXED = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_Indexed();

        EAttribute TABLE_COLUMN_INFO_ELEMENT__DAYS_VALUE = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_DaysValue();

        EAttribute TABLE_COLUMN_INFO_ELEMENT__STATISTICS_STATUS = ETTuningPackage.eINSTANCE.getTableColumnInfoElement_StatisticsStatus();

        EClass TABLE_MODIFICATION_ELEMENT = ETTuningPackage.eINSTANCE.getTableModificationElement();

        EReference TABLE_MODIFICATION_ELEMENT__MODIFICATION = ETTuningPackage.eINSTANCE.getTableModificationElement_Modification();

        EReference TABLE_MODIFICATION_ELEMENT__SUB_ELEMENTS = ETTuningPackage.eINSTANCE.getTableModificationElement_SubElements();

        EClass COLUMN_HISTOGRAM_PAIR_VALUES = ETTuningPackage.eINSTANCE.getColumnHistogramPairValues();

        EAttribute COLUMN_HISTOGRAM_PAIR_VALUES__END_POINT_NUMBER = ETTuningPackage.eINSTANCE.getColumnHistogramPairValues_EndPointNumber();

        EAttribute COLUMN_HISTOGRAM_PAIR_VALUES__END_POINT_VALUE = ETTuningPackage.eINSTANCE.getColumnHistogramPairValues_EndPointValue();

        EAttribute COLUMN_HISTOGRAM_PAIR_VALUES__END_POINT_ACTUAL_VALUE = ETTuningPackage.eINSTANCE.getColumnHistogramPairValues_EndPointActualValue();

        EClass COLUMN_HISTOGRAM = ETTuningPackage.eINSTANCE.getColumnHistogram();

        EReference COLUMN_HISTOGRAM__VALUE_PAIRS = ETTuningPackage.eINSTANCE.getColumnHistogram_ValuePairs();

        EAttribute COLUMN_HISTOGRAM__HISTOGRAM_TYPE = ETTuningPackage.eINSTANCE.getColumnHistogram_HistogramType();

        /**
         * Only TYPE is declared here; the three derived source-type classes below list just their
         * added features.
         */
        EClass ET_TUNING_SOURCE_TYPE = ETTuningPackage.eINSTANCE.getETTuningSourceType();

        EAttribute ET_TUNING_SOURCE_TYPE__TYPE = ETTuningPackage.eINSTANCE.getETTuningSourceType_Type();

        EClass ET_ORACLE_SGA_SOURCE_TYPE = ETTuningPackage.eINSTANCE.getETOracleSGASourceType();

        EAttribute ET_ORACLE_SGA_SOURCE_TYPE__STATEMENT = ETTuningPackage.eINSTANCE.getETOracleSGASourceType_Statement();

        EClass ETDB_OBJECT_SOURCE_TYPE = ETTuningPackage.eINSTANCE.getETDBObjectSourceType();

        EAttribute ETDB_OBJECT_SOURCE_TYPE__OBJECT_IDENTIFIER = ETTuningPackage.eINSTANCE.getETDBObjectSourceType_ObjectIdentifier();

        EClass ETSQL_FILE_SOURCE_TYPE = ETTuningPackage.eINSTANCE.getETSQLFileSourceType();

        EAttribute ETSQL_FILE_SOURCE_TYPE__PATH = ETTuningPackage.eINSTANCE.getETSQLFileSourceType_Path();

        EAttribute ETSQL_FILE_SOURCE_TYPE__LAST_MODIFIED = ETTuningPackage.eINSTANCE.getETSQLFileSourceType_LastModified();

        /**
         * Base-class literals for the two references whose ids TABLE_COLUMN_INFO_ELEMENT repeats.
         */
        EClass TABLE_COLUMN_INFO_ELEMENT_BASE = ETTuningPackage.eINSTANCE.getTableColumnInfoElementBase();

        EReference TABLE_COLUMN_INFO_ELEMENT_BASE__INFO_MAP = ETTuningPackage.eINSTANCE.getTableColumnInfoElementBase_InfoMap();

        EReference TABLE_COLUMN_INFO_ELEMENT_BASE__SUB_ELEMENTS = ETTuningPackage.eINSTANCE.getTableColumnInfoElementBase_SubElements();

        /**
         * Data-type literals are typed EDataType, including every ENUM_* entry.
         */
        EDataType IPATH = ETTuningPackage.eINSTANCE.getIPath();

        EDataType ISTATEMENT_CONTAINER = ETTuningPackage.eINSTANCE.getIStatementContainer();

        EDataType OBJECT_IDENTIFIER = ETTuningPackage.eINSTANCE.getObjectIdentifier();

        EDataType ENUM_HINT_TYPE = ETTuningPackage.eINSTANCE.getEnumHintType();

        EDataType ENUM_STATISTICS = ETTuningPackage.eINSTANCE.getEnumStatistics();

        EDataType ENUM_TABLE_COLUMN_INFO = ETTuningPackage.eINSTANCE.getEnumTableColumnInfo();

        EDataType ENUM_TABLE_MODIFICATION = ETTuningPackage.eINSTANCE.getEnumTableModification();

        EDataType ENUM_SKEW_CONDITION_TYPE = ETTuningPackage.eINSTANCE.getEnumSkewConditionType();

        EDataType ENUM_SKEW_SCALE = ETTuningPackage.eINSTANCE.getEnumSkewScale();

        EDataType ENUM_COLUMN_STATISTICS_STATUS = ETTuningPackage.eINSTANCE.getEnumColumnStatisticsStatus();

        EDataType ENUM_HISTOGRAM_TYPE = ETTuningPackage.eINSTANCE.getEnumHistogramType();

        EDataType ENUM_PLAN_GUIDE_TYPE = ETTuningPackage.eINSTANCE.getEnumPlanGuideType();

        EDataType ENUM_SERVER_TYPE = ETTuningPackage.eINSTANCE.getEnumServerType();

        /**
         * Only these seven literals are typed EEnum.
         */
        EEnum ET_ENUM_SOURCE_TYPE = ETTuningPackage.eINSTANCE.getETEnumSourceType();

        EEnum ET_ENUM_CASE_EXECUTION = ETTuningPackage.eINSTANCE.getETEnumCaseExecution();

        EEnum ET_ENUM_MARKER_TYPE = ETTuningPackage.eINSTANCE.getETEnumMarkerType();

        EEnum ET_ENUM_EXECUTION_METRICS = ETTuningPackage.eINSTANCE.getETEnumExecutionMetrics();

        EEnum ET_ENUM_OPTIMIZATION_STATE = ETTuningPackage.eINSTANCE.getETEnumOptimizationState();

        EEnum ET_ENUM_INDEX_OPTIMIZATION_STATE = ETTuningPackage.eINSTANCE.getETEnumIndexOptimizationState();

        /**
         * The last literal; after it, every classifier listed in the outer interface has an object
         * constant here.
         */
        EEnum ET_TUNING_CASE_TYPE = ETTuningPackage.eINSTANCE.getETTuningCaseType();
    }
}
