package com.lanronia.sqltuner.core.analyzers;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.GenericFactory;
import com.lanronia.dbobject.generic.ObjectIdentifier;
import com.lanronia.talon.core.sqlassist.analyzers.TableInfoMatcher;
import com.lanronia.talon.core.sqlassist.analyzers.framework.SQLStatementAnalyzer;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseColumnElement;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;
import com.lanronia.talon.core.sqlassist.objectengine.ETStringMatcher;
import com.lanronia.talon.core.sqlassist.util.ETModelUtil;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Resolves a column reference from a parsed statement to the column elements of the tables it
 * refers to, falling back to the default catalog and schema for unqualified tables.
 */
public class ColumnFragmentResolver{
	private final SQLStatementAnalyzer builtInAnalyzer;
	private final String catalog;
	private final String schema;

	public ColumnFragmentResolver(SQLStatementAnalyzer builtInAnalyzer, String defaultCatalog, String defaultSchema) {
		this.builtInAnalyzer = builtInAnalyzer;
		this.catalog = defaultCatalog;
		this.schema = defaultSchema;
	}

	public ETDatabaseColumnElement getColumnResolution(IColumnName columnFragment)
	{
		// No need to return nested table columns; just the innermost column resolution
		// needs to be returned by the first row
        List<ETDatabaseColumnElement> columns = getColumnResolutions(columnFragment, false);
        // Empty result gives null, otherwise the first match only.
        return (columns.size() > 0) ? columns.get(0) : null;
	}
	
