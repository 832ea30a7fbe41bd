package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.EnumObjectType;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

/**
 * <h4>Transformation</h4>
 * If the FROM clause references a view this will transform the query like the following example:
 * <h5>Original query</h5>
 * 
 * <pre>
 * SELECT * 
 * FROM BIGEMP
 * </pre>
 * <br>
 * <h5>Transformed queries</h5>
 * 
 * <pre>
 * SELECT /*+rewrite * /  * 
 * FROM BIGEMP
 * </pre>
 * <br>
 * <hr>
 * <h4>View</h4>
 * If the FROM clause references a view this will transform the query like the following example:
 * <h5>Original query</h5>
 * 
 * <pre>
 * SELECT * 
 * FROM BIGEMP_V_X
 * </pre>
 * <br>
 * <h5>Transformed queries</h5>
 * 
 * <pre>
 * -- Using NO_MERGE
 * SELECT * 
 * FROM(
 * 		SELECT /*+NO_MERGE * /  * 
 * 		FROM BIGEMP_V_X 
 * )
 * -- Using REWRITE
 * SELECT /*+REWRITE * /  *
 * FROM BIGEMP_V_X
 * </pre>
 * <br>
 * <hr>
 * 
 */
public class RewriteHint extends AbstractOracleHint
{
	public RewriteHint(ObjectProvider objectProvider)
	{
		super(objectProvider);
		type = EnumHintType.REWRITE;
		name = type.toString();
	}

	/**
	 * Restricts the hint to views, directly or through a synonym or alias.
	 */
	@Override
	protected boolean isValid(ObjectRoot object)
	{
		// valid for a view, or for a synonym or alias whose reference is a view
		if ( (EnumObjectType.VIEW == object.getObjectIdentifier().getType())
				|| ((EnumObjectType.SYNONYM == object.getObjectIdentifier().getType()
					|| EnumObjectType.ALIAS == object.getObjectIdentifier().getType())
				&& EnumObjectType.VIEW == object.getParent().getObjectIdentifier().getType()) )
			return true;
		else
			return false;
	}
}
