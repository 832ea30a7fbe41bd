package com.lanronia.sqltuner.core.variableanalysis;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dbobject.facilities.objectpopulation.ObjectNotFoundRuntimeException;
import com.lanronia.dbobject.facilities.objectpopulation.PopulationUtility;
import com.lanronia.dbobject.generic.EnumObjectStatus;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.EnumPopulationType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dbobject.generic.Parameter;
import com.lanronia.dbobject.generic.ParameterContainer;
import com.lanronia.dbobject.translator.FactoryTranslator;
import com.lanronia.dbobject.translator.Translator;
import com.lanronia.dbobject.translator.properties.EnumExtendedProcedureProperties;
import com.lanronia.dbobject.translator.properties.EnumFunctionProperties;
import com.lanronia.dbobject.translator.properties.EnumProcedureProperties;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectLookupEngineCreator;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.analyzers.ColumnFragmentResolver;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETDBObjectSourceType;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningFactory;
import com.lanronia.sqltuner.core.utils.TunerDatatypeUtils;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.talon.core.contentproviders.IETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.StatementAnalyzerBuilder;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.objectengine.ETLookupEngineFactory;
import com.lanronia.talon.core.sqlassist.objectengine.IETLookupEngine;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.lanronia.talon.index.core.creators.ETIndexObjectFactory;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IVariable;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.commands.ifaces.dml.ISetAssignmentClause;
import com.idera.sql.model.ifaces.IDataTypeFragment;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * A class that extracts bind variable information from SQL fragments.
 */
public class BindVariablesPopulator {
	
	public static final String NAMED_TYPE	= "<named type>";
	
