/*
 * Model object for a column histogram: its histogram type plus a list of endpoint pairs, which has
 * no setter.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.viewstatistics.EnumHistogramType;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public interface ColumnHistogram extends EObject
{
	List<ColumnHistogramPairValues> getValuePairs();

	EnumHistogramType getHistogramType();
	void setHistogramType(EnumHistogramType value);
}
