/*
 * Builds the objects and value conversions for the SQL tuning EMF model. `create` turns a model
 * class into a new implementation object, and `createFromString` and `convertToString` turn
 * data-type values into and out of the strings EMF uses when loading and saving. All three switch
 * on the classifier ID the package assigns to each class or data type, so the IDs here and in the
 * package must agree. Model classes get plain new instances, and the generated enumerators are
 * parsed through their static `get` lookups. The other enum types go through the generic
 * `EFactoryImpl` conversion, while paths, statement containers, object identifiers and server
 * types use their own string forms, partly through helper utilities.
 */
package com.lanronia.sqltuner.core.model.impl;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.diagram.util.PersistanceUtil;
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
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableColumnInfoElementBase;
import com.lanronia.sqltuner.core.model.TableModificationElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.planguides.EnumPlanGuideType;
import com.lanronia.sqltuner.core.tuningjob.manager.EMFPersistenceUtil;
import com.lanronia.sqltuner.core.viewstatistics.EnumColumnStatisticsStatus;
import com.lanronia.sqltuner.core.viewstatistics.EnumHistogramType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewConditionType;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewScale;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;
import com.idera.sql.model.ifaces.IStatementContainer;

import java.math.BigDecimal;
import java.util.Map;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ETTuningFactoryImpl extends EFactoryImpl implements ETTuningFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static ETTuningFactory init() {
		// Prefers a factory already registered under the model's namespace URI, so callers share
		// the registry's instance instead of building their own.
		try {
			// If a factory of another type is registered under that URI, the cast throws
			// `ClassCastException`, and the catch below handles it like any other lookup failure.
			ETTuningFactory theETTuningFactory = (ETTuningFactory)EPackage.Registry.INSTANCE.getEFactory("com/lanronia/sqltuner/core/model");
			if (theETTuningFactory != null) {
				return theETTuningFactory;
			}
		}
		catch (Exception exception) {
			// A failure during lookup or cast is only logged to the Ecore plugin log and not
			// rethrown, so `init` still returns a factory.
			EcorePlugin.INSTANCE.log(exception);
		}
		// Reached when nothing is registered or the lookup failed; this method does not put the
		// new instance into the registry.
		return new ETTuningFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public ETTuningFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		// Maps each model class ID to its creator. Any ID not listed as a case, such as one
		// belonging to a data type, ends in the `IllegalArgumentException` below.
		switch (eClass.getClassifierID()) {
			// IDs 0 to 4 back the enum-keyed maps. Their creators are typed as `Map.Entry`, so the
			// result is cast to `EObject`, and that cast relies on each entry implementation also
			// being an `EObject`.
			case 0: return (EObject)createStatsMapEntry();
			case 1: return (EObject)createSkewMapEntry();
			case 2: return (EObject)createTableModificationMapEntry();
			case 3: return (EObject)createStatisticsMapEntry();
			case 4: return (EObject)createTableColumnMapEntry();
			// From here on the creators return model interfaces that `create` can return without a
			// cast.
			case 5: return createETTuningJob();
			case 6: return createETTuningCase();
			case 7: return createETCaseSource();
			case 8: return createETBindVariable();
			case 9: return createCaseMarker();
			case 11: return createETOutline();
			case 12: return createETPlanGuide();
			case 13: return createTableStatisticsElement();
			case 14: return createTableColumnInfoElementBase();
			case 15: return createTableColumnInfoElement();
			case 16: return createTableModificationElement();
			case 17: return createColumnHistogramPairValues();
			case 18: return createColumnHistogram();
			case 19: return createETTuningSourceType();
			case 20: return createETOracleSGASourceType();
			case 21: return createETDBObjectSourceType();
			case 22: return createETSQLFileSourceType();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		// IDs 23 to 42 are the data types, and the same ID-to-type mapping is repeated in
		// `convertToString`. A new data type needs a case in both switches, or values of it can be
		// read but not written, or the reverse.
		switch (eDataType.getClassifierID()) {
			case 23:
				return createETEnumSourceTypeFromString(eDataType, initialValue);
			case 24:
				return createETEnumCaseExecutionFromString(eDataType, initialValue);
			case 25:
				return createETEnumMarkerTypeFromString(eDataType, initialValue);
			case 26:
				return createETEnumExecutionMetricsFromString(eDataType, initialValue);
			case 27:
				return createETEnumOptimizationStateFromString(eDataType, initialValue);
			case 28:
				return createETEnumIndexOptimizationStateFromString(eDataType, initialValue);
			case 29:
				return createETTuningCaseTypeFromString(eDataType, initialValue);
			case 30:
				return createEnumServerTypeFromString(eDataType, initialValue);
			case 31:
				return createEnumHintTypeFromString(eDataType, initialValue);
			case 32:
				return createEnumStatisticsFromString(eDataType, initialValue);
			case 33:
				return createEnumTableColumnInfoFromString(eDataType, initialValue);
			case 34:
				return createEnumTableModificationFromString(eDataType, initialValue);
			case 35:
				return createEnumSkewConditionTypeFromString(eDataType, initialValue);
			case 36:
				return createEnumSkewScaleFromString(eDataType, initialValue);
			case 37:
				return createEnumColumnStatisticsStatusFromString(eDataType, initialValue);
			case 38:
				return createEnumHistogramTypeFromString(eDataType, initialValue);
			case 39:
				return createEnumPlanGuideTypeFromString(eDataType, initialValue);
			case 40:
				return createIPathFromString(eDataType, initialValue);
			case 41:
				return createIStatementContainerFromString(eDataType, initialValue);
			case 42:
				return createObjectIdentifierFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		// Null handling differs per converter: the enumerator converters return null for null,
		// while the `IPath` and statement-container converters call a method on the value and so
		// throw `NullPointerException`.
		switch (eDataType.getClassifierID()) {
			case 23:
				return convertETEnumSourceTypeToString(eDataType, instanceValue);
			case 24:
				return convertETEnumCaseExecutionToString(eDataType, instanceValue);
			case 25:
				return convertETEnumMarkerTypeToString(eDataType, instanceValue);
			case 26:
				return convertETEnumExecutionMetricsToString(eDataType, instanceValue);
			case 27:
				return convertETEnumOptimizationStateToString(eDataType, instanceValue);
			case 28:
				return convertETEnumIndexOptimizationStateToString(eDataType, instanceValue);
			case 29:
				return convertETTuningCaseTypeToString(eDataType, instanceValue);
			case 30:
				return convertEnumServerTypeToString(eDataType, instanceValue);
			case 31:
				return convertEnumHintTypeToString(eDataType, instanceValue);
			case 32:
				return convertEnumStatisticsToString(eDataType, instanceValue);
			case 33:
				return convertEnumTableColumnInfoToString(eDataType, instanceValue);
			case 34:
				return convertEnumTableModificationToString(eDataType, instanceValue);
			case 35:
				return convertEnumSkewConditionTypeToString(eDataType, instanceValue);
			case 36:
				return convertEnumSkewScaleToString(eDataType, instanceValue);
			case 37:
				return convertEnumColumnStatisticsStatusToString(eDataType, instanceValue);
			case 38:
				return convertEnumHistogramTypeToString(eDataType, instanceValue);
			case 39:
				return convertEnumPlanGuideTypeToString(eDataType, instanceValue);
			case 40:
				return convertIPathToString(eDataType, instanceValue);
			case 41:
				return convertIStatementContainerToString(eDataType, instanceValue);
			case 42:
				return convertObjectIdentifierToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public ETTuningJob createETTuningJob() {
		// Each creator returns a fresh object that is not yet contained in any resource or parent;
		// its starting feature values come from the implementation class's constructor.
		ETTuningJobImpl etTuningJob = new ETTuningJobImpl();
		return etTuningJob;
	}

	@Override
	public ETTuningCase createETTuningCase() {
		ETTuningCaseImpl etTuningCase = new ETTuningCaseImpl();
		return etTuningCase;
	}

	@Override
	public ETCaseSource createETCaseSource() {
		ETCaseSourceImpl etCaseSource = new ETCaseSourceImpl();
		return etCaseSource;
	}

	@Override
	public ETBindVariable createETBindVariable() {
		ETBindVariableImpl etBindVariable = new ETBindVariableImpl();
		return etBindVariable;
	}

	@Override
	public CaseMarker createCaseMarker() {
		CaseMarkerImpl caseMarker = new CaseMarkerImpl();
		return caseMarker;
	}

	/**
	 * Entry of a map from execution metric to `BigDecimal`; `create` reaches it through classifier
	 * ID 0.
	 */
	public Map.Entry<ETEnumExecutionMetrics, BigDecimal> createStatsMapEntry() {
		StatsMapEntryImpl statsMapEntry = new StatsMapEntryImpl();
		return statsMapEntry;
	}

	@Override
	public ETOutline createETOutline() {
		ETOutlineImpl etOutline = new ETOutlineImpl();
		return etOutline;
	}

	@Override
	public ETPlanGuide createETPlanGuide() {
		ETPlanGuideImpl etPlanGuide = new ETPlanGuideImpl();
		return etPlanGuide;
	}

	/**
	 * Entry of a map from skew scale to `Integer`, reached through classifier ID 1.
	 */
	public Map.Entry<EnumSkewScale, Integer> createSkewMapEntry() {
		SkewMapEntryImpl skewMapEntry = new SkewMapEntryImpl();
		return skewMapEntry;
	}

	/**
	 * Entry of a map from table modification kind to text, reached through classifier ID 2.
	 */
	public Map.Entry<EnumTableModification, String> createTableModificationMapEntry() {
		TableModificationMapEntryImpl tableModificationMapEntry = new TableModificationMapEntryImpl();
		return tableModificationMapEntry;
	}

	/**
	 * Entry of a map from statistics kind to text, reached through classifier ID 3.
	 */
	public Map.Entry<EnumStatistics, String> createStatisticsMapEntry() {
		StatisticsMapEntryImpl statisticsMapEntry = new StatisticsMapEntryImpl();
		return statisticsMapEntry;
	}

	/**
	 * Entry of a map from table column info kind to text, reached through classifier ID 4.
	 */
	public Map.Entry<EnumTableColumnInfo, String> createTableColumnMapEntry() {
		TableColumnMapEntryImpl tableColumnMapEntry = new TableColumnMapEntryImpl();
		return tableColumnMapEntry;
	}

	@Override
	public TableStatisticsElement createTableStatisticsElement() {
		TableStatisticsElementImpl tableStatisticsElement = new TableStatisticsElementImpl();
		return tableStatisticsElement;
	}

	@Override
	public TableColumnInfoElement createTableColumnInfoElement() {
		TableColumnInfoElementImpl tableColumnInfoElement = new TableColumnInfoElementImpl();
		return tableColumnInfoElement;
	}

	@Override
	public TableModificationElement createTableModificationElement() {
		TableModificationElementImpl tableModificationElement = new TableModificationElementImpl();
		return tableModificationElement;
	}

	@Override
	public ColumnHistogramPairValues createColumnHistogramPairValues() {
		ColumnHistogramPairValuesImpl columnHistogramPairValues = new ColumnHistogramPairValuesImpl();
		return columnHistogramPairValues;
	}

	@Override
	public ColumnHistogram createColumnHistogram() {
		ColumnHistogramImpl columnHistogram = new ColumnHistogramImpl();
		return columnHistogram;
	}

	@Override
	public ETTuningSourceType createETTuningSourceType() {
		ETTuningSourceTypeImpl etTuningSourceType = new ETTuningSourceTypeImpl();
		return etTuningSourceType;
	}

	@Override
	public ETOracleSGASourceType createETOracleSGASourceType() {
		ETOracleSGASourceTypeImpl etOracleSGASourceType = new ETOracleSGASourceTypeImpl();
		return etOracleSGASourceType;
	}

	@Override
	public ETDBObjectSourceType createETDBObjectSourceType() {
		ETDBObjectSourceTypeImpl etdbObjectSourceType = new ETDBObjectSourceTypeImpl();
		return etdbObjectSourceType;
	}

	@Override
	public ETSQLFileSourceType createETSQLFileSourceType() {
		ETSQLFileSourceTypeImpl etsqlFileSourceType = new ETSQLFileSourceTypeImpl();
		return etsqlFileSourceType;
	}

	@Override
	public TableColumnInfoElementBase createTableColumnInfoElementBase() {
		TableColumnInfoElementBaseImpl tableColumnInfoElementBase = new TableColumnInfoElementBaseImpl();
		return tableColumnInfoElementBase;
	}

	public ETEnumSourceType createETEnumSourceTypeFromString(EDataType eDataType, String initialValue) {
		// Looks the text up with the enum's static `get`. A null result means no enumerator
		// matched, and it becomes an `IllegalArgumentException` naming both the value and the data
		// type instead of a null return; the next five parsers follow the same pattern.
		ETEnumSourceType result = ETEnumSourceType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertETEnumSourceTypeToString(EDataType eDataType, Object instanceValue) {
		// Null passes through as null, and any other value is written with its `toString`. For
		// values to round-trip, that text must be one the matching `get` accepts.
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ETEnumCaseExecution createETEnumCaseExecutionFromString(EDataType eDataType, String initialValue) {
		ETEnumCaseExecution result = ETEnumCaseExecution.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertETEnumCaseExecutionToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ETEnumMarkerType createETEnumMarkerTypeFromString(EDataType eDataType, String initialValue) {
		ETEnumMarkerType result = ETEnumMarkerType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertETEnumMarkerTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ETEnumExecutionMetrics createETEnumExecutionMetricsFromString(EDataType eDataType, String initialValue) {
		ETEnumExecutionMetrics result = ETEnumExecutionMetrics.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertETEnumExecutionMetricsToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ETEnumOptimizationState createETEnumOptimizationStateFromString(EDataType eDataType, String initialValue) {
		ETEnumOptimizationState result = ETEnumOptimizationState.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertETEnumOptimizationStateToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ETEnumIndexOptimizationState createETEnumIndexOptimizationStateFromString(EDataType eDataType, String initialValue) {
		ETEnumIndexOptimizationState result = ETEnumIndexOptimizationState.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertETEnumIndexOptimizationStateToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public ETTuningCaseType createETTuningCaseTypeFromString(EDataType eDataType, String initialValue) {
		ETTuningCaseType result = ETTuningCaseType.get(initialValue);
		if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
		return result;
	}

	public String convertETTuningCaseTypeToString(EDataType eDataType, Object instanceValue) {
		return instanceValue == null ? null : instanceValue.toString();
	}

	public IPath createIPathFromString(EDataType eDataType, String initialValue) {
		// Parses the stored text directly with the `Path` constructor, which receives the string
		// unchecked.
		return new Path(initialValue);
	}

	public String convertIPathToString(EDataType eDataType, Object instanceValue) {
		// Writes the portable form of the path. A non-`IPath` value makes the cast throw
		// `ClassCastException`.
		return ((IPath)instanceValue).toPortableString();
	}

	public IStatementContainer createIStatementContainerFromString(EDataType eDataType, String initialValue) {
		// stored as "<parser version>:_:<sql>"
		int delimeterIndex = initialValue.indexOf(":_:");
		
		// Splits at the first ":_:" only, so any later delimiter stays inside the SQL. Example:
		// "V1:_:SELECT 1" has the delimiter at index 2, giving version "V1" and, from index 2 + 3
		// = 5, SQL "SELECT 1". With no delimiter, `indexOf` returns -1 and `substring(0, -1)`
		// throws `StringIndexOutOfBoundsException`.
		String parserVersionString = initialValue.substring(0, delimeterIndex);
		String sqlString = initialValue.substring(delimeterIndex + ":_:".length());

		
		// Rebuilding the container is left to `EMFPersistenceUtil`, which receives the version
		// text and the SQL as separate strings.
		IStatementContainer statementContainer = EMFPersistenceUtil.createStatementContainer(parserVersionString, sqlString);
		
		return statementContainer;
	}

	public String convertIStatementContainerToString(EDataType eDataType, Object instanceValue) {
		IStatementContainer statementContainer = (IStatementContainer)instanceValue;
		// Writes the parser version's enum name, the delimiter and the statement's SQL, the layout
		// `createIStatementContainerFromString` splits. A Java enum name cannot contain a colon,
		// so the first ":_:" always ends the version even when the SQL contains the delimiter.
		return statementContainer.getParserVersion().name() + ":_:" + statementContainer.getStatement().getSQL();
	}

	public ObjectIdentifier createObjectIdentifierFromString(EDataType eDataType, String initialValue) {
		// Object identifiers are read and written only through `PersistanceUtil`, so both
		// directions use one string form defined there.
		return PersistanceUtil.createObjectIdentifier(initialValue);
	}

	public String convertObjectIdentifierToString(EDataType eDataType, Object instanceValue) {
		// The cast throws `ClassCastException` if the value is not an `ObjectIdentifier`.
		return PersistanceUtil.convertObjectIdentifierToString((ObjectIdentifier)instanceValue);
	}

	public EnumHintType createEnumHintTypeFromString(EDataType eDataType, String initialValue) {
		// Defers to the generic `EFactoryImpl` conversion and casts the result, which throws
		// `ClassCastException` if that conversion yields another type. The following enum types
		// through `EnumPlanGuideType` work the same way.
		return (EnumHintType)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumHintTypeToString(EDataType eDataType, Object instanceValue) {
		// Writing also uses the generic conversion, keeping it symmetric with the parse above.
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumStatistics createEnumStatisticsFromString(EDataType eDataType, String initialValue) {
		return (EnumStatistics)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumStatisticsToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumTableColumnInfo createEnumTableColumnInfoFromString(EDataType eDataType, String initialValue) {
		return (EnumTableColumnInfo)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumTableColumnInfoToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumTableModification createEnumTableModificationFromString(EDataType eDataType, String initialValue) {
		return (EnumTableModification)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumTableModificationToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumSkewConditionType createEnumSkewConditionTypeFromString(EDataType eDataType, String initialValue) {
		return (EnumSkewConditionType)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumSkewConditionTypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumSkewScale createEnumSkewScaleFromString(EDataType eDataType, String initialValue) {
		return (EnumSkewScale)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumSkewScaleToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumColumnStatisticsStatus createEnumColumnStatisticsStatusFromString(EDataType eDataType, String initialValue) {
		return (EnumColumnStatisticsStatus)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumColumnStatisticsStatusToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumHistogramType createEnumHistogramTypeFromString(EDataType eDataType, String initialValue) {
		return (EnumHistogramType)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumHistogramTypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumPlanGuideType createEnumPlanGuideTypeFromString(EDataType eDataType, String initialValue) {
		return (EnumPlanGuideType)super.createFromString(eDataType, initialValue);
	}

	public String convertEnumPlanGuideTypeToString(EDataType eDataType, Object instanceValue) {
		return super.convertToString(eDataType, instanceValue);
	}

	public EnumServerType createEnumServerTypeFromString(EDataType eDataType, String initialValue) {
		// Server types go through `EMFPersistenceUtil` in both directions instead of the generic
		// conversion, so their stored text is whatever that utility reads and writes.
		return EMFPersistenceUtil.createEnumServerTypeFromString(initialValue);
	}

	public String convertEnumServerTypeToString(EDataType eDataType, Object instanceValue) {
		// The cast throws `ClassCastException` for a value that is not an `EnumServerType`.
		return EMFPersistenceUtil.convertEnumServerTypeToString((EnumServerType)instanceValue);
	}

	@Override
	public ETTuningPackage getETTuningPackage() {
		// Returns the package this factory is attached to; the cast assumes that package is an
		// `ETTuningPackage`.
		return (ETTuningPackage)getEPackage();
	}

	@Deprecated
	public static ETTuningPackage getPackage() {
		// Static access to the package singleton, independent of any factory instance.
		return ETTuningPackage.eINSTANCE;
	}

} //ETTuningFactoryImpl
