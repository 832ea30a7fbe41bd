/*
 * Produces XCHG hints for every non-view table reference in the statement, two per table. Each
 * hint wraps a scan of the table in an xchg operator with one of the PATTERN_VALUES entries. A
 * select with chained queries yields no hints; other statement types are not filtered.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sybase;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExchangeSybaseHint extends AbstractSybaseHint
{

	public ExchangeSybaseHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		type = EnumHintType.XCHG;
		name = "XCHG"; //$NON-NLS-1$
	}

	/**
	 * Doubled single quotes are MessageFormat escapes, so the output is quoted; {0} takes a
	 * PATTERN_VALUES entry and {1} the table reference.
	 */
	private static final String					PROP_PATTERN			= "''( xchg {0} ( scan {1} ) )''"; //$NON-NLS-1$
	private static final String[]				PATTERN_VALUES		= { "3", "5" }; //$NON-NLS-1$
	
	/** 
	 * This hint is not applicable for
	   1. chained select statements
	*/
	@Override
	public List<String> getValues()
	{
		ISQLFragment statement = objectProvider.getOriginalStatement();
		// The type test guards the cast, so non-select statements skip the chained-query check.
		if (statement.getType() == EnumFragmentType.SELECTSTATEMENT && ((ISelectStatement)statement).getChainedQueriesClauses().length > 0) {
			return Collections.emptyList();
		}
		List<String> values = new ArrayList<String>();

		List<ITableReference> tableReferenceList = FragmentEditorUtil.retrieveTableReferences(statement);
		for (ITableReference tableRef : tableReferenceList) {
			if (!isView(tableRef)) {
				values.addAll(getValuesForTable(tableRef));
			}
		}
		
		return values;
	}

	private List<String> getValuesForTable(ITableReference table)
	{
		List<String> values = new ArrayList<String>();
		// One hint per PATTERN_VALUES entry, in array order, so each table contributes exactly two
		// strings.
		for (int i = 0; i < PATTERN_VALUES.length; i++)
		{
			values.add(MessageFormat.format(PROP_PATTERN, new Object[] { PATTERN_VALUES[i], this.getTableReference(table) })); //$NON-NLS-1$
		}

		return values;
	}

}
