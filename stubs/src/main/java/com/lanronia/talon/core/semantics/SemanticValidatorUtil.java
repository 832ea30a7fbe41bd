/* Stand-in for the maker's com.lanronia.talon plug-in (not available): SemanticValidatorUtil, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.talon.core.semantics;

import java.util.ArrayList;
import java.util.List;

import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.utils.TokenUtils;
import com.lanronia.talon.core.sqlassist.analyzers.framework.DMLAnalyzerUtil;

public final class SemanticValidatorUtil {
	private SemanticValidatorUtil() {
	}

	/**
	 * Names of the record (or index) variables declared by the loops of the statement,
	 * FOR r IN ... LOOP, found in its tokens; quotes removed. Never null.
	 */
	public static List<String> getIdentifiersFromLoopStatements(ISQLFragment statement) {
		List<String> identifiers = new ArrayList<String>();
		if (statement == null)
			return identifiers;
		List<ITokenDescriptor> tokens = new ArrayList<ITokenDescriptor>();
		for (ITokenDescriptor token : statement.getTokens()) {
			if (!TokenUtils.isWS(token) && token.getTokenClass() != EnumTokenClass.SINGLE_LINE_COMMENT
					&& token.getTokenClass() != EnumTokenClass.MULTI_LINE_COMMENT)
				tokens.add(token);
		}
		for (int i = 0; i + 2 < tokens.size(); i++) {
			if ("FOR".equalsIgnoreCase(tokens.get(i).getValue()) && "IN".equalsIgnoreCase(tokens.get(i + 2).getValue())
					&& hasLoopAfter(tokens, i + 3)) {
				String name = DMLAnalyzerUtil.stripDelimiters(tokens.get(i + 1).getValue());
				if (!identifiers.contains(name))
					identifiers.add(name);
			}
		}
		return identifiers;
	}

	private static boolean hasLoopAfter(List<ITokenDescriptor> tokens, int from) {
		for (int i = from; i < tokens.size(); i++) {
			if ("LOOP".equalsIgnoreCase(tokens.get(i).getValue()))
				return true;
		}
		return false;
	}
}