    /**
     * Resolves the given column fragment against the tables referenced by the statement.
     * 
     * @param columnFragment the column to resolve
     * @param returnsNested whether columns of nested tables are returned as such
     * @return the matching columns, or select list aliases if no column matches
     */
	protected List<ETDatabaseColumnElement> getColumnResolutions(
			IColumnName columnFragment, boolean returnsNested)
	{
		List<ETDatabaseColumnElement> columns = null;
		ETModelUtil modelUtil = ETModelUtil.getInstance(builtInAnalyzer.getServerType(), builtInAnalyzer.getServerVersion());

        String columnTableName = null;
        // Delimiters are stripped from each name part so they compare against resolved model
        // names.
        if (columnFragment.hasTable())
            columnTableName = modelUtil.stripDelimiters(columnFragment.getTable());

        String columnSchemaName = null;
        if (columnFragment.hasSchema())
            columnSchemaName = modelUtil.stripDelimiters(columnFragment.getSchema());

        String columnCatalogName = null;
        if (columnFragment.hasCatalog())
        	columnCatalogName = modelUtil.stripDelimiters(columnFragment.getCatalog());

        ObjectIdentifier table = GenericFactory.eINSTANCE.createObjectIdentifier(
        	EnumObjectType.TABLE, 
        	columnTableName,
			columnSchemaName,
			columnCatalogName);
        
        SQLStatementAnalyzer analyzer = builtInAnalyzer;
        String tblName = null;
		String columnName = modelUtil.stripDelimiters(columnFragment.getName());

		// we'll only try to resolve the column if we don't have the schema portion.
		if (columnSchemaName == null) {
	        Set<ETDatabaseElement> refTables = new HashSet<ETDatabaseElement>();
	
	        refTables.addAll(analyzer.getReferencedTables(
	        	new ETDatabaseElement(table),
	        	TableInfoMatcher.getSpecifiedInformationMatcher4Tables(modelUtil)));
	        
	        // The FROM clause is searched only when the referenced-table lookup finds nothing.
	        if (refTables.size() == 0)
	            refTables.addAll(analyzer.getTablesUsingFromClause(
	            	table,
	        		null,
	        		TableInfoMatcher.getSpecifiedInformationMatcher4Tables(modelUtil)));
	        
	        if (refTables.size() == 0) {
	            // No referenced table at all means no columns and no select-list alias fallback.
	            return Collections.emptyList();
	        }
	        ETDatabaseElement refTable = null;
	        // this first part is for when table name is not specified for the column. Need to find the max resolution by iterating
	        // through the list of tables
	        if (columnTableName == null) {
	            columns = new ArrayList<ETDatabaseColumnElement>();
	            // Tables are tried in HashSet order, not statement order, and the first with a
	            // match wins, so an ambiguous unqualified column gets one table's columns.
	            for (Iterator<ETDatabaseElement> iterator = refTables.iterator(); iterator.hasNext();) {
	                ETDatabaseElement tableElement = iterator.next();
	                // fall back to the default catalog and schema where the table element has none
	                ObjectIdentifier objIdent = tableElement.buildObjectIdentifier();
	
	                if (StringUtils.isEmpty(objIdent.getCatalog()))
                		objIdent.setCatalog(this.catalog);
	                if (StringUtils.isEmpty(objIdent.getSchema())) {
                		objIdent.setSchema(this.schema);
	                }
	                
	                columns.addAll(analyzer.getColumnsFromReferencedTables(
	                	objIdent,
	                	columnName, 
	                	null,
	                	ETStringMatcher.SpecifiedInfoMatcher.getInstance(), returnsNested));
	                if (columns.size() > 0)
	                	break;
	            }
	        } else { // this is table.column specified for the given column
	            // With a table qualifier only the first matched table is used.
	            refTable = refTables.iterator().next();
	            if (refTable.isResolved()) {
	                if (refTable.isNestedTable() && !returnsNested) {
	                    // Without nested results, the lookup below switches to the nested table's
	                    // own analyzer so the innermost column is found.
	                    analyzer = (SQLStatementAnalyzer) refTable.getAnalyzer();
	                } else {
	                	// Nested columns are returned as a synthetic element under the nested
	                	// table, with no lookup and position 0.
	                	if (refTable.isNestedTable()) {
	                		List<ETDatabaseColumnElement> list = new LinkedList<ETDatabaseColumnElement>();
	                		ETDatabaseColumnElement columnElement = new ETDatabaseColumnElement();
	                		columnElement.setName(columnName);
	                		columnElement.setPosition(0);
	                		columnElement.setType(EnumObjectType.COLUMN);
	                		columnElement.setParent(refTable);
	                		list.add(columnElement);
	                		return list;
	                	}
	
	                    if (refTable.hasTableOrAliasDelimiters())
	                        tblName = refTable.getName();
	                    else
	                        tblName = refTable.getName().toUpperCase();
	
	                    ETDatabaseElement[] refResolutions = refTable.getResolutions();
	                    for (ETDatabaseElement res : refResolutions) {
	                        if (refTable.getAlias() != null) {
	                            // A qualifier matching the alias ends the scan and keeps the table
	                            // name as written.
	                            if (columnTableName.equalsIgnoreCase(refTable.getAlias()))
	                                break;
	                        }
	                        if (tblName.equals(res.getName())) {
	                            table.setName(res.getName());
	                            break;
	                        }
	                    }
	                }
	            } else if (!refTable.isNestedTable()) {
	                if (refTable.hasTableOrAliasDelimiters())
	                    tblName = refTable.getName();
	                else
	                    tblName = refTable.getName() == null ? null : refTable.getName().toUpperCase();
	            }
	        }
		}

        // Runs when the column had a schema or a table qualifier; the unqualified path already set
        // columns.
        if (columns == null)
            columns = analyzer.getColumnsFromReferencedTables(
            	table,
            	columnName,
            	null,
            	ETStringMatcher.SpecifiedInfoMatcher.getInstance(),
            	returnsNested);
        List<ETDatabaseColumnElement> resCols = null;

        if (columns.isEmpty()) {
            //  didn't find table.column combination so check if hashed into one of the aliases
        	resCols = new LinkedList<ETDatabaseColumnElement>(analyzer.getSelectListAliases(columnName));
        } else {

	        resCols = new ArrayList<ETDatabaseColumnElement>();
	        // in this case, we need to match the table name of each column with tblName, if there are
	        // more than one column back
	        if (tblName != null && columns.size() > 1) {
	            for (ETDatabaseColumnElement column : columns) {
	                if (column.getParent().getName().equals(tblName)) {
	                    resCols.add(column);
	                }
	            }
	        } else {
	            resCols = columns;
	        }
		}

        return resCols;
    }

}
