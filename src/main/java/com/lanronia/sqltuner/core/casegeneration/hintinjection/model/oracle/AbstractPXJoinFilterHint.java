package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.dbobject.generic.EnumIndexType;
import com.lanronia.dbobject.generic.Index;
import com.lanronia.dbobject.generic.ObjectRoot;
import com.lanronia.dboptimizer.core.cache.DatabaseObjectCacheException;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;

import java.util.Collections;
import java.util.List;

/**
 * This is a helper Class that defines functionality for PX JOIN FILTER hint.
 * The hint is only suggested for tables with a bitmap index.
 *
 */
public class AbstractPXJoinFilterHint extends AbstractOracleHint {

	public AbstractPXJoinFilterHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}
		
	@Override
	protected boolean isValid(ObjectRoot object) {				
		try {			
			for(ObjectRoot index : getIndexes(object.getObjectIdentifier())) {
				if(EnumIndexType.BITMAP == ((Index) index).getIndexType()) {
					return true;
				}				
			}
		} catch (DatabaseObjectCacheException e) {			
			log.error(e.getMessage());
		}
		return false;
	}   
		
	@Override
    public List<String> getValues(){	
		// Always one hint value, built from the table value.
		return Collections.singletonList(getTableValue());	                
    }		
		
}
