package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.common.datasource.core.support.IETDatasource;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerVersion;
import com.lanronia.dbobject.generic.Datatype;
import com.lanronia.dboptimizer.core.generic.Pair;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETCaseSource;
import com.lanronia.sqltuner.core.model.ETEnumSourceType;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.utils.TunerDatatypeUtils;
import com.lanronia.sqltuner.core.variableanalysis.BindVariablesPopulator;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.support.IETContentProvider;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.commons.lang.StringUtils;
import org.eclipse.emf.ecore.util.EcoreUtil;

/**
 * Handler for the bind variables of a case
 *
 *
 */
public final class BindVariablesHandler extends BaseCaseHandler {

	/**
	 * One shared instance, so the inherited cancel flag and node provider map are shared by every
	 * caller.
	 */
	private static final BindVariablesHandler INSTANCE = new BindVariablesHandler();  
	 
    //private to prevent anyone else from instantiating  
    private BindVariablesHandler() {
    	
    }  
    
    public static BindVariablesHandler getInstance() { 
        return INSTANCE;
    } 
   
    
	/**
	 * Populate the bind variables of the given tuning case
	 * 
	 * @param tuningCase
	 * @param selectedCatalog
	 * @param selectedSchema
	 * @param dsId
	 * @param statementFragmentManager 
	 */
	public void populateBindVariablesForCase(Collection<IStatementContainer> fragments,
			ETTuningCase tuningCase, String selectedCatalog,
			String selectedSchema, String dsId, IFragmentManager statementFragmentManager) {

		ISQLFragment wholeFragment = statementFragmentManager.getLastStatement().getStatement();
		
		// Nothing to do for cases without an executable statement or for non-DML scripts.
		if (tuningCase.getExecutableStatement() == null || !OptimizerUtils.isDMLStatement(wholeFragment)) {
			return;
		}

		EnumParserVersion parserVersion = getParserVersion(dsId);
		ISQLFragment statementFragment = OptimizerUtils.parseStatement(tuningCase.getStatement(), parserVersion);
		
		
		for (IStatementContainer fragment : fragments) {
		

			BindVariablesPopulator populator = new BindVariablesPopulator(fragment.getStatement(), selectedCatalog, selectedSchema, tuningCase.getSource());

			// get all bind variables, before executable statement, if possible (no extra logic!)
			Collection<ETBindVariable> varsForFragment = populator.populate(dsId);
			
			List<ETBindVariable> globalBindVariables = tuningCase.getSource() == null ? new ArrayList<ETBindVariable>() : tuningCase.getSource().getGlobalBindVariables();
		
			// True only for Oracle parsers when the source's variables of the fragment's names
			// offer more distinct (value, type) pairs than there are names; the case is then
			// rewritten with generated names.
			boolean problemsWithBindVariables = checkOracleBindVariables(varsForFragment, tuningCase.getSource(), parserVersion);
			
			if (problemsWithBindVariables) {
				
				// Renames the global variables to :bv1, :bv2 … so that variables with equal value
				// and type share a name.
				addNamesToVars(globalBindVariables);
				
				processSQLFragment(statementFragment, varsForFragment, globalBindVariables, parserVersion);
				
				globalBindVariables = removeDuplicatesIgnoringPosition(globalBindVariables);
				
				// Both lists are refilled with copies, so the case and the source never share
				// variable objects.
				tuningCase.getBindVariables().clear();
				tuningCase.getSource().getGlobalBindVariables().clear();
				
				for (ETBindVariable globalBindVar : globalBindVariables) {
					// copy to tuning job bind variables, can modify it
					tuningCase.getSource().getGlobalBindVariables().add(EcoreUtil.copy(globalBindVar));
					tuningCase.getBindVariables().add(EcoreUtil.copy(globalBindVar));
				}
				
				tuningCase.getSource().setSqlText(statementFragment.toString());
				tuningCase.setStatement(statementFragment.toString());
				
				// The rewritten statement no longer matches the cursor it came from, so the cursor
				// identifiers are cleared.
				tuningCase.setSqlId(null);
				tuningCase.setExecutableStatement(null);
				tuningCase.setChildNo(null);
				
			} else {
			
			
				// Snapshot of the previous variables, so handleMatch can reuse a user-set value
				// when the type still fits.
				List<ETBindVariable> oldVariables = new ArrayList<ETBindVariable>(tuningCase.getBindVariables());
				tuningCase.getBindVariables().clear();
			
				// get real bind variables from cursor, filter by undefined type
				ISQLFragment executableStatementFragment = OptimizerUtils.parseStatement(tuningCase.getExecutableStatement(), parserVersion);
				
				// check which ones are really part of the statement ..
				Map<String, ETBindVariable> bvForCase = new HashMap<String, ETBindVariable>();
				for (ETBindVariable var : globalBindVariables) {
					bvForCase.put(var.getName(), var);
				}
				
				String undefinedType = TunerDatatypeUtils.getUndefinedType(dsId);
				for (ETBindVariable var : varsForFragment) {
					
					ETBindVariable existingVar = bvForCase.get(var.getName());
					if (existingVar != null) {
						// Types are compared by reference here, so equal strings in different
						// objects still count as different; an undefined parsed type never
						// replaces a known one.
						if (existingVar.getType() != var.getType() && !var.getType().equalsIgnoreCase(undefinedType)) {
							bvForCase.get(var.getName()).setType(var.getType());
						}
						// do not overwrite type with undefined. Frequently that one is from the predicate check and not meaningfull
						
					} else {
						bvForCase.put(var.getName(), var);
					}
				}
				
				synchronized (tuningCase.getBindVariables()) {
				
					// check if we find a column name with same name as var .. not pretty
					for (ETBindVariable variable : bvForCase.values()) {
						
						boolean breakInnerFor = false;
						// For each variable, stops at the first token that identifies it, so each
						// variable is added at most once per fragment.
						for (ITokenDescriptor token : executableStatementFragment.getTokens()) {
							if (token.getValue().equalsIgnoreCase(variable.getName())) {
								// this means we matched node like, 'select * from emp where name = name'
								// does include emp.name and v$..var1 with var1 as alias
								if (token.getParentFragment().getType() == EnumFragmentType.COLUMNNAME) {
								
									IColumnName columnName = (IColumnName)token.getParentFragment();
									if (match(columnName, variable)) {
										// this should be an actually used bind var (we have a column name + schema + object
										handleMatch(tuningCase, oldVariables, variable);
										break;
									}
								} else {
									// that's ok, we found a direct match of the name, set value of variable
									handleMatch(tuningCase, oldVariables, variable);
									break;
								}
							} else if (token.getParentFragment().getType() == EnumFragmentType.VARIABLEEXPRESSION || token.getParentFragment().getType() == EnumFragmentType.BINDVARIABLE) {
								// if the parent is the same as variable or the parent expression is the same, we have :1 --> var1 but name is :1
								// same for table alias ..
								
								if (token.getParentFragment().getSQL().trim().equals(variable.getName())) { // getValue may be different (ignore casing, etc.)
									
									breakInnerFor = true;
									
									// that's ok, we found a direct match of the name, set value of variable
									handleMatch(tuningCase, oldVariables, variable);
									break;
								} else {
									// check if we match any of the tokens ..
									for (ITokenDescriptor fragToken : token.getParentFragment().getTokens()) {

										if (fragToken.getValue().equals(variable.getName())) {
											// that's ok, we found a direct match of the name, set value of variable
											handleMatch(tuningCase, oldVariables, variable);

											breakInnerFor = true;
											break;
										}
									}
								}
								
								if (breakInnerFor) break;
							}
						}
					}
				} // synchronized
			}
		}
	}

