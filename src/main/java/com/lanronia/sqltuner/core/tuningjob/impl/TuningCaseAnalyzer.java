/*
 * Finds the tables and the filtered columns behind a tuning case's SQL. retrieveStatement parses
 * the case text once, using a parser that matches the datasource. It caches the last parsed
 * statement and its DML tree in fields that both public methods then read. getTablesFromTuningcase
 * walks that tree. It replaces synonyms, and DB2 aliases, with the objects they point to, and it
 * expands views by parsing their source and recursing. getColumnsFromTuningCase resolves the
 * column names in each node's condition bodies through the datasource's content provider. It can
 * also classify each column's predicate with getCoditionType.
 */
package com.lanronia.sqltuner.core.tuningjob.impl;

import com.lanronia.common.datasource.logging.ETLogFactory;
import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheManager;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.diagram.analysis.dmltree.DMLNode;
import com.lanronia.diagram.analysis.dmltree.DMLTree;
import com.lanronia.diagram.util.Util;
import com.lanronia.sqltuner.core.SQLTunerCorePlugin;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.sqltuner.core.model.ETTuningCase;
import com.lanronia.sqltuner.core.tuningjob.manager.ETTuningJobManager;
import com.lanronia.sqltuner.core.utils.TunerUtils;
import com.lanronia.sqltuner.core.viewstatistics.EnumSkewConditionType;
import com.lanronia.talon.core.contentproviders.ETDBContentProvider;
import com.lanronia.talon.core.sqlassist.analyzers.StatementAnalyzerBuilder;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.exceptions.PopulationFailedException;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.support.ETConfigurationManager;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.model.commands.ifaces.IConditionBody;
import com.idera.sql.model.commands.ifaces.IRightExpression;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.model.infrastructure.EnumTokenClass;
import com.idera.sql.model.infrastructure.FragmentManagerFactory;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;
import com.idera.sql.utils.TokenUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

/**
 * Holds per-case parse state, so one instance serves one tuning case and reuses its parse across
 * calls.
 */
public class TuningCaseAnalyzer extends BaseCaseHandler {

	private static Log log = ETLogFactory.getLog(SQLTunerCorePlugin.getDefault(), TuningCaseAnalyzer.class);
    private static final String EQUALS = "="; //$NON-NLS-1$
    private ETTuningJobManager tuningManager;
    private ETTuningCase tuningCase;
    /**
     * Set by retrieveStatement, even for a non-DML statement; once it is non-null the case text is
     * never parsed again.
     */
    private IStatementContainer statement;
	/**
	 * Stays null when the statement is not DML or parsing failed; both walks then find nothing.
	 */
	private DMLTree dmlTree;
	
	public TuningCaseAnalyzer(ETTuningJobManager tuningManager, ETTuningCase tuningCase) {
		this.tuningManager = tuningManager;
		this.tuningCase = tuningCase;
	}
	
	/**
	 * Returns table and materialized-view identifiers. The set is empty when there is no DML tree,
	 * because getTableObjectIdentifiers ignores a null tree.
	 */
	public Set<ObjectIdentifier> getTablesFromTuningcase() {
		retrieveStatement(tuningCase);
		Set<ObjectIdentifier> tableObjects = new HashSet<ObjectIdentifier>();
		getTableObjectIdentifiers(dmlTree, tableObjects, new HashSet<ObjectIdentifier>());
		return tableObjects;
	}
	
