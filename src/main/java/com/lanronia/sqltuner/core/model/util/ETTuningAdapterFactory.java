package com.lanronia.sqltuner.core.model.util;

import com.lanronia.sqltuner.core.model.CaseMarker;
import com.lanronia.sqltuner.core.model.ColumnHistogram;
import com.lanronia.sqltuner.core.model.ColumnHistogramPairValues;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumExecutionMetrics;
import com.lanronia.sqltuner.core.model.ETOracleSGASourceType;
import com.lanronia.sqltuner.core.model.ETOutline;
import com.lanronia.sqltuner.core.model.ETPlanGuide;
import com.lanronia.sqltuner.core.model.ETSQLFileSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningJob;
import com.lanronia.sqltuner.core.model.ETTuningPackage;
import com.lanronia.sqltuner.core.model.ETTuningSourceType;
import com.lanronia.sqltuner.core.model.ETTuningTarget;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableColumnInfoElementBase;
import com.lanronia.sqltuner.core.model.TableModificationElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewScale;
import com.lanronia.sqltuner.core.viewstatistics.EnumStatistics;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;
import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;

import java.math.BigDecimal;
import java.util.Map;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * The <b>Adapter Factory</b> for the model.
 * It provides an adapter <code>createXXX</code> method for each class of the model.
 * <!-- end-user-doc -->
 * @see com.lanronia.sqltuner.core.model.ETTuningPackage
 * @generated
 */
