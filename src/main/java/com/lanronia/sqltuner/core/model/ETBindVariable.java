/*
 * Model object describing one bind variable: its name, type text, value, null flag, position, and
 * its schema and object.
 */
package com.lanronia.sqltuner.core.model;

import org.eclipse.emf.ecore.EObject;

public interface ETBindVariable extends EObject
{			
	public String getName();
	public void setName(String value);
	
	public String getType();
	public void setType(String value);
	
	public Object getValue();
	/**
	 * The setter that pairs with getValue is named setValue_2.
	 */
	public void setValue_2(Object value);
	
	public boolean isUseNull();
	public void setUseNull(boolean value);
	
	public int getPosition();
	public void setPosition(int value);
	
	public String getSchema();
	public void setSchema(String value);
	
	public String getObject();
	public void setObject(String value);
}