	/**
	 * Adds to tableObjects in place. visitedViewObjects records the views already expanded, so a
	 * view reached twice, or views that refer to each other, are parsed only once.
	 */
	private void getTableObjectIdentifiers(DMLTree dmlTree, Set<ObjectIdentifier> tableObjects, Set<ObjectIdentifier> visitedViewObjects) {
		if (dmlTree != null) {
			for (DMLNode node : dmlTree) {
				// The alias map's key set gives each referenced object once per node, however many
				// aliases it has in the statement.
				Set<ObjectIdentifier> objectIdentifiers = nodeProviders.get(node).getAliasedObjectIdentifiers()
						.keySet();
				try {
					// Loads the node's objects into the database object cache for this datasource;
					// a cache exception does not stop the walk.
					DatabaseObjectCacheManager.getInstance().cacheObjects(tuningManager.getDatasourceID(),
							objectIdentifiers, false);
				} catch (DatabaseObjectCacheException e) {
				}
				for (ObjectIdentifier object : objectIdentifiers) {
					if (object.getType_() == EnumObjectType.TABLE
							|| object.getType_() == EnumObjectType.MATERIALIZEDVIEW) {
						tableObjects.add(object);
					} else if ((object.getType_() == EnumObjectType.SYNONYM
							|| (object.getType_() == EnumObjectType.ALIAS && tuningManager.getDatasource().getServerType() == EnumServerType.DB2))
							&& (object.getParent().getType_() == EnumObjectType.TABLE
									|| object.getParent().getType_() == EnumObjectType.MATERIALIZEDVIEW)) {
						// A synonym, or an alias only on DB2, that points at a table or
						// materialized view adds its target rather than itself. For example,
						// synonym S on table T adds T.
						tableObjects.add(object.getParent());
					} else if (object.getType_() == EnumObjectType.VIEW & visitedViewObjects.add(object)) {
						// The view's source is parsed into a tree and walked with the same sets; a
						// null tree from retrieveDMLTree adds nothing.
						DMLTree tree = retrieveDMLTree(object);
						getTableObjectIdentifiers(tree, tableObjects, visitedViewObjects);
					} else if ((object.getType_() == EnumObjectType.SYNONYM
							|| (object.getType_() == EnumObjectType.ALIAS && tuningManager.getDatasource().getServerType() == EnumServerType.DB2))
							&& (object.getParent().getType_() == EnumObjectType.VIEW)) {
						// The target view, not the synonym, is marked visited, so a view reached
						// both directly and through a synonym is expanded once.
						if (visitedViewObjects.add(object.getParent())) {
							DMLTree tree = retrieveDMLTree(object.getParent());
							getTableObjectIdentifiers(tree, tableObjects, visitedViewObjects);
						}
					}
				}
			}
		}
	}
	
    /**
     * Parses with the parser version for the datasource and keeps only the last statement in the
     * text. An IOException is logged and leaves the fields as they were set up to that point.
     */
    private void retrieveStatement(ETTuningCase tCase) {
        if (statement != null) {
            return;
        }

        EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersionByDatasource(tuningManager.getDatasource());
        IFragmentManager fm = FragmentManagerFactory.createFragmentManager(parserVersion);

		try {
			fm.parse(tCase.getStatement());
			statement = fm.getLastStatement();
			// A non-DML statement stays cached with a null tree, so later calls return empty
			// results without parsing again.
			if (statement == null || !OptimizerUtils.isDMLStatement(statement.getStatement())) {
				return;
			}

			// The manager's catalog and schema for this case are the default context for resolving
			// unqualified names.
			dmlTree = buildDMLTree(statement.getStatement(),
					tuningManager.getDatasource().getUniqueIdentifier(), tuningManager.getCatalog(tCase),
					tuningManager.getSchema(tCase));

		} catch (IOException e) {
			log.error(e);
		}
    }

    /**
     * Returns null when the view's source cannot be fetched, is empty, contains no SELECT, or
     * fails to parse.
     */
    private DMLTree retrieveDMLTree(ObjectIdentifier viewObject) {
    	String viewCode;
		try {
			viewCode = TunerUtils.extractDBObject(viewObject, tuningManager.getDatasource());
		} catch (Exception e1) {
			log.warn(e1);
			return null;
		}

    	if (StringUtils.isEmpty(viewCode)) {
    		return null;
    	}
    	
        EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersionByDatasource(tuningManager.getDatasource());
        IFragmentManager fm = FragmentManagerFactory.createFragmentManager(parserVersion);

		try {
			fm.parse(viewCode);
			int statementsCount = fm.getStatementCount();
			ISQLFragment[] fragsList = null;
			// Stops at the first statement that has a SELECT fragment. fragsList keeps the last
			// statement's result, so the check below also covers the case where none had one.
			for (int i = 0; i < statementsCount; i++) {
				IStatementContainer sc = fm.getStatement(i);
				fragsList = sc.getStatement().getFragments(EnumFragmentType.SELECTSTATEMENT);
				if (fragsList != null && fragsList.length > 0) {
					break;
				}
			}

			if (fragsList == null || fragsList.length == 0) {
				return null;
			}
			
			ISQLFragment selectFragment = fragsList[0];
			// The first SELECT fragment is resolved against the view's own catalog and schema, so
			// unqualified names inside the view resolve relative to the view.
			return buildDMLTree(selectFragment, tuningManager.getDatasource().getUniqueIdentifier(), viewObject.getCatalog(), viewObject.getSchema());

		} catch (IOException e) {
			log.error(e);
		}
		return null;
    }

