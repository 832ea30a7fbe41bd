package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.model.impl.ETTuningFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * The <b>Factory</b> for the model. It provides a create method for each non-abstract
 * class of the model.
 * 
 */
public interface ETTuningFactory extends EFactory {
	/**
	 * The singleton instance of the factory.
	 */
	ETTuningFactory eINSTANCE = ETTuningFactoryImpl.init();

	/**
	 * Returns a new object of class '<em>ET Tuning Job</em>'.
	 */
	ETTuningJob createETTuningJob();

	/**
	 * Returns a new object of class '<em>ET Tuning Case</em>'.
	 */
	ETTuningCase createETTuningCase();

	/**
	 * Returns a new object of class '<em>ET Case Source</em>'.
	 */
	ETCaseSource createETCaseSource();

	/**
	 * Returns a new object of class '<em>ET Bind Variable</em>'.
	 */
	ETBindVariable createETBindVariable();

	/**
	 * Returns a new object of class '<em>Case Marker</em>'.
	 */
	CaseMarker createCaseMarker();

	/**
	 * Returns a new object of class '<em>ET Outline</em>'.
	 */
	ETOutline createETOutline();

	/**
	 * Returns a new object of class '<em>ET Plan Guide</em>'.
	 */
	ETPlanGuide createETPlanGuide();
	
	/**
	 * Returns a new object of class '<em>Table Statistics Element</em>'.
	 */
	TableStatisticsElement createTableStatisticsElement();

	/**
	 * Returns a new object of class '<em>Table Column Statistics Element</em>'.
	 */
	TableColumnInfoElement createTableColumnInfoElement();

	/**
	 * Returns a new object of class '<em>Table Modification Element</em>'.
	 */
	TableModificationElement createTableModificationElement();

	/**
	 * Returns a new object of class '<em>ColumnHistogramPairValues</em>'.
	 */
	ColumnHistogramPairValues createColumnHistogramPairValues();

	/**
	 * Returns a new object of class '<em>ColumnHistogram</em>'.
	 */
	ColumnHistogram createColumnHistogram();

	/**
	 * Returns a new object of class '<em>Tuning Source Type</em>'.
	 */
	ETTuningSourceType createETTuningSourceType();

	/**
	 * Returns a new object of class '<em>Oracle SGASource Type</em>'.
	 */
	ETOracleSGASourceType createETOracleSGASourceType();

	/**
	 * Returns a new object of class '<em>Tuning DBObject Source Type</em>'.
	 */
	ETDBObjectSourceType createETDBObjectSourceType();

	/**
	 * Returns a new object of class '<em>SQLFile Source Type</em>'.
	 */
	ETSQLFileSourceType createETSQLFileSourceType();

	/**
	 * Returns a new object of class '<em>Table Column Info Element Base</em>'.
	 */
	TableColumnInfoElementBase createTableColumnInfoElementBase();


	/**
	 * Returns the package supported by this factory.
	 */
	ETTuningPackage getETTuningPackage();

} // ETTuningFactory
