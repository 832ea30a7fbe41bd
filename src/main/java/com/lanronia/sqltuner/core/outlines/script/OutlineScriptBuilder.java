/*
 * Builds a SQL script for a stored outline by filling placeholder tokens in one of two SQL
 * templates read from the classpath. getScript first calls the synchronized init, which loads both
 * templates once into static fields. It then uses getParserVersion to choose the template and
 * substitutes the schema, outline names, category, original statement and hinted statement.
 * getFileContent does the raw resource reading. When the datasource has no content provider, the
 * result is an empty string.
 */
package com.lanronia.sqltuner.core.outlines.script;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * 
 * Class meant to create scripts from templates.
 *
 *
 */
public class OutlineScriptBuilder {
	
	private static final String PATH = "/com/lanronia/sqltuner/core/outlines/script/";
	private static final String TEMPLATE = "outlineTemplate.sql";
	private static final String ORACLE8ITEMPLATE = "oracle8iTemplate.sql";
	/**
	 * Tokens are wrapped in '#' and replaced literally, every occurrence, so template text must
	 * spell them exactly as here.
	 */
	private static final String OUTLINE_NAME_ORIGINAL = "#OUTLINE_NAME_ORIGINAL#";
	private static final String OUTLINE_NAME_ORIGINAL_STRIPPED = "#OUTLINE_NAME_ORIGINAL_STRIPPED#";
	private static final String OUTLINE_NAME_HINT = "#OUTLINE_NAME_HINT#";
	private static final String OUTLINE_CATEG = "#OUTLINE_CATEG#";
	private static final String ORIGINAL_STATEMENT = "#ORIGINAL_STATEMENT#";
	private static final String STATEMENT_WITH_HINT  = "#STATEMENT_WITH_HINT#";
	private static final String SCHEMA_NAME  = "#SCHEMA_NAME#";

	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), 
			OutlineScriptBuilder.class);
	
	/**
	 * Stays null until init runs; after that every call reuses the same text for the life of the
	 * class.
	 */
	private static String outlineTemplateContent;//NOTE:This caches the templates!!
	
	private static String outline8ITemplateContent;//NOTE:This caches the templates!!


	/**
	 * Loads only fields still null, so an empty string returned after a read error is cached and
	 * never reloaded.
	 */
	private static synchronized void init(){
		if(outline8ITemplateContent == null){
			outline8ITemplateContent = getFileContent(PATH + ORACLE8ITEMPLATE);
		}
		if(outlineTemplateContent == null){
			outlineTemplateContent = getFileContent(PATH + TEMPLATE);
		}
	}

	/**
	 * 
	 * @param orginalStatement
	 * @param replacement
	 * @return
	 */
	public String getScript(String outlineName,
							String category,
							String datasourceID,
							String schemaName,
							String orginalStatement, 
							String replacement) {
		String returnScript;
		init();
		String fileContent = "";
		
		IETDatasource datasource = ETConfigurationManager.getDatasourcebyID(datasourceID);
		IETDBContentProvider contentProvider = (IETDBContentProvider)ETConfigurationManager.getContentProviderforDatasource(datasourceID);
		if (contentProvider != null) {
			// The utility is chosen from the server type and version and supplies the dialect's
			// identifier delimiters used below.
			ETModelUtil util = ETModelUtil.getInstance(contentProvider.getNativeDatasource().getServerType(), datasource.getServerVersionNumber());
			
			// Enum compareTo follows declaration order, so ORACLE_816 itself and any version
			// declared before it get the 8i template.
			if (getParserVersion(datasourceID).compareTo(EnumParserVersion.ORACLE_816)<=0){
				fileContent = outline8ITemplateContent;
			} else {
				fileContent = outlineTemplateContent;
			}
			
			returnScript = StringUtils.replace(fileContent, SCHEMA_NAME,    	schemaName);
			returnScript = StringUtils.replace(returnScript, OUTLINE_NAME_ORIGINAL, outlineName);
			// Fills the stripped token with the outline name minus the dialect's left and right
			// delimiters.
			returnScript = StringUtils.replace(returnScript, OUTLINE_NAME_ORIGINAL_STRIPPED, 
					util.stripDelimiters(outlineName, util.getLeftDelimiter(), util.getRightDelimiter()));
			
			returnScript = StringUtils.replace(returnScript, OUTLINE_NAME_ORIGINAL, outlineName);
			// The hint outline name is "HINT" plus the current millisecond count, e.g. 12345 gives
			// "HINT12345"; two calls in the same millisecond produce the same name.
			returnScript = StringUtils.replace(returnScript, OUTLINE_NAME_HINT, new StringBuilder(
					"HINT").append(System.currentTimeMillis()).toString());
			returnScript = StringUtils.replace(returnScript, OUTLINE_CATEG, category);
			returnScript = StringUtils.replace(returnScript, ORIGINAL_STATEMENT, orginalStatement);
			returnScript = StringUtils.replace(returnScript, STATEMENT_WITH_HINT, replacement);
		}
		else {
			returnScript = "";
		}
		return returnScript;
	}

	/**
	 * A null ID skips the datasource lookup and uses the default Oracle parser.
	 */
	private static EnumParserVersion getParserVersion(String datasourceID) {
		if (datasourceID == null) {
			return ETParserVersionSupport.getDefaultParser(EnumServerType.ORACLE);
		} else {
			return ETParserVersionSupport.getParserVersionByDatasource(ETConfigurationManager.getDatasourcebyID(datasourceID));
		}
	}

	private static String getFileContent(final String fileNameWithPath){
		InputStream is = OutlineScriptBuilder.class.getClassLoader().getResourceAsStream(fileNameWithPath);
		int b;
		StringBuffer sb = new StringBuffer();
		try {
			// Each byte is cast straight to a char, so only single-byte characters come through
			// unchanged; a multi-byte UTF-8 character becomes several chars.
			while ( ( b = is.read()) != -1) {
				sb.append((char)b);
			}
		} catch (IOException e) {
			// On a read error the text read so far is still returned.
			log.error(e.getMessage(), e);
			
		}
		return sb.toString();
	}

}
