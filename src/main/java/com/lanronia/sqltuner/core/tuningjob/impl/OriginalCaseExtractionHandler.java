/*
 * Builds selected tuning cases from a tuning source's parsed statements, one case per top-level
 * DML statement. The public extractCases feeds each container's statement to the private overload.
 * That overload widens to the parent fragment unless the parent is the SQL editor fragment, and
 * asks OptimizerUtils for the top-level DML statements. It fills each case with a copy of the
 * source, its SQL and display text, and the catalog, schema and SQL id where they apply. A
 * cancellation seen through BaseCaseHandler in either loop drops everything gathered so far and
 * returns an empty collection.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.idera.sql.facilities.describe.SQLObjectDescription;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * 
 * A case generation handler which extracts cases from the tuning source
 */
public class OriginalCaseExtractionHandler extends BaseCaseHandler {
	/**
	 * Static and shared by all instances; setLog replaces it for every handler.
	 */
	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), OriginalCaseExtractionHandler.class);

	public Collection<ETTuningCase> extractCases(ETCaseSource tuningSource, Collection<IStatementContainer> originalFragments, EnumParserVersion parserVersion) {
		Collection<ETTuningCase> cases = new ArrayList<ETTuningCase>();
		
		for (IStatementContainer originalFragment : originalFragments) {
			
			if (isCanceled()) {
				cases.clear();
				return cases;
			}
			
			cases.addAll(extractCases(tuningSource, originalFragment.getStatement(), parserVersion));
		}
		
		return cases;
	}

	public static Log getLog() {
		return log;
	}

	public static void setLog(Log log) {
		OriginalCaseExtractionHandler.log = log;
	}

	private Collection<ETTuningCase> extractCases(ETCaseSource tuningSource, ISQLFragment originalFragment, EnumParserVersion parserVersion) {
		Collection<ETTuningCase> casesToAdd = new ArrayList<ETTuningCase>();

		// Fragments the parser could not classify yield no cases.
		if (EnumFragmentType.UNKNOWN.equals(originalFragment.getType())) {
			return casesToAdd;
		}
		ISQLFragment fragment;
		// A statement directly under the editor fragment is scanned alone; otherwise its parent is
		// scanned, which may yield several statements.
		if (originalFragment.getParent().getType().equals(EnumFragmentType.SQLEDITOR)) {
			fragment = originalFragment;
		} else {
			fragment = originalFragment.getParent();
		}
		Collection<ISQLFragment> casesSources = OptimizerUtils.extractTopLevelDMLStatements(fragment);
		for (ISQLFragment caseSource : casesSources) {
			if (isCanceled()) {
				casesToAdd.clear();
				return casesToAdd;
			}

			ETTuningCase newTuningCase = ETTuningFactory.eINSTANCE.createETTuningCase();
			// Each case gets its own EMF copy of the source, so a schema written back into
			// tuningSource below shows up in the copies made for the following statements.
			newTuningCase.setSource(EcoreUtil.copy(tuningSource));
			newTuningCase.setStatement(caseSource.getSQL());
			newTuningCase.setDisplayText(SQLObjectDescription.getDisplayText(caseSource));
			newTuningCase.setName(ETMessages.TuningJobCasesManager_0);
			newTuningCase.setSelected(true);
			
			// The catalog is only filled for SQL Server and Sybase parsers; for other dialects it
			// stays unset.
			if (parserVersion.isSqlServer() || parserVersion.isSybase()) {
				newTuningCase.setCatalog(tuningSource.getCatalog());
			}
			
			// Try to set the case schema from the originating schema (e.g. select * from schema.table)
			if ((tuningSource.getSourceType().getType().equals(ETEnumSourceType.CUSTOM) || tuningSource.getSourceType().getType().equals(ETEnumSourceType.SQLFILE))
					&& (originalFragment.getSchema() != null)) {
				newTuningCase.setSchema(originalFragment.getSchema().getValue());
				// The source itself may have no schema; take the one found in the statement.
				if (tuningSource.getSchema() == null) {
					tuningSource.setSchema(originalFragment.getSchema().getValue());
				}
			// Otherwise take the case schema from the source.  This is also the default for all source types
			// except CUSTOM and SQLFILE (as discussed above)
			} else {
				newTuningCase.setSchema(tuningSource.getSchema());//This can leave the schema unset, but that is ok
			}
			// The SQL id is copied only for CUSTOM sources with a non-empty id, and the child
			// number only together with it.
			if (tuningSource.getSourceType().getType().equals(ETEnumSourceType.CUSTOM)) {
				String sqlId = tuningSource.getSqlId();
				if (StringUtils.isNotEmpty(sqlId)) {
					newTuningCase.setSqlId(sqlId);
					Integer childNo = tuningSource.getChildNo();
					if (childNo != null) {
						newTuningCase.setChildNo(childNo);
					}
				}
			}
			
			casesToAdd.add(newTuningCase);
		}
		return casesToAdd;
	}
}
