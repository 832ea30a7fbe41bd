/*
 * Decides whether NO_XML_DML_REWRITE applies by inspecting the parsed original statement: it needs
 * no chained subqueries and at least one XQUERYCOMMAND fragment. The base-class check is not
 * consulted here.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dboptimizer.core.connection.IConnectionPoolProvider;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class NoXMLDmlRewriteHint extends AbstractOracleHint {

	private IConnectionPoolProvider poolProvider;

	public NoXMLDmlRewriteHint(ObjectProvider objectProvider, IConnectionPoolProvider poolProvider) {
		super(objectProvider);
		type = EnumHintType.NO_XML_DML_REWRITE;
		name = type.toString();
		this.poolProvider = poolProvider;
	}

	public boolean isValid() {
		// A statement with chained subqueries makes the hint invalid straight away.
		boolean valid = !TunerUtils.hasChainedSubqueries(objectProvider.getOriginalStatement());
		if (valid) {
			ISQLFragment[] frags = objectProvider.getOriginalStatement().getFragments(EnumFragmentType.XQUERYCOMMAND);
			// A null fragment array and an empty one are both treated as having no XQuery, so the
			// result is false.
			if ( frags != null && frags.length > 0) {
				return true;
			} else {
				return false;
			}
		} 
		if (valid && HintUtil.isGraterThan10g2(poolProvider.getDatasource())) {
			return true;
		}
		return false;
	
	}
}