	/**
	 * Copies type, null flag and value back to the global variable with the same name; global
	 * variables with no case variable of that name are left unchanged.
	 */
	public void updateGlobalBindVariables(ETTuningCase tuningCase) {
		
		for (ETBindVariable globalVar : tuningCase.getSource().getGlobalBindVariables()) {

			for (ETBindVariable var : tuningCase.getBindVariables()) {
				if (var.getName().equals(globalVar.getName())) {
					// update type, etc. (name should be the same)
					globalVar.setType(var.getType());
					globalVar.setUseNull(var.isUseNull());
					globalVar.setValue_2(var.getValue());
					
					break;
				}
			}
		}
	}
	
	/**
	 * Populate the bind variables of the given source
	 * 
	 * @param sourceIdentifier
	 * @param selectedCatalog
	 * @param selectedSchema
	 * @param dsId
	 */
	public void populateBindVariablesForSource(ETCaseSource sourceIdentifier,
			String selectedCatalog, String selectedSchema, String dsId) {
		
		// The existing globals are copied and cleared first, so they serve only as a template for
		// types and values of the freshly parsed variables.
		final Collection<ETBindVariable> sourceVariables = EcoreUtil.copyAll(sourceIdentifier.getGlobalBindVariables());
		sourceIdentifier.getGlobalBindVariables().clear();
		
		// bind variables are for complete script, not per fragment
		for (IStatementContainer fragment : sourceIdentifier.getStatements()) {
			
			// Polls the cancel flag once per statement; variables gathered so far stay in the
			// source.
			if (isCanceled()) return;
			
			if (fragment.getStatement().getType().equals(EnumFragmentType.BATCHSEPARATOR))
				continue;
			
			
			BindVariablesPopulator populator = new BindVariablesPopulator(fragment.getStatement(), selectedCatalog,selectedSchema, sourceIdentifier);
			sourceIdentifier.getGlobalBindVariables().addAll(mergeBindVariables(sourceVariables, populator.populate(dsId), dsId));
		}
	}
		