	/**
	 * Maps each resolved column to a predicate kind, or to UNKNOWN for every column when
	 * computeConditionType is false. A column found in several predicates keeps the kind from the
	 * last one visited, since put overwrites.
	 */
	public Map<ETDatabaseColumnElement, EnumSkewConditionType> getColumnsFromTuningCase(boolean computeConditionType) {
		Map<ETDatabaseColumnElement, EnumSkewConditionType> columnsMap = new HashMap<ETDatabaseColumnElement, EnumSkewConditionType>();

		// Parses only if something is missing; retrieveStatement still returns at once when a
		// statement is already cached.
		if (statement == null || dmlTree == null) {
			retrieveStatement(tuningCase);
		}
		
		if (statement == null || dmlTree == null) {
			return columnsMap;
		}

		for (DMLNode dmlNode : dmlTree) {
			Map<ISQLFragment, ETDatabaseColumnElement> columns = getColumns(dmlNode.getDMLFragment());
			for (Map.Entry<ISQLFragment, ETDatabaseColumnElement> ent : columns.entrySet()) {
				ETDatabaseColumnElement col = ent.getValue();
				if (col != null) {
					EnumSkewConditionType value = EnumSkewConditionType.UNKNOWN;
					if (computeConditionType) {
						value = getCoditionType(ent.getKey());
					}
					columnsMap.put(col, value);
				}
			}
		}
		return columnsMap;
	}

	/**
	 * For each condition body of the fragment, collects its column-name fragments and resolves
	 * each one to a database column. The LinkedHashMap keeps the order in which columns were
	 * found. The map is empty when the datasource has no content provider.
	 */
	private Map<ISQLFragment, ETDatabaseColumnElement> getColumns(ISQLFragment dmlFragment) {
		Map<ISQLFragment, ETDatabaseColumnElement> columnsMap = new LinkedHashMap<ISQLFragment, ETDatabaseColumnElement>();

		// Get the context for the given statement here.
		String uniqueIdentifier = tuningManager.getDatasource().getUniqueIdentifier();

		ETDBContentProvider contentProvider = (ETDBContentProvider) ETConfigurationManager
				.getContentProviderforDatasource(uniqueIdentifier);
		if (contentProvider == null) {
			return columnsMap;
		}

		try {
			List<ISQLFragment> ownedConditionBodiesFrags = Util.getDMLConditionBodies(dmlFragment);
			for (ISQLFragment conditionBody : ownedConditionBodiesFrags) {
				IConditionBody condBody = (IConditionBody) conditionBody;
				// A body without expressions that wraps exactly one condition is replaced by that
				// condition's first body. If that body also has no expressions, the whole body is
				// skipped.
				if (!condBody.hasExpressions()) {
					if (condBody.getConditions().length == 1) {
						condBody = condBody.getConditions()[0].getConditionBodies()[0];
					}
					if (!condBody.hasExpressions()) {
						continue;
					}
				}
				OptimizerUtils.isTopLevelDMLStatement(dmlFragment);
				Set<IColumnName> columnFrags = new HashSet<IColumnName>();
				ISQLFragment[] colNames = condBody.getFragments(EnumFragmentType.COLUMNNAME);
				if (colNames != null) {
					for (ISQLFragment colName : colNames) {
						boolean canAddColumn = true;
						ISQLFragment parent = colName.getParent();
						// Climbs to the root; a column anywhere under a SELECTCOLUMN, such as in a
						// subquery's select list, is excluded.
						while (parent != null) {
							if (parent.getType() == EnumFragmentType.SELECTCOLUMN) {
								canAddColumn = false;
								break;
							}
							parent = parent.getParent();
						}
						if (colName.getType() == EnumFragmentType.COLUMNNAME && canAddColumn) {
							columnFrags.add((IColumnName) colName);
						}
					}
				}

				// The case's schema is selected only while this body's columns are resolved, and
				// is cleared again before the next body.
				contentProvider.setSelectedSchema(tuningManager.getSchema(tuningCase));

				for (IColumnName columnFrag : columnFrags) {
					SQLStatementAnalyzer analyzer = StatementAnalyzerBuilder.analyze(dmlFragment, columnFrag,
							DatabaseObjectCacheManager.LOOKUP_ENGINE, contentProvider,
							columnFrag.getSQLStart());
					List<ETDatabaseColumnElement> resolutions = analyzer.getColumnResolutions(columnFrag, tuningManager.getCatalog(tuningCase));
					if (!resolutions.isEmpty()) {
						// When a name is ambiguous, the first resolution wins. Aliases are cleared
						// on the column and its table, so the element describes the database
						// column and not this statement's alias.
						ETDatabaseColumnElement columnResolution = resolutions.get(0);
						ETDatabaseElement tableElement = columnResolution.getParent();
						tableElement.setAlias(null);
						columnResolution.setAlias(null);
						columnsMap.put(columnFrag, columnResolution);
					}
				}
				contentProvider.setSelectedSchema(null);
			}
		} catch (PopulationFailedException e) {
			// analyzer population failed, return what was collected so far
			return columnsMap;
		}

		return columnsMap;
	}

