/*
 * A tree of table-modification records. Each node maps modification kinds to string values and
 * holds child nodes of the same type.
 */
package com.lanronia.sqltuner.core.model;

import com.lanronia.sqltuner.core.viewstatistics.EnumTableModification;

import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;

/**
 * TableModificationElement element
 * 
 */
public interface TableModificationElement extends EObject  {

	Map<EnumTableModification, String> getModification();

	List<TableModificationElement> getSubElements();
	
	

} // TableModificationElement
