package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * A representation of the model object '<em><b>Table Column Info Element</b></em>'.
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.lanronia.sqltuner.core.model.TableColumnInfoElementBase#getInfoMap <em>Info Map</em>}</li>
 *   <li>{@link com.lanronia.sqltuner.core.model.TableColumnInfoElementBase#getSubElements <em>Sub Elements</em>}</li>
 * </ul>
 *
 * @see com.lanronia.sqltuner.core.model.ETTuningPackage#getTableColumnInfoElementBase()
 * @model
 */
public interface TableColumnInfoElementBase extends EObject {


	/**
	 * Returns the value of the '<em><b>Info Map</b></em>' map.
	 * The key is of type {@link com.lanronia.sqltuner.core.viewstatistics.EnumTableColumnInfo},
	 * and the value is of type {@link java.lang.String},
	 * @return the value of the '<em>Info Map</em>' map.
	 * @see com.lanronia.sqltuner.core.model.ETTuningPackage#getTableColumnInfoElementBase_InfoMap()
	 * @model mapType="com.lanronia.sqltuner.core.model.TableColumnInfoElementMap<com.lanronia.sqltuner.core.model.EnumTableColumnInfo, org.eclipse.emf.ecore.EString>"
	 */
	Map<EnumTableColumnInfo, String> getInfoMap();

	/**
	 * Returns the value of the '<em><b>Sub Elements</b></em>' containment reference list.
	 * The list contents are of type {@link com.lanronia.sqltuner.core.model.TableColumnInfoElementBase}.
	 * @return the value of the '<em>Sub Elements</em>' containment reference list.
	 * @see com.lanronia.sqltuner.core.model.ETTuningPackage#getTableColumnInfoElementBase_SubElements()
	 * @model containment="true"
	 */
	List<TableColumnInfoElementBase> getSubElements();

} // TableColumnInfoElementBase
