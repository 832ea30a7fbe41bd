package com.lanronia.sqltuner.core.casegeneration.setups.impl;

import com.lanronia.sqltuner.core.casegeneration.setups.ISetupCase;
import com.idera.sql.model.ifaces.ISQLFragment;

import java.sql.SQLException;
import java.util.List;

/**
 * Interface for setup generators. One generator can create
 * more than one setup case
 */
public interface ISetupGenerator {
	/**
	 * Reads the current server setting that getCases uses as its base; call it before getCases.
	 */
	public void getEnviroment() throws SQLException;
	public List<ISetupCase> getCases(ISQLFragment fragment);
}
