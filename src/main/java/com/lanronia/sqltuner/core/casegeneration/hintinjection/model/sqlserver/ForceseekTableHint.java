package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.IndexColumn;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Table hint FORCESEEK, placed on named tables that have an index and are not the target of an
 * INSERT. Besides the plain "FORCESEEK", servers from SQL Server 2008 R2 (10.50) on also get one
 * "FORCESEEK(index(columns))" value per index of the table, so the values depend on the table
 * reference and are read through getValues(ISQLFragment).
 */
public class ForceseekTableHint extends TableHint {

	private static final String INDEX_PATTERN = "{0}({1}({2}))"; //$NON-NLS-1$

	private static final ETModelUtil MODEL_UTIL = ETModelUtil.getInstance(EnumServerType.SQLSERVER, ServerVersion.V9_0);

	private IConnectionPoolProvider poolProvider;

	/**
	 * Reads the indexes of a referenced table the way the INDEX table hint does.
	 */
	private final IndexTableHint indexLookup;

	public ForceseekTableHint(ObjectProvider objectProvider, IConnectionPoolProvider poolProvider) {
		super(objectProvider);
		type = EnumHintType.FORCESEEK;
		name = type.toString();
		this.poolProvider = poolProvider;
		// Index lookups go through the same object provider as this hint.
		this.indexLookup = new IndexTableHint(objectProvider);
	}

	/**
	 * Inline views, rowset functions and tables without an index (a primary key counts) have no
	 * index to seek in; an INSERT target is written, not read. The walk stops at the first
	 * SELECT, so a SELECT nested in an INSERT still takes it.
	 */
	@Override
	protected boolean canApplyHint(ITableReference tableFragment) {
		// Here the indexes that back constraints are kept, so a table whose only index is its
		// primary key qualifies. getValues leaves those out, so such a table only gets the plain
		// FORCESEEK.
		if (indexLookup.getTableIndexes(tableFragment, true).isEmpty()) {
			return false;
		}
		ISQLFragment parent = tableFragment.getParent();
		while (parent != null) {
			if (parent.getType() == EnumFragmentType.INSERTSTATEMENT) {
				return false;
			} else if (parent.getType() == EnumFragmentType.SELECTSTATEMENT) {
				// The first SELECT decides. An INSERT further up no longer denies the hint.
				break;
			}
			parent = parent.getParent();
		}
		return true;
	}

	@Override
	public List<String> getValues(ISQLFragment tableReference) {
		List<String> values = new ArrayList<String>();
		// The plain value always comes first. It is the only value on older servers or when no
		// datasource is available.
		values.add(getHintName());
		IETDatasource datasource = poolProvider != null ? poolProvider.getDatasource() : null;
		// Index and column parameters of FORCESEEK exist from SQL Server 2008 R2 on.
		if (tableReference instanceof ITableReference && datasource != null
				&& HintUtil.isGraterThanSQLServer2008g2(datasource)) {
			for (ObjectRoot index : indexLookup.getTableIndexes((ITableReference) tableReference)) {
				// This cast relies on the cache returning Index objects for indexes.
				List<IndexColumn> columns = ((Index) index).getColumns();
				// An index without columns would give "FORCESEEK(ix())", so it is skipped.
				if (columns == null || columns.isEmpty()) {
					continue;
				}
				StringBuilder columnList = new StringBuilder();
				for (IndexColumn column : columns) {
					if (columnList.length() > 0) {
						columnList.append(comma).append(space);
					}
					columnList.append(MODEL_UTIL.delimitIfNecessary(column.getName()));
				}
				// Index ix on columns c1 and c2 gives "FORCESEEK(ix(c1, c2))" when no name needs
				// delimiting.
				values.add(MessageFormat.format(INDEX_PATTERN, getHintName(),
						MODEL_UTIL.delimitIfNecessary(index.getName()), columnList.toString()));
			}
		}
		return values;
	}
}
