/*
 * Oracle APPEND_VALUES hint, offered only for statements with a VALUES clause on a datasource at
 * server version 11.2 or later.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.idera.sql.model.infrastructure.EnumFragmentType;

/**
 * Implementation for Append Values hint.<br>
 */
public class AppendValuesHint extends AbstractOracleHint {

	public AppendValuesHint(ObjectProvider op) {
		super(op);
		this.type = EnumHintType.APPEND_VALUES;
		this.name = type.toString();
	}
	
	@Override
	public boolean isValid() {
		IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(objectProvider.getDatasourceID());
		// Without a content provider for the datasource the server version cannot be read, so the
		// hint is rejected.
		if (contentProvider == null) {
			return false;
		}
		// compareTo returning zero counts, so exactly 11.2 qualifies.
		boolean isOracle112 = contentProvider.getDatasource().getServerVersionNumber()
				.compareTo(ServerVersion.V11_2) >= 0;
		boolean hasValues = objectProvider.getOriginalStatement().getFragment(EnumFragmentType.VALUESCLAUSE) != null;
		
		// All three conditions must hold; the version and VALUES checks are computed before
		// super.isValid is evaluated.
		if(super.isValid() && isOracle112 && hasValues ){
			return true;
		}
		return false;
	}

}
