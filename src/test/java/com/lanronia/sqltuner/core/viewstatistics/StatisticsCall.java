package com.lanronia.sqltuner.core.viewstatistics;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.GenericFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.support.ETConfigurationManager;

/**
 * Creates two joined tables with rows on a stand-in datasource, then reads their statistics and
 * their columns' info as the statistics view does: through the tuning job's provider.
 */
abstract class StatisticsCall implements Callable<String> {
	private final String datasourceId;
	private final String schema;
	private final String catalog;
	private final String[] ddl;

	StatisticsCall(String datasourceId, String schema, String catalog, String... ddl) {
		this.datasourceId = datasourceId;
		this.schema = schema;
		this.catalog = catalog;
		this.ddl = ddl;
	}

	@Override
	public String call() throws Exception {
		try (Connection connection = ETConfigurationManager.openConnection(datasourceId); Statement statement = connection.createStatement()) {
			for (String sql : ddl)
				statement.execute(sql);
		}
		((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceId)).connect();
		ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
		StringBuilder out = new StringBuilder();
		try {
			manager.setDatasourceUniqueIdentifier(datasourceId);
			IStatisticsProvider provider = StatisticsProviderFactory.getStatisticProvider(manager);
			out.append("provider ").append(provider.getClass().getSimpleName()).append('\n');
			for (String[] table : new String[][] { { "ST_DEPT", "DEPTNO", "DNAME" }, { "ST_EMP", "EMPNO", "DEPTNO", "SAL" } }) {
				ObjectIdentifier id = GenericFactory.eINSTANCE.createObjectIdentifier(EnumObjectType.TABLE, table[0], schema, catalog);
				out.append("table ").append(table[0]).append('\n');
				for (TableStatisticsElement stats : provider.getTableStatistics(id))
					out.append("  status=").append(stats.getStatus()).append(" modifications=").append(stats.getModificationStatus())
							.append(' ').append(new TreeMap<>(notNull(stats.getStatisticMap()))).append('\n');
				ETDatabaseElement parent = new ETDatabaseElement(id);
				for (int i = 1; i < table.length; i++) {
					ETDatabaseColumnElement column = new ETDatabaseColumnElement();
					column.setParent(parent);
					column.setName(table[i]);
					out.append("  column ").append(table[i]).append('\n');
					for (TableColumnInfoElement info : provider.getColumnInfo(column, true))
						out.append("    histogram=").append(info.getColumnHistogramType()).append(" indexed=").append(info.isIndexed())
								.append(" skew=").append(new TreeMap<>(info.getSkewScale())).append(' ')
								.append(new TreeMap<>(notNull(info.getInfoMap()))).append('\n');
				}
			}
		} finally {
			manager.dispose();
		}
		return out.toString();
	}

	private static <K> Map<K, String> notNull(Map<K, String> map) {
		Map<K, String> result = new TreeMap<>();
		map.forEach((k, v) -> {
			if (v != null)
				result.put(k, v);
		});
		return result;
	}
}