	/**
	 * Merge the given source bind variables with the parsed ones.
	 * 
	 * @param sourceVariables
	 * @param parsedVars
	 * @param dsId
	 * @return
	 */
	private List<ETBindVariable> mergeBindVariables(Collection<ETBindVariable> sourceVariables, Collection<ETBindVariable> parsedVars,
			String dsId) {

		List<ETBindVariable> result = new ArrayList<ETBindVariable>();
		
		// get all from parser
		result.addAll(parsedVars);
		
		List<Datatype> dataTypes = null;
		
		// Throws NullPointerException if the datasource has no content provider.
		IETDatasource ds = ETConfigurationManager.getContentProviderforDatasource(dsId).getDatasource();
		
		//check DS is higher version than 10.2 and DS Type is Oracle
		boolean isDatasourceNewerThanOracle102 = ds.getServerVersionNumber().compareTo(ServerVersion.V10_2) >= 0 &&
				ds.getServerType() == EnumServerType.ORACLE;
		if (isDatasourceNewerThanOracle102)
		{
			// get types from ds
			dataTypes = TunerDatatypeUtils.getDataTypes(dsId);
		}
		
		for (ETBindVariable sourceVar : sourceVariables) {
			// position in lists is 1, 2, 3 (1-based) 0, 1, 2
			for (int i = 1; i <= result.size(); i++) {
				ETBindVariable resultVar = result.get(i - 1);
		
				if (sourceVar.getPosition() == i) { //if the positions of the two variables are the same
					Datatype typeFound = null;
					 if (isDatasourceNewerThanOracle102)
					 {
						 typeFound = matchBestType(sourceVar.getType(), dataTypes);
						 if (typeFound != null)
						 {
							 resultVar.setType(typeFound.getName());
						 }
					 }
					// The source type is used only when no datasource type matched and the parsed
					// type is missing or the placeholder "<named type>".
					if (typeFound == null && (resultVar.getType() == null || resultVar.getType().equals("<named type>"))) {
						
						resultVar.setType(sourceVar.getType());
						}
						// take value from source if the parsed variable has none
						if (resultVar.getValue() == null) {
							resultVar.setValue_2(sourceVar.getValue());
						}
						break;
				
				}
			}
		}
		
		return result;
		
	}

	/**
	 * Handle the match of a bind variable.
	 * 
	 * @param tuningCase
	 * @param oldVars
	 * @param variable
	 */
	private void handleMatch(ETTuningCase tuningCase, List<ETBindVariable> oldVars, ETBindVariable variable) {
		// Relies on equals of ETBindVariable; an equal old variable is reused only when its type
		// matches or the found type is the placeholder, otherwise the new one is copied in.
		if (!tuningCase.getBindVariables().contains(variable)) {

			// use old one
			if (oldVars.contains(variable)) {
				for (ETBindVariable var : oldVars) {
					if (var.equals(variable)) {
						// if same value and type set old variable (with value set
						// if different type, use the found one
						if (var.getType().equals(variable.getType()) || variable.getType().equals("<named type>")) {
							tuningCase.getBindVariables().add(EcoreUtil.copy(var));
							return;
						}
					}
				}
			}
			// add globally detected variable
			tuningCase.getBindVariables().add(EcoreUtil.copy(variable));
		}
	}
	
