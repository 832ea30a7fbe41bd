/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): ModelGenerator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.generator;

import com.idera.sql.model.infrastructure.EnumParserVersion;

/** Holds the dialect in which SQL of the diagram model is written while a tuning job is saved. */
public final class ModelGenerator {

	/** The dialect in force outside a save: the newest Oracle dialect of the parser. */
	public static final EnumParserVersion DEFAULT_PARSER_VERSION = EnumParserVersion.ORACLE_12;

	private static volatile EnumParserVersion parserVersionToPersist = DEFAULT_PARSER_VERSION;

	private ModelGenerator() {
	}

	public static void setParserVersionToPersist(EnumParserVersion parserVersion) {
		parserVersionToPersist = parserVersion == null ? DEFAULT_PARSER_VERSION : parserVersion;
	}

	public static EnumParserVersion getParserVersionToPersist() {
		return parserVersionToPersist;
	}
}
