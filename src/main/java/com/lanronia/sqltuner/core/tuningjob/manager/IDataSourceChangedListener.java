/*
 * Callback that receives the new datasource string when the datasource changes.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

public interface IDataSourceChangedListener {
	
	public void dataSourceChanged(String newDatasource);

}
