/*
 * Answers every schema lookup with the schema given at construction, whatever the offset,
 * including null if null was given.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.sqleditor.core.framework.ISQLSchemaContextProvider;

public class TunerSQLDefaultSchemaProvider implements ISQLSchemaContextProvider {

	private String defaultSchema;
	
	public TunerSQLDefaultSchemaProvider(String defaultSchema) {
		this.defaultSchema = defaultSchema;
	}
	
	@Override
	public String getSchemaForOffset(int startOffset) {
		return defaultSchema;
	}
}
