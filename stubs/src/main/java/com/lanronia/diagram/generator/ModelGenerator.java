/* Stand-in for the maker's com.lanronia.diagram plug-in (not available): ModelGenerator, written from its callers in com.lanronia.sqltuner.core. */
package com.lanronia.diagram.generator;

import com.idera.sql.model.infrastructure.EnumParserVersion;

/** The dialect in which SQL of the diagram model is written while a tuning job is saved. */
public final class ModelGenerator {

	/** The dialect in force outside a save: the newest Oracle dialect of the parser. */
	public static final EnumParserVersion DEFAULT_PARSER_VERSION = EnumParserVersion.ORACLE_12;

	private ModelGenerator() {
	}

	/** The stand-in's diagram model holds no SQL to write, so the dialect is not kept. */
	public static void setParserVersionToPersist(EnumParserVersion parserVersion) {
	}
}