	private static final Log LOG = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), BindVariablesPopulator.class);
	
	private static final String DOUBLEQUOTE = "\"";
	private static final String BV_IDENTIFIER_SEP = "###";
	private ISQLFragment fragment;
	private Map<String, ETBindVariable> bindVariablesMap;
	private final String catalog;
	private final String schema;
	private final ETCaseSource source;
	
	public BindVariablesPopulator(ISQLFragment fragment){
		this(fragment, null, null, null);
	}
	
	public BindVariablesPopulator(ISQLFragment fragment, String defaultCatalog, String defaultSchema) {
		this(fragment, defaultCatalog, defaultSchema, null);
	}
	
	public BindVariablesPopulator(ISQLFragment fragment, String defaultCatalog, String defaultSchema, ETCaseSource source){
		this.fragment = fragment;
		this.catalog = defaultCatalog;
		this.schema = defaultSchema;
		this.source = source;
	}
	
	/**
	 * It is similar to getBindVariables, with the difference that it tries to find the datatype of 
	 * the bind variables from the columns they are compared with in the case of a DML statement
	 * @param datasourceID The datasource connection profile name
	 * @return A collection of extracted bind variables
	 */
	public Collection<ETBindVariable> populate(String datasourceID){
		ISQLFragment[] fragmentsToAnalyze = new ISQLFragment[0];
		bindVariablesMap = getBindVariables(fragment, datasourceID);
		
		if (bindVariablesMap.isEmpty()){
			return Collections.<ETBindVariable>emptyList();
		}
		
		// A resource type that is supported is analyzed as a whole, but only when a datasource is
		// given. The DDL branch runs even with a null datasource, and then the nested populate
		// returns early.
		if (datasourceID != null && TunerUtils.isResourceTypeSupported(ETIndexObjectFactory.convertToResourceType(fragment.getType()))){
			fragmentsToAnalyze = new ISQLFragment[1];
			fragmentsToAnalyze[0] = fragment;
		}else if (TunerUtils.isSupportedDDL(fragment.getType())){
			// For a supported DDL, only the top-level DML statements inside it are analyzed.
			// toArray is given the empty array, so it returns a new array sized to the collection.
			fragmentsToAnalyze = OptimizerUtils.extractTopLevelDMLStatements(fragment).toArray(fragmentsToAnalyze);  
		}
		for (ISQLFragment fragmentToAnalyze: fragmentsToAnalyze){
			for (ISQLFragment setAssignment: fragmentToAnalyze.getFragments(EnumFragmentType.SETASSIGNMENTCLAUSE)){
				ISetAssignmentClause clause = (ISetAssignmentClause) setAssignment;
				// A subquery value is skipped. Only the first set column is used, through its
				// parent, as the left operand.
				if (clause.getSetValueType() != ISetAssignmentClause.EnumSetValueType.SUBQUERY && clause.getSetColumns().length != 0){
					ISQLFragment leftOperand = clause.getSetColumns()[0].getParent();
					ISQLFragment rightOperand = clause.getValueExpression();
					populate(new ISQLFragment[]{leftOperand, rightOperand}, fragmentToAnalyze, datasourceID);
				}
			}
			for (ISQLFragment conditionBody: fragmentToAnalyze.getFragments(EnumFragmentType.CONDITIONBODY)){
				if (((IConditionBody) conditionBody).hasExpressions())
				populate(((IConditionBody) conditionBody).getExpressions(), fragmentToAnalyze, datasourceID);
			}			
		}
		return bindVariablesMap.values();
	}
	
	/**
	 * Sets the datatype of the bind variables found among the operands from the column
	 * they are compared with or assigned to, if their type is not known yet.
	 * @param operands The operands of a condition or set assignment
	 * @param dmlFragment The DML statement holding the operands
	 * @param datasourceID The datasource connection profile name
	 */
	private void populate(final ISQLFragment[] operands, final ISQLFragment dmlFragment, String datasourceID) {
		for(ISQLFragment frag : operands){
			// If any operand holds a SELECT statement, no type is taken from this pair, because
			// the column type would come from the subquery.
			if(frag.getFragment(EnumFragmentType.SELECTSTATEMENT) != null ) {
				return;
			}
		}
		if (datasourceID == null){
			return;
		}
		IETDBContentProvider provider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceID);
		String datatypeText = getDatatypeText(operands, dmlFragment, provider);
		if (datatypeText == null){
			return;
		}
		for(ISQLFragment operand: operands){
			for(ISQLFragment columnFrag : operand.getOwnedFragments()){
				// The key is built the same way as getBVMapKey, from the name and the start
				// position, so only the exact occurrence of a variable inside this operand is
				// found.
				ETBindVariable bindVar = bindVariablesMap.get( columnFrag.toString() + BV_IDENTIFIER_SEP + columnFrag.getSQLStart());
				// Only a missing, named or undefined type is overwritten. A type already taken
				// from a declaration is kept, even when the variable is compared with a column of
				// another type.
				if (bindVar !=null && (StringUtils.isEmpty(bindVar.getType()) || bindVar.getType().equals(NAMED_TYPE) || bindVar.getType().equals(TunerDatatypeUtils.getUndefinedType(datasourceID)))) {
					bindVar.setType(datatypeText);
				}			
			}
		}
    }

	/**
	 * Returns the datatype name of the first operand whose column resolves, or null. It resolves
	 * in the closest DML statement first and then in each enclosing DML statement.
	 */
	private String getDatatypeText(final ISQLFragment[] fragments, ISQLFragment dmlFragment,
			IETDBContentProvider contentProvider) {
		ISQLFragment sqlFragment;
		IColumnName columnName;
		SQLStatementAnalyzer dmlAnalyzer;
		ColumnFragmentResolver colResolver;
		IETLookupEngine lookupEngine = ETLookupEngineFactory.getEngine(new DatabaseObjectLookupEngineCreator());
		for(ISQLFragment frag : fragments){
			try {
				columnName = (IColumnName) frag.getFragment(EnumFragmentType.COLUMNNAME);
				if(null != columnName) {
					sqlFragment = getParentDMLStatement(columnName);
							while(sqlFragment != null) {
								dmlAnalyzer  = StatementAnalyzerBuilder.analyze(sqlFragment, columnName, lookupEngine, contentProvider, columnName.getSQLStart());
								colResolver = new ColumnFragmentResolver(dmlAnalyzer, catalog, schema);
								ETDatabaseColumnElement columnResolution = colResolver.getColumnResolution(columnName);
								if (columnResolution != null){
									return columnResolution.getDatatypeName();
								}
								//Continue looking in all available qualified SQLFragments for readily available datatype
								sqlFragment = getParentDMLStatement(sqlFragment) ; 
							}
				}
			} catch (PopulationFailedException e) {
				// A failed population only skips this operand, and the next one is still tried.
				LOG.error(e, e);
			} 
			
		}
		return null;
	}

	/**
	 * Returns the closest parent DML statement 
	 * @param sqlFragment The SQL fragment for which we want to find a parent DML statement
	 * @return The parent DML statement, or null if none is found.
	 */
	private ISQLFragment getParentDMLStatement(ISQLFragment sqlFragment) {
		ISQLFragment parentStatement = null;
		// The loop stops at the first DML ancestor, or at the root. The fragment passed in is
		// never itself returned, so calling this again with a result moves outward.
		while (parentStatement == null && sqlFragment.getParent() != null){
			parentStatement = OptimizerUtils.isDMLStatement(sqlFragment.getParent()) ? sqlFragment.getParent() : null;
			sqlFragment = sqlFragment.getParent();
		}
		return parentStatement;		
	}
	
	/**
	 * Extracts the bind variables and local variables from the first SQL fragment
	 * @param datasourceID The datasource connection profile name
	 * @return A collection of extracted bind variables
	 */
	private Map <String, ETBindVariable> getBindVariables(ISQLFragment sqlFragment, String datasourceID){
		Map <String, ETBindVariable> varMap = new LinkedHashMap<>();
		IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceID);
		// The analysis runs on a clone without assignments. Because of that, positions stored in
		// the map come from the clone.
		sqlFragment = TunerUtils.cloneWithoutAssignments(sqlFragment, contentProvider.getDatasource().getServerType());
		if (TunerUtils.isSupportedDDL(sqlFragment.getType())){
			Collection <ISQLFragment> fragments = new ArrayList<>();
			fragments.addAll(Arrays.asList(sqlFragment.getFragments(EnumFragmentType.PARAMETERDECLARATIONLIST)));
			fragments.addAll(Arrays.asList(sqlFragment.getFragments(EnumFragmentType.VARIABLEDECLARATION)));

			for(ISQLFragment frag : fragments){
				switch (frag.getType()) {
				case PARAMETERDECLARATIONLIST:
					List <String> variablesWithUnknownType = new ArrayList<>();
					for(ITokenDescriptor token : frag.getTokens()){
						if(canExtractBindVariable(token, varMap)){							
							ETBindVariable bindVariable = extractBindVariable(token, datasourceID);
							varMap.put(getBVMapKey(bindVariable), bindVariable);
							if (bindVariable.getType().equals(TunerDatatypeUtils.getUndefinedType(datasourceID))){
								variablesWithUnknownType.add(getBVMapKey(bindVariable));
							}
						}
					}
					// Only a parameter whose type is undefined, and whose source is a database
					// object, triggers a lookup of that object's parameters against the server.
					if (variablesWithUnknownType.size() > 0 && source != null && source.getSourceType().getType().equals(ETEnumSourceType.DBOBJECT)) {
						ObjectIdentifier objID = ((ETDBObjectSourceType) source.getSourceType()).getObjectIdentifier();
						if (objID != null) {
							Collection<Parameter> params = populateParameters(contentProvider.getNativeDatasource(), objID);
							// A null result means the object could not be populated or is invalid.
							// In that case the types stay undefined and a warning is logged.
							if(params == null){
								LOG.warn(objID.getName() + " is invalid.");								
							}else{
								// Each matched parameter is removed from the list, so a second
								// variable with the same name cannot take the same parameter
								// again; continue then moves on to the next unknown variable.
								nextVariable: for(String var : variablesWithUnknownType){
									ETBindVariable bindVariable = varMap.get(var);
									for(Parameter parameter : params){
										// Names are matched without regard to case.
										if (parameter.getName().equalsIgnoreCase(bindVariable.getName())){
											bindVariable.setType(parameter.getDatatype().getName());
											params.remove(parameter);
											continue nextVariable;
										}
									}
								}									
							}
						}									
					}
					break;
				case VARIABLEDECLARATION:
					if (canExtractBindVariable(frag, varMap)) {
						for (ETBindVariable bindVariable: extractBindVariable(frag, datasourceID)){
							varMap.put(getBVMapKey(bindVariable), bindVariable);
						}
					}
					break;
				default:
					break;
				}
			}
		}
		for(ISQLFragment frag : Arrays.asList(sqlFragment.getFragments(EnumFragmentType.VARIABLEEXPRESSION))){
			ISQLFragment parent = frag.getParent();
			// A variable that is the target of an assignment statement is not reported.
			if (parent != null && parent.getType() == EnumFragmentType.ASSIGNMENTSTATEMENT){
				continue;
			}
			ETBindVariable bindVariable = ETTuningFactory.eINSTANCE.createETBindVariable();
			bindVariable.setName(frag.toString());
			// Variable expressions get the first datatype listed for the datasource as their
			// default type. This assumes the list is not empty.
			bindVariable.setType(TunerDatatypeUtils.getDataTypes(datasourceID).get(0).getName());
			bindVariable.setPosition(frag.getSQLStart());
			varMap.put(getBVMapKey(bindVariable), bindVariable);
		}
		return varMap;
	}
	
	private String getBVMapKey (ETBindVariable var){
		// A variable's name and its position make up its key. The same name used at two positions
		// gives two entries, for example "v###10" and "v###42".
		return var.getName() + BV_IDENTIFIER_SEP + var.getPosition();
	}

	/**
	 * Return true if the token is a parameter name that is not in the map yet
	 * and is used in the DML statements of the fragment.
	 */
	private boolean canExtractBindVariable(ITokenDescriptor token, Map <String, ETBindVariable> varMap){
		boolean extract = false; 
		if (token.getTokenType() == EnumSQLTypes.PARAMETERNAME){
			// The map is keyed by name plus position, so a lookup by the bare token value does not
			// find an entry already stored under its full key.
			extract = !varMap.containsKey(token.getValue()) && isUsedParameter(token, fragment);
		}
		return extract;
	}
	
	private ETBindVariable extractBindVariable(ITokenDescriptor token, String datasourceID){
		ETBindVariable bindVariable = ETTuningFactory.eINSTANCE.createETBindVariable();
		bindVariable.setName(token.toString());
		ISQLFragment procedure = fragment;
		ISQLFragment sqlPackage = fragment.getFragment(EnumFragmentType.PLSQLPACKAGESPEC);
		if(null != sqlPackage) {
			procedure = sqlPackage.getFragment(EnumFragmentType.PROCEDURESPEC);
		} 
		if(null != procedure) {
			String schemaToken = procedure.getTokenByTypeValue(EnumSQLTypes.SCHEMA);
			if(!StringUtils.isEmpty(schemaToken)) {
				bindVariable.setSchema(schemaToken);
			}
			String object = procedure.getTokenByTypeValue(EnumSQLTypes.OBJECT);
			if(!StringUtils.isEmpty(object)){
				bindVariable.setObject(object);
			}
		}
		IDataTypeFragment dataType = (IDataTypeFragment) token.getParentFragment().getFragment(EnumFragmentType.DATATYPE);
		if (dataType != null && datasourceID != null){
			String type = getDefaultDataType(dataType.getSQL(), datasourceID);
			if (TunerDatatypeUtils.getDatatypeByName(type, datasourceID) != null) {
				// When the type is known to the datasource, getDefaultDataType is applied again to
				// the stripped type.
				bindVariable.setType(getDefaultDataType(type, datasourceID));
			}
		}
		// When no declared type is recognized, or there is no datasource, the type falls back to
		// the undefined type.
		if(StringUtils.isEmpty(bindVariable.getType())) {
			bindVariable.setType(TunerDatatypeUtils.getUndefinedType(datasourceID));
		}
		bindVariable.setPosition(token.getStreamPosition());
		return bindVariable;
	}

	private boolean canExtractBindVariable(ISQLFragment frag, Map <String, ETBindVariable> varMap){
		IVariable variable = (IVariable) frag;
		String name = null;
		if(null != variable.getNames() && variable.getNames().length != 0) {
			name = variable.getNames()[0].getValue();
		}
		// Because these conditions are combined with ||, this returns false when any of the three
		// holds.
		if ( StringUtils.isEmpty(name) || varMap.containsKey(name) || !isUsedParameter(variable.getNames()[0], fragment)){
			return false;
		}
		return true;
	}

	private List<ETBindVariable> extractBindVariable(ISQLFragment frag, String datasourceID){
		List<ETBindVariable> variables =  new LinkedList<>();
		IVariable variable = (IVariable) frag;
		String name = null;
		ITokenDescriptor[] names = variable.getNames();
		for(ITokenDescriptor nameToken : names){
			name = nameToken.getValue();
			ETBindVariable bindVariable = ETTuningFactory.eINSTANCE.createETBindVariable();
			bindVariable.setName(name);
			bindVariable.setType(getDefaultDataType(variable.getDataType().getSQL(), datasourceID));
			// Every name in one declaration takes the stream position of the first name. Those
			// names are told apart in the map only by the name part of the key.
			bindVariable.setPosition(variable.getNames()[0].getStreamPosition());
			variables.add(bindVariable);
		}
		return variables;
	}	
	
	/**
	 * Converts types such as 'NUMERIC(4,2)' to 'NUMERIC'
	 * @param initialDataType An SQL type
	 * @param datasourceID The datasource connection profile name
	 * @return the stripped SQL type
	 */
	public static String getDefaultDataType(String initialDataType, String datasourceID){
		// The type is split at the first "(" only. For example, "NUMERIC(4,2)" becomes "NUMERIC"
		// and then "numeric". A type with no "(" stays whole, and a null type is not allowed.
		String[] results = initialDataType.split("\\(", 2);
		String type = results[0].trim();
		if (datasourceID != null){
			 IETDBContentProvider contentProvider = (IETDBContentProvider) ETConfigurationManager.getContentProviderforDatasource(datasourceID);
			 if (contentProvider != null){
				 IETDatasource ds = ETConfigurationManager.getDatasourcebyID(datasourceID); 
				 ETModelUtil modelUtil = ETModelUtil.getInstance(contentProvider.getNativeDatasource().getServerType(), ds.getServerVersionNumber());
				 // Delimiters are stripped using the rules of the server type and version. After
				 // that the result is always lower-cased.
				 type = modelUtil.stripDelimiters(type, modelUtil.getLeftDelimiter(), modelUtil.getRightDelimiter());
			 }
		}
		return type.toLowerCase();
	}
	
	/**
	 * Verifies if a token is a used parameter
	 * @param token a token found in the SQL statement
	 * @param sqlFragment the SQL statement
	 * @return true if it is being used in the DML statements in the sqlFragment, false otherwise.
	 */
	private boolean isUsedParameter(ITokenDescriptor token, ISQLFragment sqlFragment) {
		Collection <ISQLFragment> statementsList = OptimizerUtils.extractTopLevelDMLStatements(sqlFragment);
		boolean useFixMatching = false;
		// A name in double quotes is matched exactly, with case. Any other name is matched
		// ignoring case against every token of the top-level DML statements.
		if (token.getValue().startsWith(DOUBLEQUOTE) && token.getValue().endsWith(DOUBLEQUOTE)) {
			useFixMatching = true;
		}			
		for (ISQLFragment statement: statementsList){
			for (ITokenDescriptor tok: statement.getTokens()) {
				if (useFixMatching && tok.getValue().equals(token.getValue())) {
					return true;
				} else if (!useFixMatching && tok.getValue().equalsIgnoreCase(token.getValue())) { 
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Creates a Processed Statement object in which a explain plan statement is ready.  
	 * @param executableSQL The input SQL. Placeholder bind variables will be extracted from this SQL.
	 * @param bindVariables Bind variables to be extracted from the input SQL.
	 * @return A processed statement containing the extracted explain plan statement containing placeholder bind variables, or the unmodified input SQL if there are no bind variables.
	 */
	public static ProcessedStatement extractExplainPlanStatement(final String executableSQL, final Collection<ETBindVariable> bindVariables, final com.lanronia.dbconnection.ServerIdentifier serverIdentifier){
		EnumParserVersion parserVersion;
		StatementProcessor processor;
		// With no bind variables, the SQL is returned unchanged, as both the input and the
		// processed text. This is why no parser version is needed in that case.
		if (bindVariables != null && !bindVariables.isEmpty()){
			parserVersion = ETParserVersionSupport.getParserVersion(serverIdentifier);
			processor = StatementProcessorFactory.createExplainPlanProcessor(parserVersion);
			return processor.process(executableSQL, bindVariables, serverIdentifier);
		}else{
			return new ProcessedStatement(executableSQL, executableSQL, bindVariables, serverIdentifier);
		}		
	}
	
	/**
	 * Creates a Processed Statement object in which an execution statement is ready.  
	 * @param executableSQL The input SQL. Placeholder bind variables will be extracted from this SQL.
	 * @param bindVariables Bind variables to be extracted from the input SQL.
	 * @return A processed statement containing the extracted execution statement containing placeholder bind variables, or the unmodified input SQL if there are no bind variables.
	 */
	public static ProcessedStatement extractExecutionStatement(final String executableSQL, final Collection<ETBindVariable> bindVariables, final com.lanronia.dbconnection.ServerIdentifier serverIdentifier){
		EnumParserVersion parserVersion;
		StatementProcessor processor;
		// This works the same way as extractExplainPlanStatement, but uses the execution
		// processor.
		if (bindVariables != null && !bindVariables.isEmpty()){
			parserVersion = ETParserVersionSupport.getParserVersion(serverIdentifier);
			processor = StatementProcessorFactory.createExecutionProcessor(parserVersion);
			return processor.process(executableSQL, bindVariables, serverIdentifier);
		}else{
			return new ProcessedStatement(executableSQL, executableSQL, bindVariables, serverIdentifier);
		}		
	}
	
	
	/**
	 * Obtain the parameters of a procedure or function if its content is valid
	 * @param serverIdentifier the dbms information
	 * @param objectIdentifier the procedure information
	 * @return a collection of parameters, or null if the object could not be populated or is invalid
	 */
	private Collection<Parameter> populateParameters (com.lanronia.dbconnection.ServerIdentifier serverIdentifier, ObjectIdentifier objectIdentifier) {
		ObjectRoot root = null;
		EnumObjectType objectType = objectIdentifier.getType_();
		Translator translator = FactoryTranslator.create(serverIdentifier.getServerType(), serverIdentifier.getServerVersion(), objectType);
		// Only the parameters property is requested, to match the object type. For any other
		// object type, nothing is requested.
		translator.clearAllRequestedProperties();
		if (EnumObjectType.PROCEDURE.equals(objectType)) {
			translator.setRequestedProperty(EnumProcedureProperties.Parameters);
		} else if (EnumObjectType.FUNCTION.equals(objectType)) {
			translator.setRequestedProperty(EnumFunctionProperties.Parameters);
		} else if (EnumObjectType.EXTENDEDPROCEDURE.equals(objectType)) {
			translator.setRequestedProperty(EnumExtendedProcedureProperties.Parameters);
		}
		try {
			root = PopulationUtility.populateObject(serverIdentifier, translator, EnumPopulationType.ATTRIBUTES, objectIdentifier);
		} catch (ObjectNotFoundRuntimeException onfrte) {
			// When the object is not found, the error is logged and root stays null, so null is
			// returned.
			LOG.error(onfrte.fillInStackTrace(), onfrte);
		}
		if (root == null || root.getObjectStatus_() == EnumObjectStatus.INVALID) {
			return null;
		}
		// An object that cannot hold parameters gives an empty list, not null. This way callers do
		// not mistake it for an invalid object.
		if (! (root instanceof ParameterContainer)) {
			return Collections.<Parameter>emptyList();
		}
		// The parameters are copied into a new list, because the caller removes entries from it
		// while matching.
		Collection<Parameter> parameters = new LinkedList<>();
		ParameterContainer parameterContainer = (ParameterContainer) root;
		if (parameterContainer.getParameters() != null) {
			parameters.addAll(parameterContainer.getParameters());
		}
		return parameters;
	}
	
}
