/*
 * One histogram endpoint: its endpoint number, a numeric endpoint value held as a BigInteger, and
 * the endpoint's actual value as text.
 */
package com.lanronia.sqltuner.core.model;

import java.math.BigInteger;

import org.eclipse.emf.ecore.EObject;

public interface ColumnHistogramPairValues extends EObject
{	
	public int getEndPointNumber();
	public void setEndPointNumber(int value);
	
	public BigInteger getEndPointValue();
	public void setEndPointValue(BigInteger value);
	
	public String getEndPointActualValue();
	public void setEndPointActualValue(String value);
}
