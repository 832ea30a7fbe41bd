package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;

import java.util.ArrayList;
import java.util.List;

/**
 * Table hint SPATIAL_WINDOW_MAX_CELLS (SQL Server 2012). It takes the list of parameters set in the
 * case generation options; each parameter gives one value "SPATIAL_WINDOW_MAX_CELLS = n". The
 * object model does not tell spatial indexes apart, so every named table takes it.
 */
public class SpatialWindowMaxCellsHint extends TableHint {

	private static final String EQUALS = "="; //$NON-NLS-1$

	private List<String> parameters;

	public SpatialWindowMaxCellsHint(ObjectProvider objectProvider, List<String> parameters) {
		super(objectProvider);
		type = EnumHintType.SPATIAL_WINDOW_MAX_CELLS;
		name = type.toString();
		this.parameters = parameters;
	}

	@Override
	protected boolean canApplyHint(ITableReference tableRefernece) {
		// Inline views and rowset functions have no index for the hint to work on.
		return tableRefernece.getTableName() != null && !tableRefernece.isNestedTable();
	}

	@Override
	public List<String> getValues() {
		List<String> values = new ArrayList<String>();
		// Null parameters give no values. An empty list gives none either.
		if (parameters != null) {
			for (String param : parameters) {
				// Each parameter is trimmed, so " 512 " gives "SPATIAL_WINDOW_MAX_CELLS = 512".
				// Duplicate parameters give duplicate values.
				values.add(new StringBuilder(getHintName()).append(space).append(EQUALS).append(space)
						.append(param.trim()).toString());
			}
		}
		return values;
	}
}
