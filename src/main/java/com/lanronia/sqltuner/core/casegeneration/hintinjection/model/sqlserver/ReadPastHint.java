/*
 * A table hint for READPAST that decides by the reference's place in the fragment tree. It accepts
 * a reference whose direct parent is an UPDATE on server major version 9 or later, or a MERGE INTO
 * clause. It also accepts one inside a WHERE ... FROM clause, or in the FROM clause of a SELECT,
 * an UPDATE, or, on version 9 or later, a DELETE. An INSERT reached first rejects it.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;

public class ReadPastHint extends TableHint {

    public ReadPastHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.READPAST;
        name = type.toString();
    }

    @Override
    protected boolean canApplyHint(ITableReference tableFragment) {
    	
    	boolean result = false;
    	
    	ISQLFragment parent = tableFragment.getParent();
    	
    	// Major version 9 is SQL Server 2005; earlier servers lose the UPDATE and DELETE cases.
    	boolean is2005OrNewer = objectProvider.getFragmentAnalyzer().getServerVersion().getMajor() >= 9 ? true : false;
    	
    	if (is2005OrNewer && parent.getType() == EnumFragmentType.UPDATESTATEMENT) {
    		return true;
    	}
    	
    	if(parent.getType() == EnumFragmentType.MERGEINTOCLAUSE) {
    		return true;
    	}
    	
    	// Going upward, the first deciding ancestor wins. For INSERT INTO t SELECT ... FROM s,
    	// reference s reaches a FROM clause owned by the SELECT and is accepted before the INSERT
    	// is seen, while target t reaches the INSERT and is rejected. With no deciding ancestor,
    	// result stays false.
    	while (parent != null) {
    		if (parent.getType() == EnumFragmentType.WHEREFROMCLAUSE) {
    			result = true;
    			break;
    		} else if (parent.getType() == EnumFragmentType.INSERTSTATEMENT) {
    			result = false;
    			break;
    		} else {
    			if (parent.getType() == EnumFragmentType.FROMCLAUSE) {
    				EnumFragmentType topParentType = parent.getParent().getType();
    				if (topParentType == EnumFragmentType.SELECTSTATEMENT || 
    					topParentType == EnumFragmentType.UPDATESTATEMENT ||
    					is2005OrNewer && topParentType == EnumFragmentType.DELETESTATEMENT) {
    					
    					result = true;
    					break;
    				}
    			}
    			parent = parent.getParent();
    		}
    	}

        return result;
    }
}
