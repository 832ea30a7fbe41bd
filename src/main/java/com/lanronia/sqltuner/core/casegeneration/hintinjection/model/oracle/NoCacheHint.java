/*
 * Defines the NOCACHE hint, whose single value is the table-level form from getTableValue rather
 * than the bare hint name.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

public class NoCacheHint extends AbstractOracleHint {

	public NoCacheHint(ObjectProvider objectProvider) {
		super(objectProvider);
		this.type = EnumHintType.NOCACHE;
		this.name = type.toString();
	}

	@Override
	public List<String> getValues() {
		// Collections.singletonList is immutable, so callers cannot add further values to this
		// list.
		return Collections.singletonList(getTableValue());
	}

}
