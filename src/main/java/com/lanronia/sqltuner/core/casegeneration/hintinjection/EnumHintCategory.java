/*
 * Groups hints into categories, each pairing a localized display name from ETMessages with the
 * database server it belongs to. getCategoriesByServer filters the constants by server.
 * CaseGenerationOptions reads getServer through each hint's category to decide whether that hint
 * starts enabled.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import com.lanronia.dbconnection.EnumServerType;

import java.util.ArrayList;
import java.util.List;

public enum EnumHintCategory {
	/**
	 * The constant bodies are empty; declaration order matters because values() follows it, so it
	 * sets the order of the lists getCategoriesByServer returns.
	 */
	ORACLE_ACCESS_PATHS	(ETMessages.EnumHintCategory_Oracle_0, EnumServerType.ORACLE) {
		
	},
	ORACLE_JOIN_OPERATIONS	(ETMessages.EnumHintCategory_Oracle_4, EnumServerType.ORACLE) {
		
	},
	ORACLE_JOIN_ORDERS	(ETMessages.EnumHintCategory_Oracle_5, EnumServerType.ORACLE) {
		
	},
	ORACLE_OPTIMIZATION_APPROACHES	(ETMessages.EnumHintCategory_Oracle_6, EnumServerType.ORACLE) {
		
	},
	ORACLE_PARALLEL_EXECUTION	(ETMessages.EnumHintCategory_Oracle_7, EnumServerType.ORACLE) {
		
	},
	ORACLE_QUERY_TRANSFORMATIONS	(ETMessages.EnumHintCategory_Oracle_8, EnumServerType.ORACLE) {	
		
	},
	ORACLE_REAL_TIME	(ETMessages.EnumHintCategory_Oracle_9, EnumServerType.ORACLE) {
		
	},
	ORACLE_OTHER	(ETMessages.EnumHintCategory_Oracle_10, EnumServerType.ORACLE) {
		
	},
	SQLSERVER_JOIN	(ETMessages.EnumHintCategory_1, EnumServerType.SQLSERVER) {
		
	},
	SQLSERVER_QUERY	(ETMessages.EnumHintCategory_2, EnumServerType.SQLSERVER) {
		
	},
	SQLSERVER_TABLE	(ETMessages.EnumHintCategory_3, EnumServerType.SQLSERVER) {
		
	},
	DB2_DEFAULT (ETMessages.EnumHintCategory_DB2, EnumServerType.DB2) {
		
	},
	SYBASE_DEFAULT (ETMessages.EnumHintCategory_SYBASE, EnumServerType.SYBASE) {
		
	};
	
	/**
	 * Read from ETMessages when this enum initializes, which makes that bundle load first.
	 */
	private final String name;
	private final EnumServerType server;

	private EnumHintCategory(String name, EnumServerType server) {
		this.name = name;
		this.server = server;
		
	}
	
	public String getName() {
		return name;
	}
	
	public EnumServerType getServer() {
		return server;
	}
	
	
	public static List<EnumHintCategory> getCategoriesByServer(EnumServerType serv) {
		List<EnumHintCategory> list = new ArrayList<EnumHintCategory>();
		for (EnumHintCategory cat : values()) {
			// Compares by identity, which is exact for enum values; passing null matches no
			// category and returns an empty list.
			if(cat.getServer() == serv) {
				list.add(cat);
			}
		}
		return list;
	}
}
