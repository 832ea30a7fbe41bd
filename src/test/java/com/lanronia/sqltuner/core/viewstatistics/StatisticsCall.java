/*
 * A template for a per-datasource statistics check. A subclass supplies the datasource id, schema,
 * one SQL statement and the DDL that builds its tables; call runs the DDL, connects the content
 * provider and writes a report. The report gives the statistics provider's class, the tables the
 * resolver finds in the parsed statement, and each table found by the case analyzer with its
 * statistics. It then lists each condition column with its skew condition type and column info.
 * Every list is keyed by text in a TreeMap so the report's order is stable, and the job manager is
 * disposed even on failure.
 */
package com.lanronia.sqltuner.core.viewstatistics;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.model.TableColumnInfoElement;
import com.lanronia.sqltuner.core.model.TableStatisticsElement;
import com.lanronia.sqltuner.core.statistics.ReferencedTablesResolver;
import com.lanronia.sqltuner.core.tuningjob.impl.TuningCaseAnalyzer;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;

/**
 * Creates two tables with rows on a stand-in datasource, then shows a case joining them as the
 * statistics view does: its tables and condition columns found by the case analyzer, with the table
 * statistics and column info of the tuning job's provider.
 */
abstract class StatisticsCall implements Callable<String> {
	/**
	 * All four fields are set once in the constructor; ddl is kept as the array passed and run in
	 * order at the start of call.
	 */
	private final String datasourceId;
	private final String schema;
	private final String sql;
	private final String[] ddl;

	StatisticsCall(String datasourceId, String schema, String sql, String... ddl) {
		this.datasourceId = datasourceId;
		this.schema = schema;
		this.sql = sql;
		this.ddl = ddl;
	}

	@Override
	public String call() throws Exception {
		// The DDL statements run in array order on a connection that is closed before the provider
		// connects.
		try (Connection connection = ETConfigurationManager.openConnection(datasourceId); Statement statement = connection.createStatement()) {
			for (String sql : ddl)
				statement.execute(sql);
		}
		((ETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceId)).connect();
		ETTuningJobManager manager = new ETTuningJobManager(ETTuningFactory.eINSTANCE.createETTuningJob());
		StringBuilder out = new StringBuilder();
		try {
			manager.setDatasourceUniqueIdentifier(datasourceId);
			ETTuningCase tuningCase = ETTuningFactory.eINSTANCE.createETTuningCase();
			tuningCase.setStatement(sql);
			tuningCase.setSchema(schema);
			// The statement and schema are set on the case before the analyzer is built from it.
			TuningCaseAnalyzer analyzer = new TuningCaseAnalyzer(manager, tuningCase);
			IStatisticsProvider provider = StatisticsProviderFactory.getStatisticProvider(manager);
			out.append("provider ").append(provider.getClass().getSimpleName()).append('\n');
			// The statement is parsed again with the datasource's parser version, and
			// getLastStatement takes the last statement of the text for the resolver.
			IFragmentManager fragments = FragmentManagerFactory.createFragmentManager(ETParserVersionSupport.getParserVersionByDatasource(manager.getDatasource()));
			fragments.parse(sql);
			Map<String, ETDatabaseElement> referenced = new TreeMap<>();
			for (ETDatabaseElement table : new ReferencedTablesResolver(datasourceId).getReferencedTables(fragments.getLastStatement().getStatement()))
				referenced.put(table.toString(), table);
			out.append("referenced ").append(referenced.keySet()).append('\n');
			// Keys are toString() forms, so two identifiers that print alike would collapse into
			// one entry.
			Map<String, ObjectIdentifier> tables = new TreeMap<>();
			for (ObjectIdentifier table : analyzer.getTablesFromTuningcase())
				tables.put(table.toString(), table);
			for (Map.Entry<String, ObjectIdentifier> table : tables.entrySet()) {
				out.append("table ").append(table.getKey()).append('\n');
				for (TableStatisticsElement stats : provider.getTableStatistics(table.getValue()))
					out.append("  status=").append(stats.getStatus()).append(" modifications=").append(stats.getModificationStatus())
							.append(' ').append(notNull(stats.getStatisticMap())).append('\n');
			}
			Map<String, ETDatabaseColumnElement> columns = new TreeMap<>();
			// Each condition column maps to its skew condition type, which is printed after the
			// column's parent.name key.
			Map<ETDatabaseColumnElement, EnumSkewConditionType> conditions = analyzer.getColumnsFromTuningCase(true);
			conditions.keySet().forEach(column -> columns.put(column.getParent() + "." + column.getName(), column));
			for (Map.Entry<String, ETDatabaseColumnElement> column : columns.entrySet()) {
				out.append("column ").append(column.getKey()).append(' ').append(conditions.get(column.getValue())).append('\n');
				// getSkewScale is copied into a TreeMap so its entries print sorted.
				for (TableColumnInfoElement info : provider.getColumnInfo(column.getValue(), true))
					out.append("  histogram=").append(info.getColumnHistogramType()).append(" indexed=").append(info.isIndexed())
							.append(" skew=").append(new TreeMap<>(info.getSkewScale())).append(' ').append(notNull(info.getInfoMap()))
							.append('\n');
			}
		} finally {
			manager.dispose();
		}
		return out.toString();
	}

	/**
	 * Keeps only the entries with a non-null value, in key order, so statistics that were not set
	 * drop out of the report; a null map itself would throw NullPointerException.
	 */
	private static <K> Map<K, String> notNull(Map<K, String> map) {
		Map<K, String> result = new TreeMap<>();
		map.forEach((k, v) -> {
			if (v != null)
				result.put(k, v);
		});
		return result;
	}
}
