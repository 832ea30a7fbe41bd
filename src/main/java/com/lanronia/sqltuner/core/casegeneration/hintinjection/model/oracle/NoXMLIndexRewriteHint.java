/*
 * Makes NO_XMLINDEX_REWRITE valid when the base checks pass and the original statement contains
 * XML content, found as either an XQUERYCOMMAND or an XMLFUNCTION fragment.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class NoXMLIndexRewriteHint extends AbstractOracleHint {

	public NoXMLIndexRewriteHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.NO_XMLINDEX_REWRITE;
		name = type.toString();
	}

	public boolean isValid() {
		boolean valid = super.isValid();
		if (valid) {
			ISQLFragment[] frags = objectProvider.getOriginalStatement().getFragments(EnumFragmentType.XQUERYCOMMAND);
			valid = frags != null && frags.length > 0;
			if (!valid) {
				// The XMLFUNCTION lookup runs only when no XQUERYCOMMAND fragment was found; null
				// and empty arrays both count as none.
				frags = objectProvider.getOriginalStatement().getFragments(EnumFragmentType.XMLFUNCTION);
				valid = frags != null && frags.length > 0;
			}
		}
		return valid;
	}
}