	/**
	 * Finds the nearest enclosing CONDITIONBODY; without one the result is UNKNOWN. An "="
	 * operator gives the equality kinds, and any other operator gives the range kinds. When the
	 * fragment is exactly one side, the other side decides the kind. For example, "t.a = 5" gives
	 * LITERAL_EQUALITY, "t.a > s.b" gives JOIN_RANGE, and "f(t.a) = 1" gives EXPRESSION.
	 */
	private EnumSkewConditionType getCoditionType(ISQLFragment frag)
	{
		EnumSkewConditionType value = EnumSkewConditionType.UNKNOWN;
		ISQLFragment parentFrag = frag.getParent();
		while (parentFrag != null && parentFrag.getType() != EnumFragmentType.CONDITIONBODY)
		{
			parentFrag = parentFrag.getParent();
		}
		
		if (parentFrag != null)
		{
			IConditionBody cb = (IConditionBody)parentFrag;
			
			ISQLFragment[] bindVariableFragments = cb.getFragments(EnumFragmentType.VARIABLEEXPRESSION);
			boolean isEq = false;
			final ITokenDescriptor operator = cb.getOperator();
			if (operator != null && cb.getOperator().getValue().equals(EQUALS))
				isEq = true;
			
			// Any variable expression anywhere in the body makes it a bind predicate, before the
			// sides are compared.
			if (bindVariableFragments.length > 0)
			{
				if (isEq)
					value = EnumSkewConditionType.BIND_EQUALITY;
				else
					value = EnumSkewConditionType.BIND_RANGE;
			}
			else
			{
				IRightExpression re;
				ISQLFragment le;
				le = cb.getLeftExpression();
				re = cb.getRightExpression();
				// With no right side, only the keyword scan below can set a kind.
				if (re != null)
				{
					// Sides are compared by trimmed SQL text. An exact match classifies the
					// opposite side; a side that only contains the column's text counts as
					// EXPRESSION.
					if (le.getSQL().trim().equals(frag.getSQL().trim()))
					{
						ISQLFragment[] columnNames = re.getFragments(EnumFragmentType.COLUMNNAME);
						ISQLFragment[] columnCondBody = re.getFragments(EnumFragmentType.CONDITIONBODY);
						ISQLFragment[] columnCond = re.getFragments(EnumFragmentType.CONDITION);
						
						// With no column names on the other side it is a literal. Nested
						// conditions or DML make it an expression. A single name equal to a bind
						// variable makes it a bind predicate, and other names make it a join.
						if (columnNames.length > 0)
						{
							// if conditions and conditionbodies are present then this is a complex expression
							if (columnCond.length != 0 || columnCondBody.length != 0 ||
									TunerUtils.containsDmlStatements(re))
							{
								value = EnumSkewConditionType.EXPRESSION;
							}
							else
							{
								if (columnNames.length == 1 && isColumnBindVariable(columnNames[0]) )
								{
									if (isEq)
										value = EnumSkewConditionType.BIND_EQUALITY;
									else
										value = EnumSkewConditionType.BIND_RANGE;
								}
								else
								{
									if (isEq)
										value = EnumSkewConditionType.JOIN_EQUALITY;
									else
										value = EnumSkewConditionType.JOIN_RANGE;
								}
							}
						}
						else
						{
							if (isEq)
								value = EnumSkewConditionType.LITERAL_EQUALITY;
							else
								value = EnumSkewConditionType.LITERAL_RANGE;
						}
					}
					else if (le.getSQL().trim().contains(frag.getSQL().trim()))
						value = EnumSkewConditionType.EXPRESSION;
					else if (re.getSQL().trim().equals(frag.getSQL().trim()))
					{
						// Mirror of the branch above, for the column on the right and the
						// classified expression on the left.
						ISQLFragment[] columnNames = le.getFragments(EnumFragmentType.COLUMNNAME);
						ISQLFragment[] columnCondBody = le.getFragments(EnumFragmentType.CONDITIONBODY);
						ISQLFragment[] columnCond = le.getFragments(EnumFragmentType.CONDITION);
						
						if (columnNames.length > 0)
						{
							if (columnCond.length != 0 || columnCondBody.length != 0 ||
									TunerUtils.containsDmlStatements(le))
							{
								value = EnumSkewConditionType.EXPRESSION;
							}
							else
							{
								if (columnNames.length == 1 && isColumnBindVariable(columnNames[0]))
								{
									if (isEq)
										value = EnumSkewConditionType.BIND_EQUALITY;
									else
										value = EnumSkewConditionType.BIND_RANGE;
								}
								else
								{
									if (isEq)
										value = EnumSkewConditionType.JOIN_EQUALITY;
									else
										value = EnumSkewConditionType.JOIN_RANGE;
								}
							}
						}
						else
						{
							if (isEq)
								value = EnumSkewConditionType.LITERAL_EQUALITY;
							else
								value = EnumSkewConditionType.LITERAL_RANGE;
						}
					}
					else if (re.getSQL().trim().contains(frag.getSQL().trim()))
						value = EnumSkewConditionType.EXPRESSION;
				}
				// Fallback by tokens. An IN-list operator or BETWEEN gives LITERAL_RANGE and ends
				// the scan, while IS followed by optional NOT and then NULL gives IS_NULL or
				// IS_NOT_NULL.
				if (value == EnumSkewConditionType.UNKNOWN)
				{
					List<ITokenDescriptor> tokens = cb.getTokens();
					for (int i = 0; i < tokens.size(); i++)
					{
						ITokenDescriptor tok = tokens.get(i);
						if (tok.getTokenType() == EnumSQLTypes.IN_LIST_OPERATOR ||
							tok.getTokenClass() == EnumTokenClass.KEYWORD && tok.toString().equalsIgnoreCase("BETWEEN")) //$NON-NLS-1$
						{
							value = EnumSkewConditionType.LITERAL_RANGE;
							break;
						}
						boolean foundIs = false;
						boolean foundNull = false;
						boolean foundNot = false;
						// After IS, whitespace is skipped and NOT or NULL are noted; the first
						// other token ends the look-ahead. For example, "x IS NOT NULL" gives
						// IS_NOT_NULL.
						if (tok.getTokenClass() == EnumTokenClass.KEYWORD && tok.getValue().equalsIgnoreCase("IS")) //$NON-NLS-1$
						{
							foundIs = true;
							for (int j = i + 1; j < tokens.size(); j++)
							{
								ITokenDescriptor token = tokens.get(j);
								if (!TokenUtils.isWS(token))
								{
									if (token.getTokenClass() == EnumTokenClass.KEYWORD && token.getValue().equalsIgnoreCase("NOT")) //$NON-NLS-1$
									{
										foundNot = true;
									}
									else if (token.getTokenClass() == EnumTokenClass.KEYWORD && token.getValue().equalsIgnoreCase("NULL")) //$NON-NLS-1$
									{
										foundNull = true;
									}
									else
										break;
								}
							}
						}
						// The outer loop continues after this, so a later IN or BETWEEN token
						// still replaces the value with LITERAL_RANGE.
						if (foundIs && foundNull)
						{
							if (foundNot)
								value = EnumSkewConditionType.IS_NOT_NULL;
							else
								value = EnumSkewConditionType.IS_NULL;
						}
					}
					
				}

			}
		}
		
		return value;
	}
	
	/**
	 * True when the fragment is a column name whose trimmed text equals a bind variable name,
	 * ignoring case; false for any other fragment type.
	 */
	private boolean isColumnBindVariable(ISQLFragment columnName) {
		if (columnName.getType() == EnumFragmentType.COLUMNNAME) {
			IColumnName colName = (IColumnName) columnName;
			for (ETBindVariable bv : tuningCase.getBindVariables()) {
				if (colName.getSQL().trim().equalsIgnoreCase(bv.getName())) {
					return true;
				}
			}
		}
		return false;
	}

}