	/**
	 * Returns the parser version of the current datasource.
	 * 
	 * @return the parser version of the current datasource.
	 */
	private  static EnumParserVersion getParserVersion(String dsName)
	{
		IETContentProvider contentProvider = ETConfigurationManager
				.getContentProviderforDatasource(dsName);
		if(contentProvider != null)
			return ETParserVersionSupport.getParserVersion(contentProvider);
		else
			return ETParserVersionSupport.DEFAULT_PARSER_VERSION;
	}
	
	/**
	 * Check if the given column name matches the bind variable.
	 * 
	 * @param columnName
	 * @param variable
	 * @return
	 */
	private static boolean match(IColumnName columnName, ETBindVariable variable) {
		boolean match = false;
		
		ITokenDescriptor name = columnName.getName();
		if (tokenContainsValue(name, variable.getName())) {
		
			ITokenDescriptor schema = columnName.getSchema();
			if (tokenContainsValue(schema, variable.getSchema())) {
				
				ITokenDescriptor object = columnName.getTable();
				if (tokenContainsValue(object, variable.getObject())) {
				
					match = true;
				}
			}
		}
		
		return match;
	}

	/**
	 * Returns true, if the given token is null
	 * or has a non-empty value equal to the given one.
	 * 
	 * @param token
	 * @param value
	 * @return
	 */
	private static boolean tokenContainsValue(ITokenDescriptor token, String value) {
		// A null token counts as a match, so an unqualified column name matches regardless of
		// schema or table.
		if (token != null) {
			if (StringUtils.isEmpty(token.getValue()) || !token.getValue().equalsIgnoreCase(value)) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Find best match for bind variable type.
	 * 
	 * @param sourceType
	 * @param dataTypes
	 * @return
	 */
	private static Datatype matchBestType(String sourceType, List<Datatype> dataTypes) {
		List<Datatype> matches = new ArrayList<Datatype>();
		
		for (Datatype type : dataTypes) {
			// Prefix match on lower-cased names: a source type "VARCHAR2(20)" matches a "VARCHAR2"
			// entry. Inserting at 0 makes the last matching entry in the list win.
			if (sourceType.toLowerCase().startsWith(type.getName().toLowerCase())) {
				
				// later matches take precedence
				matches.add(0, type);
			}
		}
		
		if (matches.size() > 0) {
			return matches.get(0);
		}
		
		return null;
	}
	
	private boolean checkOracleBindVariables (Collection<ETBindVariable> sourceVariables,ETCaseSource source,EnumParserVersion parserVersion){
		
		if (!parserVersion.isOracle()){
			return false;
		} else if (sourceVariables.size() == 0) {
			return false;
		} else {
			
			// SGA and database-object sources are never rewritten.
			boolean canContinue = source != null && source.getSourceType().getType()!=ETEnumSourceType.ORACLESGA
					&& source.getSourceType().getType()!=ETEnumSourceType.DBOBJECT;
			
			if (canContinue) {

				//names of source variables
				HashSet<String> sourceNamesSet = new HashSet<String>();
				for (ETBindVariable var : sourceVariables){
					sourceNamesSet.add(var.getName());
				}
				
				//variables that user chose, of the names this statement uses
				HashSet<Pair<String,String>> globalVariablesSet = new HashSet<Pair<String,String>>();
				for (ETBindVariable var : source.getGlobalBindVariables()){
					if (sourceNamesSet.contains(var.getName()))
						globalVariablesSet.add(bindVariableToPair(var));
				}
				
				if (sourceNamesSet.size() < globalVariablesSet.size()){
					return true; 
				} else {
					return false;
				}	
					
					
				
			} else {
				return false;
			}
		}
		
	}
	
	private void addNamesToVars(Collection<ETBindVariable> bindVars){
		
		// Insertion order fixes the numbering: the first distinct (value, type) pair gets index 1.
		LinkedHashSet<Pair<String,String>> tempSet = new LinkedHashSet<Pair<String,String>>();
		for (ETBindVariable var : bindVars){
			tempSet.add(bindVariableToPair(var));
		}

		for (ETBindVariable var: bindVars){
		
			int index =1;
			Iterator<Pair<String, String>> iter = tempSet.iterator();
			while (iter.hasNext()){
				Pair<String,String> bv =iter.next();
				if (bv.equals(bindVariableToPair(var))){
					var.setName(":bv"+index);
					break;
				}
				index++;			
			}
		
		}
		
	}
	
	private void processSQLFragment(ISQLFragment statementFragment , Collection<ETBindVariable> varsForFragment, List<ETBindVariable> globalBindVariables, EnumParserVersion parserVersion) {
		
		
		//set is used so that multiple identical bind variables are merged
		TreeSet<ISQLFragment>  frags =new  TreeSet<ISQLFragment> (new Comparator<ISQLFragment>(){
			public int compare(ISQLFragment f1, ISQLFragment f2){
				return f1.getSQLStart() - f2.getSQLStart();
			}
			
		});
		

		for (ISQLFragment frag : statementFragment.getFragments(EnumFragmentType.VARIABLEEXPRESSION)) {
			
			for (ETBindVariable variable : varsForFragment) {
				if (frag.toString().equalsIgnoreCase(variable.getName())) {
					frags.add(frag);
					break;
				}
				
			}
		}
		//check also for column names
		for (ISQLFragment frag : statementFragment.getFragments(EnumFragmentType.COLUMNNAME)) {
			
			for (ETBindVariable variable : varsForFragment) {
				if (frag.toString().equalsIgnoreCase(variable.getName())) {
					frags.add(frag);
					break;
				}
				
			}
		}
		
		List<ISQLFragment> fragsList = new ArrayList<ISQLFragment>(); 
		fragsList.addAll(frags);
		
		renameSQLFragments(fragsList, globalBindVariables);
	}
	
	
	
	private   void renameSQLFragments(List<ISQLFragment> frags , List<ETBindVariable> bindVars){
		
		// Pairs the i-th fragment in text order with the i-th global variable, so the lists must
		// line up; more fragments than variables throws IndexOutOfBoundsException.
		for (int i=0; i< frags.size() ; i++ ){
			ISQLFragment frag = frags.get(i);
			for (ITokenDescriptor token : frag.getTokens()){
				
				if (token.getTokenType()!= null ){
				
					String varName = bindVars.get(i).getName();
					if (!StringUtils.isEmpty(varName) && varName.startsWith(":")){
						// A leading colon is stripped because the token holds only the name:
						// ":bv2" becomes "bv2".
						token.setValue(varName.substring(1, varName.length()));
					} else {
						token.setValue(varName);
					}
					frag.needReparse();
				}
				
			}
		}

		
	}
	
	private Pair<String, String> bindVariableToPair(  ETBindVariable var) {
		// Null value or type maps to "", so a null and an empty value compare as equal.
		return new Pair<String, String>(var.getValue() == null ? "" : var.getValue().toString(), var.getType() == null ? "" : var.getType());
	}
	
	// required so that Sets of ETBindVariable do not have duplicates ignoring position
		private boolean equalsIgnoringPosition(ETBindVariable bv1, ETBindVariable bv2) {
			if (bv1 == bv2)
				return true;
			
			// A null name, value or type on either side always yields false here, even if both are
			// null.
			boolean checkName = bv1.getName() == null && bv2.getName() == null;
			
			if (!checkName) {
				if (bv1.getName() != null) {
					checkName = bv1.getName().equals(bv2.getName());
				} else {
					return false;
				}
			} else {
				return false;
			}
			
			boolean checkValue = bv1.getValue() == null && bv2.getValue() == null;
			
			if (!checkValue) {
				if (bv1.getValue() != null && bv2.getValue() != null) {
					checkValue = bv1.getValue().toString().equals(bv2.getValue().toString());
				} else {
					return false;
				}
			} else {
				return false;
			}
			
			boolean checkType = bv1.getType() == null && bv2.getType() == null;
			
			if (!checkType) {
				if (bv1.getType() != null) {
					checkType = bv1.getType().equals(bv2.getType());
				} else {
					return false;
				}
				
				if (checkName && checkType	&& checkValue) {
					return true;
				} else {
					return false;
				}
			} else {
				return false;
			}
		}
		
		/**
		 * Keeps the first of each group with equal name, value and type, as a copy, in the
		 * original order; position is not compared.
		 */
		private List<ETBindVariable> removeDuplicatesIgnoringPosition(List<ETBindVariable> originals) {
		
			List<ETBindVariable> distinct = new ArrayList<ETBindVariable>();
			
			for (ETBindVariable var : originals) {
				boolean doesNotExist = true;
			
				for (ETBindVariable duplicateVar : distinct) {
					// do this so that the set really contains only the duplicates info
					if (equalsIgnoringPosition(var, duplicateVar)) {
						doesNotExist = false;
						break;
					}
				}
			
				if (doesNotExist) {
					distinct.add(EcoreUtil.copy(var));
				}
			}
		
			return distinct;
		}
		
}
