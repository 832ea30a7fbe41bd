/*
 * Builds the ROWID hint text for Oracle statements. isValid walks the WHERE clause, collects each
 * "rowid" keyword token and stores them in the tokens field. getValues reads that field, so it
 * needs isValid to have run first. The hint targets the single alias when exactly one table is
 * referenced once; otherwise it targets the table qualifiers of the columns holding those tokens.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.dboptimizer.core.util.TableReferenceInfo;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.HintInjectionUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.facilities.editor.FragmentWalker;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.parsingframework.ifaces.IParserObject;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class RowIDHint extends AbstractOracleHint
{

	/**
	 * Set only by isValid; the tokens stay tied to the original statement's fragments, which
	 * resolveToken later climbs.
	 */
	private List<ITokenDescriptor> tokens;
	
	public RowIDHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		type = EnumHintType.ROWID;
		name = type.toString();
	}

	@Override
	public boolean isValid()
	{
		boolean valid = super.isValid();
		if(valid)
		{
			ISQLFragment whereFrag = HintInjectionUtil.getWhereClause(objectProvider.getOriginalStatement());
			FragmentWalker walker = FragmentModifier.walkFragment(whereFrag);
			tokens = collectRowidTokens(walker);
			valid = !tokens.isEmpty();
		}
		return valid;
	}
	
	/**
	 * Returns an empty list for a null walker. A walker whose fragment is itself a SELECT
	 * statement is skipped whole, so rowid inside a subquery does not count. Nested walkers are
	 * searched recursively.
	 */
	private List<ITokenDescriptor> collectRowidTokens(FragmentWalker walker)
	{
		List<ITokenDescriptor> tokens = new ArrayList<ITokenDescriptor>();
		if(walker == null)
			return tokens;
		
		IParserObject parserObject = null;
		if(!walker.getFragment().getType().equals(EnumFragmentType.SELECTSTATEMENT))
		{
			// The walker's own fragment is checked first, since getNextObject yields only the
			// objects after it.
			containsKeyword(walker.getFragment(), tokens);
			while((parserObject = walker.getNextObject()) != null)
			{
				switch(parserObject.getObjectType())
				{
					case FRAGMENT:
						containsKeyword((ISQLFragment)parserObject, tokens);
						break;
					case FRAGMENT_WALKER:
						tokens.addAll(collectRowidTokens((FragmentWalker)parserObject));
						break;
					default:
						// other object types are ignored
				}
			}
		}
		return tokens;
	}
	
	private void containsKeyword(ISQLFragment frag, List<ITokenDescriptor> tokens)
	{
		ITokenDescriptor token = frag.getKeywordToken("rowid");
		if (token != null)
			tokens.add(token);
	}
	
	/**
	 * A cache failure yields no tables, which sends getValues down the token path.
	 */
	private Collection<ObjectRoot> getTables()
	{
		try
		{
			return getTablesAndViews();
		}
		catch(DatabaseObjectCacheException e)
		{
			return Collections.emptyList();
		}
	}
	
	@Override
	public List<String> getValues()
	{
		Collection<ObjectRoot> tables = getTables(); 
		
		Collection<String> objectsToUse = new ArrayList<String>();

		// Fast path: with one table and one reference to it, that alias is used even if the rowid
		// tokens are unqualified. For "FROM EMP E WHERE ROWID = :x" the result is "ROWID( E ) ".
		if(tables.size() == 1 && tokens.size() > 0)
		{
			Iterator<ObjectRoot> iter = tables.iterator();
			if(iter.hasNext())
			{
				ObjectRoot root = iter.next();
				List<TableReferenceInfo> objectInfos = HintUtil.getObjectAliases(root, objectProvider);
				if(objectInfos.size() == 1)	
					objectsToUse.add(objectInfos.get(0).getAlias());
			}
		}

		// Fallback: each rowid column's qualifier is used once. E.ROWID and D.ROWID give E then D,
		// and a repeated E is dropped.
		if(objectsToUse.size() == 0)
		{
			for (ITokenDescriptor token : tokens)
			{
				IColumnName col = resolveToken(token);
				if (col != null)
				{
					ITokenDescriptor nameTok = col.getTable();
					if (nameTok != null && !objectsToUse.contains(nameTok.getValue()))
						objectsToUse.add(nameTok.getValue());
				}
			}
		}
		
		StringBuilder hintText = new StringBuilder();
		for(String name : objectsToUse)
		{
			// There is no space before the left parenthesis, unlike the other hint texts.
			hintText.append(getHintName()).append(lparen).append(space);
			hintText.append(name).append(space).append(rparen).append(space);
		}
		if(hasOptionalTextComment())
			hintText.append(space).append(getOptionalTextComment());
		
		// Always returns exactly one text, which may be empty apart from the optional comment when
		// no target was found.
		return Collections.singletonList(hintText.toString());
	}
	
	private IColumnName resolveToken(ITokenDescriptor token)
	{
		ISQLFragment parent = null;
		if(token == null)
			return null;
		// The loop body is empty; the header alone climbs parent fragments until a COLUMNNAME or
		// the root.
		for (parent = token.getParentFragment(); 
			parent != null && EnumFragmentType.COLUMNNAME != parent.getType(); 
			parent = parent.getParent())
		{
		}
		if (parent != null && parent.getType() == EnumFragmentType.COLUMNNAME)
		{
			return (IColumnName)parent;
		}
		// A rowid token outside any column name gives null and is ignored by the caller.
		return null;
	}

}
