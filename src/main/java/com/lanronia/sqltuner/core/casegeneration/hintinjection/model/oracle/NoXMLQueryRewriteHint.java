/*
 * Makes NO_XML_QUERY_REWRITE valid only for a statement without chained subqueries that has at
 * least one XQUERYCOMMAND fragment; unlike the index variant, XMLFUNCTION fragments do not count
 * and the base check is skipped.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class NoXMLQueryRewriteHint extends AbstractOracleHint {

	public NoXMLQueryRewriteHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.NO_XML_QUERY_REWRITE;
		name = type.toString();
	}
	
	public boolean isValid() {
		boolean valid = !TunerUtils.hasChainedSubqueries(objectProvider.getOriginalStatement());
		if (valid) {
			ISQLFragment[] frags = objectProvider.getOriginalStatement().getFragments(EnumFragmentType.XQUERYCOMMAND);
			// A null or empty fragment array yields false.
			if ( frags != null && frags.length > 0) {
				return true;
			} else {
				return false;
			}
		} 
		return valid;
	
	}
}
