/* Stand-in for the maker's com.lanronia.sqleditor plug-in (not available): SQLDefaultCatalogProvider, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.sqleditor.core.framework;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;
import com.lanronia.talon.core.support.ETDatasource;

/**
 * The catalog at a text offset: the one named by the last USE statement before the offset among the
 * fragment manager's statements, else the content provider's database, else null.
 */
public class SQLDefaultCatalogProvider implements ISQLCatalogContextProvider {
	private static final Pattern USE = Pattern.compile("(?is)\\s*USE\\s+(\\S+?)\\s*;?\\s*");

	private final IFragmentManager fragmentManager;
	private final IETDBContentProvider contentProvider;

	public SQLDefaultCatalogProvider(IFragmentManager fragmentManager, IETDBContentProvider contentProvider) {
		this.fragmentManager = fragmentManager;
		this.contentProvider = contentProvider;
	}

	@Override
	public String getCatalogForOffset(int offset) {
		String catalog = null;
		IStatementContainer[] statements = fragmentManager == null ? null : fragmentManager.getStatements();
		if (statements != null) {
			for (IStatementContainer container : statements) {
				ISQLFragment statement = container.getStatement();
				if (statement == null || statement.getSQLStart() >= offset)
					continue;
				Matcher m = USE.matcher(statement.getSQL());
				if (m.matches())
					catalog = DMLAnalyzerUtil.stripDelimiters(m.group(1));
			}
		}
		if (catalog == null && contentProvider != null && contentProvider.getDatasource() instanceof ETDatasource)
			catalog = ((ETDatasource) contentProvider.getDatasource()).getCatalog();
		return catalog;
	}
}
