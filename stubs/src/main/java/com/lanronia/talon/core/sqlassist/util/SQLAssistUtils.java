/* Stand-in for the maker's com.lanronia.talon plug-in (not available): SQLAssistUtils, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.sqlassist.util;

import java.util.ArrayList;
import java.util.List;

import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.utils.TokenUtils;

public final class SQLAssistUtils {
	private SQLAssistUtils() {
	}

	/** The tokens without whitespace and comment tokens, in order. */
	public static ITokenDescriptor[] filterWS(ITokenDescriptor[] tokens) {
		List<ITokenDescriptor> result = new ArrayList<ITokenDescriptor>(tokens.length);
		for (ITokenDescriptor token : tokens) {
			if (TokenUtils.isWS(token) || token.getTokenClass() == EnumTokenClass.SINGLE_LINE_COMMENT
					|| token.getTokenClass() == EnumTokenClass.MULTI_LINE_COMMENT)
				continue;
			result.add(token);
		}
		return result.toArray(new ITokenDescriptor[result.size()]);
	}
}