public class ETTuningAdapterFactory extends AdapterFactoryImpl {
	/**
	 * The cached model package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static ETTuningPackage modelPackage;

	/**
	 * Creates an instance of the adapter factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ETTuningAdapterFactory() {
		if (modelPackage == null) {
			modelPackage = ETTuningPackage.eINSTANCE;
		}
	}

	/**
	 * Returns whether this factory is applicable for the type of the object.
	 * <!-- begin-user-doc -->
	 * This implementation returns <code>true</code> if the object is either the model's package or is an instance object of the model.
	 * <!-- end-user-doc -->
	 * @return whether this factory is applicable for the type of the object.
	 * @generated
	 */
	@Override
	public boolean isFactoryForType(Object object) {
		if (object == modelPackage) {
			return true;
		}
		if (object instanceof EObject) {
			if (((EObject)object).eClass().getEPackage() == modelPackage) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * The switch that delegates to the <code>createXXX</code> methods.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected ETTuningSwitch<Adapter> modelSwitch =
		new ETTuningSwitch<Adapter>() {
			@Override
			public Adapter caseStatsMapEntry(Map.Entry<ETEnumExecutionMetrics, BigDecimal> object) {
				return createStatsMapEntryAdapter();
			}
			@Override
			public Adapter caseSkewMapEntry(Map.Entry<EnumSkewScale, Integer> object) {
				return createSkewMapEntryAdapter();
			}
			@Override
			public Adapter caseTableModificationMapEntry(Map.Entry<EnumTableModification, String> object) {
				return createTableModificationMapEntryAdapter();
			}
			@Override
			public Adapter caseStatisticsMapEntry(Map.Entry<EnumStatistics, String> object) {
				return createStatisticsMapEntryAdapter();
			}
			@Override
			public Adapter caseTableColumnMapEntry(Map.Entry<EnumTableColumnInfo, String> object) {
				return createTableColumnMapEntryAdapter();
			}
			@Override
			public Adapter caseETTuningJob(ETTuningJob object) {
				return createETTuningJobAdapter();
			}
			@Override
			public Adapter caseETTuningCase(ETTuningCase object) {
				return createETTuningCaseAdapter();
			}
			@Override
			public Adapter caseETCaseSource(ETCaseSource object) {
				return createETCaseSourceAdapter();
			}
			@Override
			public Adapter caseETBindVariable(ETBindVariable object) {
				return createETBindVariableAdapter();
			}
			@Override
			public Adapter caseCaseMarker(CaseMarker object) {
				return createCaseMarkerAdapter();
			}
			@Override
			public Adapter caseETTuningTarget(ETTuningTarget object) {
				return createETTuningTargetAdapter();
			}
			@Override
			public Adapter caseETOutline(ETOutline object) {
				return createETOutlineAdapter();
			}
			@Override
			public Adapter caseETPlanGuide(ETPlanGuide object) {
				return createETPlanGuideAdapter();
			}
			@Override
			public Adapter caseTableStatisticsElement(TableStatisticsElement object) {
				return createTableStatisticsElementAdapter();
			}
			@Override
			public Adapter caseTableColumnInfoElementBase(TableColumnInfoElementBase object) {
				return createTableColumnInfoElementBaseAdapter();
			}
			@Override
			public Adapter caseTableColumnInfoElement(TableColumnInfoElement object) {
				return createTableColumnInfoElementAdapter();
			}
			@Override
			public Adapter caseTableModificationElement(TableModificationElement object) {
				return createTableModificationElementAdapter();
			}
			@Override
			public Adapter caseColumnHistogramPairValues(ColumnHistogramPairValues object) {
				return createColumnHistogramPairValuesAdapter();
			}
			@Override
			public Adapter caseColumnHistogram(ColumnHistogram object) {
				return createColumnHistogramAdapter();
			}
			@Override
			public Adapter caseETTuningSourceType(ETTuningSourceType object) {
				return createETTuningSourceTypeAdapter();
			}
			@Override
			public Adapter caseETOracleSGASourceType(ETOracleSGASourceType object) {
				return createETOracleSGASourceTypeAdapter();
			}
			@Override
			public Adapter caseETDBObjectSourceType(ETDBObjectSourceType object) {
				return createETDBObjectSourceTypeAdapter();
			}
			@Override
			public Adapter caseETSQLFileSourceType(ETSQLFileSourceType object) {
				return createETSQLFileSourceTypeAdapter();
			}
			@Override
			public Adapter defaultCase(EObject object) {
				return createEObjectAdapter();
			}
		};

	/**
	 * Creates an adapter for the <code>target</code>.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param target the object to adapt.
	 * @return the adapter for the <code>target</code>.
	 * @generated
	 */
	@Override
	public Adapter createAdapter(Notifier target) {
		return modelSwitch.doSwitch((EObject)target);
	}


	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETTuningJob <em>ET Tuning Job</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETTuningJob
	 * @generated
	 */
	public Adapter createETTuningJobAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETTuningCase <em>ET Tuning Case</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETTuningCase
	 * @generated
	 */
	public Adapter createETTuningCaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETCaseSource <em>ET Case Source</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETCaseSource
	 * @generated
	 */
	public Adapter createETCaseSourceAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETBindVariable <em>ET Bind Variable</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETBindVariable
	 * @generated
	 */
	public Adapter createETBindVariableAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.CaseMarker <em>Case Marker</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.CaseMarker
	 * @generated
	 */
	public Adapter createCaseMarkerAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '<em>Stats Map Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createStatsMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETTuningTarget <em>ET Tuning Target</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETTuningTarget
	 * @generated
	 */
	public Adapter createETTuningTargetAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETOutline <em>ET Outline</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETOutline
	 * @generated
	 */
	public Adapter createETOutlineAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETPlanGuide <em>ET Plan Guide</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETPlanGuide
	 * @generated
	 */
	public Adapter createETPlanGuideAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '<em>Skew Map Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createSkewMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '<em>Table Modification Map Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createTableModificationMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '<em>Statistics Map Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createStatisticsMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '<em>Table Column Map Entry</em>'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see java.util.Map.Entry
	 * @generated
	 */
	public Adapter createTableColumnMapEntryAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.TableStatisticsElement <em>Table Statistics Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.TableStatisticsElement
	 * @generated
	 */
	public Adapter createTableStatisticsElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.TableColumnInfoElement <em>Table Column Info Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.TableColumnInfoElement
	 * @generated
	 */
	public Adapter createTableColumnInfoElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.TableModificationElement <em>Table Modification Element</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.TableModificationElement
	 * @generated
	 */
	public Adapter createTableModificationElementAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ColumnHistogramPairValues <em>Column Histogram Pair Values</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ColumnHistogramPairValues
	 * @generated
	 */
	public Adapter createColumnHistogramPairValuesAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ColumnHistogram <em>Column Histogram</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ColumnHistogram
	 * @generated
	 */
	public Adapter createColumnHistogramAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETTuningSourceType <em>ET Tuning Source Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETTuningSourceType
	 * @generated
	 */
	public Adapter createETTuningSourceTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETOracleSGASourceType <em>ET Oracle SGA Source Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETOracleSGASourceType
	 * @generated
	 */
	public Adapter createETOracleSGASourceTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETDBObjectSourceType <em>ET DB Object Source Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETDBObjectSourceType
	 * @generated
	 */
	public Adapter createETDBObjectSourceTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.ETSQLFileSourceType <em>ET SQL File Source Type</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.ETSQLFileSourceType
	 * @generated
	 */
	public Adapter createETSQLFileSourceTypeAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for an object of class '{@link com.lanronia.sqltuner.core.model.TableColumnInfoElementBase <em>Table Column Info Element Base</em>}'.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null so that we can easily ignore cases;
	 * it's useful to ignore a case when inheritance will catch all the cases anyway.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @see com.lanronia.sqltuner.core.model.TableColumnInfoElementBase
	 * @generated
	 */
	public Adapter createTableColumnInfoElementBaseAdapter() {
		return null;
	}

	/**
	 * Creates a new adapter for the default case.
	 * <!-- begin-user-doc -->
	 * This default implementation returns null.
	 * <!-- end-user-doc -->
	 * @return the new adapter.
	 * @generated
	 */
	public Adapter createEObjectAdapter() {
		return null;
	}

} //ETTuningAdapterFactory
