package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The enumeration of different hints that can be injected into queries for the
 * given RDBMS type.  
 */
@SuppressWarnings("nls")
public enum EnumHintType {
	/**
	 * Enables optimizer to choose full table scan or index access based 
	 * on statistical information for all tables. 
	 */
	ALL_ROWS(HintDescriptionsMessages.EnumHintType_ALL_ROWS, EnumHintCategory.ORACLE_OPTIMIZATION_APPROACHES) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// A null parser version is never applicable. A null fragment type means any fragment,
			// otherwise only SELECT qualifies.
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	/**
	 * Tells Oracle Optimizer to best plan so as to minimize response time 
	 * and begin returning rows with a sub-second response time
	 */
	FIRST_ROWS(HintDescriptionsMessages.EnumHintType_FIRST_ROWS, EnumHintCategory.ORACLE_OPTIMIZATION_APPROACHES, true) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
		
		// An empty entry is skipped, so an empty parameter list or all-empty entries pass. Any
		// other entry must parse as a positive long: "10" passes, while "0", "-3" and "ten" are
		// rejected.
		@Override
		public void validateParameters(List<String> params) throws InvalidParameterException {
			for (String param : params) {
				if (param.length() == 0) {
					continue;
				}
				try {
					long num = Long.parseLong(param);
					if (num <= 0) {
						throw new InvalidParameterException(param);
					}
				} catch (NumberFormatException e) {
					// The parse failure is kept as the cause. Out-of-range text such as
					// "99999999999999999999" ends up here as well.
					throw new InvalidParameterException(param, e);
				}
			}
		}
	},
	
	/**
	 * Tells the optimizer to ignore available statistical information and use RBO
	 */
	RULE(HintDescriptionsMessages.EnumHintType_RULE, EnumHintCategory.ORACLE_OPTIMIZATION_APPROACHES) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// The version gate is left entirely to HintUtil.isOracle8or9. The fragment rule
			// matches ALL_ROWS: null or SELECT only.
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Hints the optimizer to determine whether to use CBO or RBO based on 
	 * whether or not statistics are collected for an individual SQL statement
	 */
	CHOOSE(HintDescriptionsMessages.EnumHintType_CHOOSE, EnumHintCategory.ORACLE_OPTIMIZATION_APPROACHES) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces full table scan access for a specific table
	 */
	FULL(HintDescriptionsMessages.EnumHintType_FULL, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Access-path hints accept select, delete and update fragments, as decided by
			// HintUtil.isSelectDeleteUpdate, or any fragment when the type is null.
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces cluster access for named table
	 */
	CLUSTER(HintDescriptionsMessages.EnumHintType_CLUSTER, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	
	/**
	 * Forces hash access on the specified table
	 */
	HASH(HintDescriptionsMessages.EnumHintType_HASH, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces options for named table representing minimum cost index access
	 */
	INDEX(HintDescriptionsMessages.EnumHintType_INDEX, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle()&& (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces skip scan access for named table representing range scan ascending 
	 */
	INDEX_RS_ASC(HintDescriptionsMessages.EnumHintType_INDEX_RS_ASC, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// The version gate is HintUtil.isOracle10orGreater. The extra null check ahead of it
			// only short-circuits a null parser version.
			if(parserVersion!=null && HintUtil.isOracle10orGreater(parserVersion)&& (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces skip scan access for named table representing range scan descending
	 */
	INDEX_RS_DESC(HintDescriptionsMessages.EnumHintType_INDEX_RS_DESC, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces options for named table or specified index representing 
	 * index access searching single values ascending
	 */
	INDEX_ASC(HintDescriptionsMessages.EnumHintType_INDEX_ASC, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces access by specifying an index join and using a bitmap
	 * merge and conversion operation
	 */
	INDEX_COMBINE(HintDescriptionsMessages.EnumHintType_INDEX_COMBINE, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces options for named table or specified index representing 
	 * index access searching single values descending
	 */
	INDEX_DESC(HintDescriptionsMessages.EnumHintType_INDEX_DESC, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 *  Forces the optimizer to perform index fast full scan
	 */
	INDEX_FFS(HintDescriptionsMessages.EnumHintType_INDEX_FFS, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces access by specifying an index join operation instead of
	 * using a full table scan.
	 */
	INDEX_JOIN(HintDescriptionsMessages.EnumHintType_INDEX_JOIN, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces skip scan access for named table for index specified
	 */
	INDEX_SS(HintDescriptionsMessages.EnumHintType_INDEX_SS, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces skip scan access for named table representing skip scan ascending 
	 */
	INDEX_SS_ASC(HintDescriptionsMessages.EnumHintType_INDEX_SS_ASC, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces skip scan access for named table representing skip scan descending
	 */
	INDEX_SS_DESC(HintDescriptionsMessages.EnumHintType_INDEX_SS_DESC, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the optimizer to disallow a fast full scan on the specified table 
	 * (used if running a query across a partitioned table)
	 */
	NO_INDEX_FFS(HintDescriptionsMessages.EnumHintType_NO_INDEX_FFS, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	NO_INDEX(HintDescriptionsMessages.EnumHintType_NO_INDEX, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces the optimizer not to perform skip scan on the specified table
	 */
	NO_INDEX_SS(HintDescriptionsMessages.EnumHintType_NO_INDEX_SS, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Specifies the operations that are performed in parallel. Syntax of this hint is:  
	 * |PARALLEL([ <table_alias> degree[, instances]])|PARALLEL([<table_alias>[degree, instances]])| 
	 */
	PARALLEL(HintDescriptionsMessages.EnumHintType_PARALLEL, EnumHintCategory.ORACLE_PARALLEL_EXECUTION, true) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Parallel hints accept any DML fragment, as decided by HintUtil.isDML, rather than
			// only select, delete and update.
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
		
		// Unlike FIRST_ROWS, an empty string is not skipped here. It fails Long.parseLong and is
		// rejected. Every entry must be a whole number of at least 1: "4" passes, "0" and "" do
		// not.
		@Override
		public void validateParameters(List<String> params) throws InvalidParameterException {
			for (String param : params){
				try {
					long num = Long.parseLong(param);
					if (num < 1) {
						throw new InvalidParameterException(param);
					}
				} catch (NumberFormatException e) {
						throw new InvalidParameterException(param, e);
				}
			}
		}
	},
	
	/**
	 * Similar to the PARALLEL hint but allows the user to choose the index to 
	 * be scanned to choose the default sort order.Syntax of this hint is:  
	 * [NO]PARALLEL_INDEX
	 */
	PARALLEL_INDEX(HintDescriptionsMessages.EnumHintType_PARALLEL_INDEX, EnumHintCategory.ORACLE_PARALLEL_EXECUTION, true) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
		
		// This uses the same rule as PARALLEL: every entry must parse as a long of at least 1, and
		// empty strings are rejected.
		@Override
		public void validateParameters(List<String> params) throws InvalidParameterException {
			for (String param : params){
				try {
					long num = Long.parseLong(param);
					if (num < 1) {
						throw new InvalidParameterException(param);
					}
				} catch (NumberFormatException e) {
						throw new InvalidParameterException(param, e);
				}
			}
		}
	},
	
	/**
	 * This hint instructs the optimizer not to run any statement in parallel
	 */
	NOPARALLEL(HintDescriptionsMessages.EnumHintType_NOPARALLEL, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This hint instructs the optimizer to use the native full outer join 
	 * even if the NO_QUERY_TRANSFORMATION hint is used.
	 */
	NATIVE_FULL_OUTER_JOIN(HintDescriptionsMessages.EnumHintType_NATIVE_FULL_OUTER_JOIN, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	/**
	 * This hint instructs the optimizer to use the “full outer join rewrite” 
	 * instead of the native full outer join. This option is useful when the
	 * user wants to join the output of the full outer join with other tables.
	 */
	NO_NATIVE_FULL_OUTER_JOIN(HintDescriptionsMessages.EnumHintType_NO_ATIVE_FULL_OUTER_JOIN0, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This hint directs Oracle to disable index scans on the specified indexed 
	 * columns that explicitly state the “index name”.  Therefore, without an 
	 * index name specified, this hint is ignored
	 */
	NOPARALLEL_INDEX(HintDescriptionsMessages.EnumHintType_NOPARALLEL_INDEX, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This hint directs oracle not to perform operations in parallel,
	 * overriding the degree of parallelism (DOP) for the specified table
	 */
	NO_PARALLEL(HintDescriptionsMessages.EnumHintType_NO_PARALLEL, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This hint directs oracle to disable parallel execution in parallel DML statements. 
	 * This hint is usually specified in conjunction with the REBUILD option
	 */
	NO_PARALLEL_INDEX(HintDescriptionsMessages.EnumHintType_NO_PARALLEL_INDEX, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Enables parallel statement queuing for the statement
	 */
	STATEMENT_QUEUING(HintDescriptionsMessages.EnumHintType_STATEMENT_QUEUING, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Applicable from Oracle 11 upward, and to any DML fragment or a null fragment type.
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Disables parallel statement queuing for the statement
	 */
	NO_STATEMENT_QUEUING(HintDescriptionsMessages.EnumHintType_NO_STATEMENT_QUEUING, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This statement level hint causes every longop (with EXECUTE) for the
	 *  statement to have longops (capture SQL with INFINITE stat type) stats to be
	 *   captured automatically. Note: If the statement is very long-running, the SGA
	 *    may run out of space if more too many other longop stats are already captured.
	 */
	MONITOR(HintDescriptionsMessages.EnumHintType_MONITOR, EnumHintCategory.ORACLE_REAL_TIME) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Specifies that statement monitoring (as configured by CONTROL_MANAGEMENT_
	 * PACK_ACCESS) should not be enabled for this statement. Overrides the configuration
	 *  value in the parameter but does nothing to any other configuration parameters of the statement.
	 */
	NO_MONITOR(HintDescriptionsMessages.EnumHintType_NO_MONITOR, EnumHintCategory.ORACLE_REAL_TIME) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This hint prevents parallel INSERT from attempting to locate a used 
	 * block that has free space, and instead forces it to use only unused
	 * blocks. This may cause some wasted free space but occurs faster
	 */
	APPEND(HintDescriptionsMessages.EnumHintType_APPEND, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only INSERT fragments qualify, or any fragment when the type is null.
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.INSERTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This hint tells oracle to use existing free space below the 
	 * high-water mark of a table when running INSERT queries on it
	 */
	NOAPPEND(HintDescriptionsMessages.EnumHintType_NOAPPEND, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.INSERTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Directs the Oracle optimizer to perform a star transformation 
	 * using b-tree indexes.
	 */
	STAR_TRANSFORMATION(HintDescriptionsMessages.EnumHintType_STAR_TRANSFORMATION, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Directs the Oracle optimizer not to perform a star transformation.
	 */
	NO_STAR_TRANSFORMATION(HintDescriptionsMessages.EnumHintType_NO_STAR_TRANSFORMATION, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  It signals Oracle to join rows using hash joins and query should not be 
     *  altered to change a location tables.
     */
	USE_HASH(HintDescriptionsMessages.EnumHintType_USE_HASH, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Enables hash aggregation for the query block.
	 */
	USE_HASH_AGGREGATION(HintDescriptionsMessages.EnumHintType_USE_HASH_AGGREGATION, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Disables hash aggregation for the query block.
	 */
	NO_USE_HASH_AGGREGATION(HintDescriptionsMessages.EnumHintType_NO_USE_HASH_AGGREGATION, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},

	/**
	 * Enables the MERGE algorithm for ANSI Multiset functions. NO_USE_MERGE enables the
	 *  hierarchical sorting algorithm, and is the default.
	 */
	USE_MERGE(HintDescriptionsMessages.EnumHintType_USE_MERGE, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces a nested loop using table as the inner table.
	 */
	USE_NL(HintDescriptionsMessages.EnumHintType_USE_NL, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces an index nested loop using index specified
	 */
	USE_NL_WITH_INDEX(HintDescriptionsMessages.EnumHintType_USE_NL_WITH_INDEX, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs Oracle not to join tables together using a hash join
	 */
	NO_USE_HASH(HintDescriptionsMessages.EnumHintType_NO_USE_HASH, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the Oracle optimizer to avoid the MERGE join algorithm when doing a multiset operation
	 */
	NO_USE_MERGE(HintDescriptionsMessages.EnumHintType_NO_USE_MERGE, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs Oracle not to join tables together using a Nested Loop join
	 */
	NO_USE_NL(HintDescriptionsMessages.EnumHintType_NO_USE_NL, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},

	/**
	 * Prohibits the optimizer from expanding an IN-LIST predicate or multiple ORred predicates
	 */
	NO_EXPAND(HintDescriptionsMessages.EnumHintType_NO_EXPAND, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces queries to be rewritten using the UNION ALL set operator
	 */
	USE_CONCAT(HintDescriptionsMessages.EnumHintType_USE_CONCAT, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Tells the database on which remote server or “site” that the query should execute
	 */
	DRIVING_SITE(HintDescriptionsMessages.EnumHintType_DRIVING_SITE, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the Oracle optimizer to estimate statistics on queries fulfilled by GTTs
	 */
	DYNAMIC_SAMPLING(HintDescriptionsMessages.EnumHintType_DYNAMIC_SAMPLING, EnumHintCategory.ORACLE_OTHER, true) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle9orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
		
		@Override
		public void validateParameters(List<String> params) throws InvalidParameterException {
			for (String param : params){
				// Only the exact texts "0" through "10" are accepted. "05", " 5", "+5" and "11"
				// all fail, because this is a string match and not a numeric parse.
				if (!( "0".equals(param) || "1".equals(param) || "2".equals(param) || "3".equals(param) 
					|| "4".equals(param) || "5".equals(param) || "6".equals(param) || "7".equals(param) 
					|| "8".equals(param) || "9".equals(param) || "10".equals(param))){
					throw new InvalidParameterException(param);
				}
			}
		}
	},
	
	/**
	 * This hint directs database session to enable nested-loop batching table access. 
	 */
	NLJ_BATCHING(HintDescriptionsMessages.EnumHintType_NLJ_BATCHING, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This hint directs database session to disable nested-loop batching table access.
	 */
	NO_NLJ_BATCHING(HintDescriptionsMessages.EnumHintType_NO_NLJ_BATCHING, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Merges single column indexes
	 */
	AND_EQUAL(HintDescriptionsMessages.EnumHintType_AND_EQUAL, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Hints the optimizer to choose a star query plan whenever possible. 
	 * A star query execution plan is one in which the DIMENSION
	 *  tables are joined using a Cartesian join and the FACT table 
	 *  is joined to the DIMENSION tables to which it is bridged.
	 */
	STAR(HintDescriptionsMessages.EnumHintType_STAR, EnumHintCategory.ORACLE_JOIN_ORDERS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Hints to set cache status of your query results 
	 */
	CACHE(HintDescriptionsMessages.EnumHintType_CACHE, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	
	/**
	 * Hints to set cache status of your query results 
	 */
	NOCACHE(HintDescriptionsMessages.EnumHintType_NOCACHE, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Never generates a shared cursor for statements that differ 
	 * in literal values and is appropriate in cases where the 
	 * database consists primarily of DSS queries or DSS and OLTP 
	 * queries where OLTP statements are infrequently executed.
	 */
	CURSOR_SHARING_EXACT(HintDescriptionsMessages.EnumHintType_CURSOR_SHARING_EXACT, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle9orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Directs the Oracle optimizer to use the specified join order
	 */
	LEADING(HintDescriptionsMessages.EnumHintType_LEADING, EnumHintCategory.ORACLE_JOIN_ORDERS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Hints the optimizer to join tables in the order in which they appear in the FROM clause
	 */
	ORDERED(HintDescriptionsMessages.EnumHintType_ORDERED, EnumHintCategory.ORACLE_JOIN_ORDERS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Specifies that the spreadsheet clause will be performed using the minimum of analytic resources 
	 */
	MODEL_MIN_ANALYSIS(HintDescriptionsMessages.EnumHintType_MODEL_MIN_ANALYSIS, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Allows user to direct subquery operations before subquery to take precedence over the join
	 */
	PUSH_SUBQ(HintDescriptionsMessages.EnumHintType_PUSH_SUBQ, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Informs Oracle that a subquery correlates to a specific column in table specified.
	 */
	NO_PUSH_SUBQ(HintDescriptionsMessages.EnumHintType_NO_PUSH_SUBQ, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle9orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Informs Oracle that a subquery correlates to a specific column in table specified.
	 */
	PRECOMPUTE_SUBQUERY(HintDescriptionsMessages.EnumHintType_PRECOMPUTE_SUBQUERY, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces the optimizer to delay evaluation of filtering predicates until after join conditions have reduced the result set
	 */
	PUSH_PRED(HintDescriptionsMessages.EnumHintType_PUSH_PRED, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Forces the optimizer to evaluate filter conditions as soon as possible
	 */
	NO_PUSH_PRED(HintDescriptionsMessages.EnumHintType_NO_PUSH_PRED, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  It signals Oracle to perform hash anti-join and query should not be 
     *  altered to change location the tables.
     */
	HASH_AJ(HintDescriptionsMessages.EnumHintType_HASH_AJ, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  It signals Oracle to perform merge anti-join and query should not be 
     *  altered to change location the tables.
     */
	MERGE_AJ(HintDescriptionsMessages.EnumHintType_MERGE_AJ, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Specifies anti-joins to be executed using the nested loop anti-join algorithm with the specified table as the source.
	 */
	NL_AJ(HintDescriptionsMessages.EnumHintType_NL_AJ, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// This is an exact match on ORACLE_92 only. Other Oracle versions, including later
			// ones, are not applicable.
			if((parserVersion==EnumParserVersion.ORACLE_92) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Provides advice to the optimizer that traffic is to be considered a fact table
	 */
	FACT(HintDescriptionsMessages.EnumHintType_FACT, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle9orGreater(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the optimizer never to consider T as a fact table.
	 */
	NO_FACT(HintDescriptionsMessages.EnumHintType_NO_FACT, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the optimizer never to consider T as a fact table.
	 */
	NOFACT(HintDescriptionsMessages.EnumHintType_NOFACT, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only ORACLE_92 qualifies. NO_FACT covers version 10 and above.
			if((parserVersion==EnumParserVersion.ORACLE_92) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Enables complex view merging
	 */
	MERGE(HintDescriptionsMessages.EnumHintType_MERGE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Disables complex view merging
	 */
	NO_MERGE(HintDescriptionsMessages.EnumHintType_NO_MERGE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  It signals Oracle to perform hash semi-join and query should not be 
     *  altered to change location the tables
     */
	HASH_SJ(HintDescriptionsMessages.EnumHintType_HASH_SJ, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  It signals Oracle to perform merge semi-join and query should not be 
     *  altered to change location the tables.
     */
	MERGE_SJ(HintDescriptionsMessages.EnumHintType_MERGE_SJ, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Specifies semijoins to be executed using the nested loop semi-join algorithm with the specified table as the source.
	 */
	NL_SJ(HintDescriptionsMessages.EnumHintType_NL_SJ, EnumHintCategory.ORACLE_JOIN_OPERATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.ORACLE_92) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the Oracle optimizer to transform a query using materialized views
	 */
	REWRITE(HintDescriptionsMessages.EnumHintType_REWRITE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Disables query rewrite operation on a query
	 */
	NO_REWRITE(HintDescriptionsMessages.EnumHintType_NO_REWRITE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the Oracle optimizer not to transform a query using materialized views
	 */
	NOREWRITE(HintDescriptionsMessages.EnumHintType_NOREWRITE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Explicitly chooses a better predicate based on the filtering characteristics.
	 */
	ROWID(HintDescriptionsMessages.EnumHintType_ROWID, EnumHintCategory.ORACLE_ACCESS_PATHS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	NO_QUERY_TRANSFORMATION(HintDescriptionsMessages.EnumHintType_NO_QUERY_TRANSFORMATION, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Disables XML query rewrite performed by the CBO oracle optimizer
	 */
	NO_XML_QUERY_REWRITE(HintDescriptionsMessages.EnumHintType_NO_XML_QUERY_REWRITE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Disables XML updates rewrite performed by the CBO oracle optimizer
	 */
	NO_XML_DML_REWRITE(HintDescriptionsMessages.EnumHintType_NO_XML_DML_REWRITE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Disables XML query rewrite using XMLIndex performed by the CBO oracle optimizer
	 */
	NO_XMLINDEX_REWRITE(HintDescriptionsMessages.EnumHintType_NO_XMLINDEX_REWRITE, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	
	/**
	 * Instructs the Oracle optimizer to unnest a sub-query
	 */
	UNNEST(HintDescriptionsMessages.EnumHintType_UNNEST, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the Oracle optimizer not to unnest a sub-query
	 */
	NO_UNNEST(HintDescriptionsMessages.EnumHintType_NO_UNNEST, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Use union for expansion of GROUPING SETs
	 */
	EXPAND_GSET_TO_UNION(HintDescriptionsMessages.EnumHintType_EXPAND_GSET_TO_UNION, EnumHintCategory.ORACLE_QUERY_TRANSFORMATIONS) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only the ORACLE_92 parser version enables this hint.
			if((parserVersion==EnumParserVersion.ORACLE_92) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Instructs the Oracle optimizer to distribute the rows among query servers using the distribution method specified
	 */
	PQ_DISTRIBUTE(HintDescriptionsMessages.EnumHintType_PQ_DISTRIBUTE, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isOracle() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Evaluates predicates in the order they appear in the WHERE clause
	 */
	ORDERED_PREDICATES(HintDescriptionsMessages.EnumHintType_ORDERED_PREDICATES, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle8or9(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  Enables the optimizer to determine whether this join filter can be performed by each parallel server independently.
     */
	PX_JOIN_FILTER(HintDescriptionsMessages.EnumHintType_PX_JOIN_FILTER, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  Directs the optimizer to look for parallel join details on table alias specified in this hint
     */
	NO_PX_JOIN_FILTER(HintDescriptionsMessages.EnumHintType_NO_PX_JOIN_FILTER, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle10orGreater(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  Passes an optimizer initialization parameter and a value to the optimizer at query optimization time. 
     */
	OPT_PARAM(HintDescriptionsMessages.EnumHintType_OPT_PARAM, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Works like the APPEND hint for inserting rows,
     *  that is when SQL statements contain the VALUES clause instead 
     *  of the SELECT clause.
     */
	APPEND_VALUES(HintDescriptionsMessages.EnumHintType_APPEND_VALUES, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Applicable to INSERT fragments, and only from Oracle 11 upward.
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || fragmentType==EnumFragmentType.INSERTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Marks a cursor as bind-aware and causes it to obtain bind stats to
     *  determine and drive the use of bitmap indexes.
     */
	BIND_AWARE(HintDescriptionsMessages.EnumHintType_BIND_AWARE, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Turns off bind use of bindings
     */
	NO_BIND_AWARE(HintDescriptionsMessages.EnumHintType_NO_BIND_AWARE, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  It enables queries to store data in the shared cursors
     */
	RESULT_CACHE(HintDescriptionsMessages.EnumHintType_RESULT_CACHE, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  It disables queries to store data in the shared cursors
     */
	NO_RESULT_CACHE(HintDescriptionsMessages.EnumHintType_NO_RESULT_CACHE, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Allows the optimizer to consider invisible indexes. 
     */
	USE_INVISIBLE_INDEXES(HintDescriptionsMessages.EnumHintType_USE_INVISIBLE_INDEXES, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Prevents the optimizer from considering invisible indexes. 
     */
	NO_USE_INVISIBLE_INDEXES(HintDescriptionsMessages.EnumHintType_NO_USE_INVISIBLE_INDEXES, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle11orGreater(parserVersion) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Signals Oracle to automatically gather optimizer statistics on tables
     *  and indexes at the beginning of SQL statement execution if those statistics are missing.
     */
	GATHER_OPTIMIZER_STATISTICS(HintDescriptionsMessages.EnumHintType_GATHER_OPTIMIZER_STATISTICS, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// equals() on the constant returns false for a null fragment type. So unlike most
			// hints, a null fragment here means "not applicable", not "any fragment".
			if(HintUtil.isOracle12orGreater(parserVersion) && EnumFragmentType.SELECTSTATEMENT.equals(fragmentType)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Directs the optimizer to disable the automatic collection of statistics on empty objects that is enabled by default. 
     */
	NO_GATHER_OPTIMIZER_STATISTICS(HintDescriptionsMessages.EnumHintType_NO_GATHER_OPTIMIZER_STATISTICS, EnumHintCategory.ORACLE_OTHER) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// As with GATHER_OPTIMIZER_STATISTICS, a null fragment type makes this false.
			if(HintUtil.isOracle12orGreater(parserVersion) && EnumFragmentType.SELECTSTATEMENT.equals(fragmentType)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Use this hint to override the default parallel execution rule
     *  for certain SQL combinations. It applies to the UNION keyword. 
     */
	PQ_CONCURRENT_UNION(HintDescriptionsMessages.EnumHintType_PQ_CONCURRENT_UNION, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// A null fragment type yields false here, because only an explicit SELECT statement
			// qualifies.
			if(HintUtil.isOracle12orGreater(parserVersion) && EnumFragmentType.SELECTSTATEMENT.equals(fragmentType)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Use this hint to override the default parallel execution rule
     *  for certain SQL combinations. It applies to the UNION keyword. 
     */
	NO_PQ_CONCURRENT_UNION(HintDescriptionsMessages.EnumHintType_NO_PQ_CONCURRENT_UNION, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle12orGreater(parserVersion) && EnumFragmentType.SELECTSTATEMENT.equals(fragmentType)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Specifies a parallel join to unevenly hashed left side of the join. 
     */
	PQ_SKEW(HintDescriptionsMessages.EnumHintType_PQ_SKEW, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// The fragment type is passed straight to HintUtil.isSelectDeleteUpdate with no null
			// shortcut. Nullness is not tested here, unlike most other hints.
			if(HintUtil.isOracle12orGreater(parserVersion) && HintUtil.isSelectDeleteUpdate(fragmentType)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Specifies a parallel join to unevenly hashed left side of the join. 
     */
	NO_PQ_SKEW(HintDescriptionsMessages.EnumHintType_NO_PQ_SKEW, EnumHintCategory.ORACLE_PARALLEL_EXECUTION) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle12orGreater(parserVersion) && HintUtil.isSelectDeleteUpdate(fragmentType)) {
				return true;
			} else
				return false;
		}
	},
	
	
	/**
     * By default, this hint filters a serial INSERT .. SELECT statement on the database
     *  where you enter this statement. Note, the statement filters only serial statements and not parallel statements. 
     */
	PQ_FILTER(HintDescriptionsMessages.EnumHintType_PQ_FILTER, EnumHintCategory.ORACLE_PARALLEL_EXECUTION, true) {
		// This hint reports parameters through hasParameters() but does not override
		// validateParameters. Any parameter values therefore pass the default check.
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(HintUtil.isOracle12orGreater(parserVersion) && HintUtil.isSelectDeleteUpdate(fragmentType)) {
				return true;
			} else
				return false;
		}
	},
	
	
	/**
     * Loop Join hint will set all Loop Joins in the query to be forced as they are included in the plan.
     *  It has an indirect impact on the probabilities (based on database statistics) associated 
     *  with Merge and Hash Joins. 
     */
	LOOP_JOIN(HintDescriptionsMessages.EnumHintType_LOOP_JOIN, EnumHintCategory.SQLSERVER_JOIN) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// SQL Server join hints follow the same fragment rule as the Oracle access paths:
			// select, delete or update, or a null type.
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Merge Join hint will set all Merge Joins in the query to be forced as they are included in the plan.
     *  It has an indirect impact on the probabilities (based on database statistics) associated 
     *  with Merge and Hash Joins. 
     */
	MERGE_JOIN(HintDescriptionsMessages.EnumHintType_MERGE_JOIN, EnumHintCategory.SQLSERVER_JOIN) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * HASH JOIN hint will set all Hash Joins in the query to be forced as they are included in the plan.
     *  It has an indirect impact on the probabilities (based on database statistics) associated 
     *  with Merge and Hash Joins. 
     */
	HASH_JOIN(HintDescriptionsMessages.EnumHintType_HASH_JOIN, EnumHintCategory.SQLSERVER_JOIN) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * REMOTE_JOIN Hint sets all Joins with tables from remote databases to be forced.
     */
	REMOTE_JOIN(HintDescriptionsMessages.EnumHintType_REMOTE_JOIN, EnumHintCategory.SQLSERVER_JOIN) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Forces the order in which tables are joined in the query plan based on the order of the tables
     *  in the FROM clause of your query.
     *  This hint can be applied to each select and subquery and is widely applicable depending on your needs.
     */
	FORCE_ORDER(HintDescriptionsMessages.EnumHintType_FORCE_ORDER, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * IGNORE_NONCLUSTERED_COLUMNSTORE_INDEX should be used
     *  when a query execution plan, generated to integrate a Columnstore
     *  Index performs a Residual Scan with a Predicate
     */
	IGNORE_NONCLUSTERED_COLUMNSTORE_INDEX(HintDescriptionsMessages.EnumHintType_IGNORE_NONCLUSTERED_COLUMNSTORE_INDEX, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only SQLSERVER_2012 qualifies, compared by identity. Other SQL Server versions are
			// excluded.
			if(parserVersion==EnumParserVersion.SQLSERVER_2012	&& (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * The hint must sends a compiled plan that has been trivially compiled, 
     * into a full compilation using the Cost-based Optimizer (CBO), and 
     * also keep the recompiled plan. 
     */
	RECOMPILE_QUERY(HintDescriptionsMessages.EnumHintType_RECOMPILE_QUERY, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only the three listed SQL Server versions can pass. Every other version falls to
			// default and returns false.
			switch(parserVersion) {
			case SQLSERVER_2005:
			case SQLSERVER_2008:
			case SQLSERVER_2012:				
				if((fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
					return true;
				} else
					return false;
			default:return false;
			}
		}
	},
	
	/**
     * This hint force SQL Server to keep a query plan after an update if has had
     *  any row changes due to an UPDATE, DELETE, or MERGE statement 
     *  because row-updates are likely to cause many changes to the column distribution statistics.
     */
	KEEP_PLAN(HintDescriptionsMessages.EnumHintType_KEEP_PLAN, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  KEEPFIXED PLAN hint is used to override the SQL Server 
     *  query optimizer behavior to prevent it from promptly 
     *  recompiling a query from row-updates.
     */
	KEEPFIXED_PLAN(HintDescriptionsMessages.EnumHintType_KEEPFIXED_PLAN, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Forces SQL Server to pick the most robust query plan for your query when it pics
     *  a plan to achieve high levels of performance. 
     */
	ROBUST_PLAN(HintDescriptionsMessages.EnumHintType_ROBUST_PLAN, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * In SQL Server, a query block can only be expanded once
     *  by default and then they must remain unexpanded for the remaining
     *  optimization process so that we can use this hint.
     *  When this hint is applied, every query block is expanded. 
     */
	EXPAND_VIEWS(HintDescriptionsMessages.EnumHintType_EXPAND_VIEWS, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Unlike most SQL Server query hints, any DML fragment qualifies here.
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * The HASH_GROUP hint is used to specify a query or a subquery to use hash grouping
     *  to do the aggregation of data required by the GROUP BY, COMPUTE BY or
     *   COMPUTE clause.
     *  This is the default placement of the optimizer during the optimization process
     *   for grouping 
     */
	HASH_GROUP(HintDescriptionsMessages.EnumHintType_HASH_GROUP, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  Order group hint is specified, the optimizer tries to use sort operations for grouping.
     *  The optimizer normally will use hash grouping, which is its default placement. 
     */
	ORDER_GROUP(HintDescriptionsMessages.EnumHintType_ORDER_GROUP, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * The Merge Union hint instructs the optimizer to choose a Merge Join
     *  strategy for the union operation and because of its simplicity, 
     *  its support is universal regardless of the SQL Server version or Azure SQL Database level.
     */
	MERGE_UNION(HintDescriptionsMessages.EnumHintType_MERGE_UNION, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     *  HASH_UNION hint instructs the optimizer to choose a Hash Join
     *  strategy for the union operation. It is simple and thus
     *   widely supported, but you should be aware that it is not available in Azure SQL
     *   Data Warehouse or Parallel Database Warehouse.
     */
	HASH_UNION(HintDescriptionsMessages.EnumHintType_HASH_UNION, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * CONCAT_UNION hint uses the UNION ALL command to instruct the optimizer that 
     * it should try to implement the union operation using a concatenation operation.
     *  It can also support the ALL argument. This hint has wide support regardless of the version of SQL Server. 
     */
	CONCAT_UNION(HintDescriptionsMessages.EnumHintType_CONCAT_UNION, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * LOOP_JOIN Query hint tells the optimizer to implement the Join operations
     *  in the entire query using The Loop Join operation. 
     */
	LOOP_JOIN_QUERY(HintDescriptionsMessages.EnumHintType_LOOP_JOIN_QUERY, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * MERGE_JOIN Hint tells the optimizer to implement the Join operations
     *  in the entire query using The Merge Join operation. 
     */
	MERGE_JOIN_QUERY(HintDescriptionsMessages.EnumHintType_MERGE_JOIN_QUERY, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * HASH_JOIN_QUERY hint to tell the optimizer to implement the Join operations
     *  in the entire query using The Hash Join operation. 
     */
	HASH_JOIN_QUERY(HintDescriptionsMessages.EnumHintType_HASH_JOIN_QUERY, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * In SQL Server 2008 and 2012, this hint instructs the optimizer
     *  to use average density values, perhaps resulting in a suitable plan generation. 
     */
	OPTIMIZE_FOR_UNKNOWN(HintDescriptionsMessages.EnumHintType_OPTIMIZE_FOR_UNKNOWN, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Limited to the 2008 and 2012 SQL Server parser versions.
			if((parserVersion==EnumParserVersion.SQLSERVER_2008 || parserVersion==EnumParserVersion.SQLSERVER_2012) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * The MAXDOP query hint is For all operators in the query. 
     */
	MAXDOP(HintDescriptionsMessages.EnumHintType_MAXDOP, EnumHintCategory.SQLSERVER_QUERY) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},

	
	/**
	 * This Hint provides optimal performance for a query with a known set
	 *  of repetitive values in a parameter marker
	 */
	OPTIMIZE_FOR(HintDescriptionsMessages.EnumHintType_OPTIMIZE_FOR, EnumHintCategory.DB2_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Applicable to any DB2 parser version, for SELECT fragments or a null fragment type.
			if(parserVersion!=null && parserVersion.isDB2() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * This Hint will cause evaluation of the query to be limited 
	 * to the first the first rows in the result set. This is used for optimal
	 * performance when only a few rows are of interest.
	 */
	FETCH_FIRST(HintDescriptionsMessages.EnumHintType_FETCH_FIRST, EnumHintCategory.DB2_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isDB2() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * Used in case when the SQL Server table has identity column, and the Insert statement has the
     *  identity column as the target column, then the SQL Server uses the value from the source
     *  dataset to insert into the identity column. 
     */
	KEEPIDENTITY(HintDescriptionsMessages.EnumHintType_KEEPIDENTITY, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Limited to SQLSERVER_2005 and INSERT fragments, or any fragment when the type is
			// null.
			if(parserVersion==EnumParserVersion.SQLSERVER_2005 && (fragmentType==null || fragmentType==EnumFragmentType.INSERTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * If used in a BULK INSERT statement, this hint will tells the query optimizer
     *  to insert the default value for the specified column
     *  if the column is not represented in the input file.
     *  It does this but putting the default value in the query plan 
     */
	KEEPDEFAULTS(HintDescriptionsMessages.EnumHintType_KEEPDEFAULTS, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion==EnumParserVersion.SQLSERVER_2005 && (fragmentType==null || fragmentType==EnumFragmentType.INSERTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	
	
    /**
     * If you use this hint, the locks that were acquired to cover the result set will be held 
     * until statement completion. While in higher isolation levels, it is assumed that the rowset
     *  will be changed and will be kept tight, you may keep the lock of share until the transaction completion. 
     */
	REPEATABLEREAD(HintDescriptionsMessages.EnumHintType_REPEATABLEREAD, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// This constant requires a non-null DML fragment, so a null fragment type is not
			// treated as "any fragment" here.
			if(parserVersion.isSqlServer() && (fragmentType!=null && HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * If it is used with INSERT statement, the check constraint that is violated,
     * will be ignored and the rows that violate the constraints will not be copied. 
     */
	IGNORE_CONSTRAINTS(HintDescriptionsMessages.EnumHintType_IGNORE_CONSTRAINTS, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion==EnumParserVersion.SQLSERVER_2005 && (fragmentType==null || fragmentType==EnumFragmentType.INSERTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * This hint tells the query optimizer to disable the execution
     *  of the trigger for inserting rows into the table. 
     */
	IGNORE_TRIGGERS(HintDescriptionsMessages.EnumHintType_IGNORE_TRIGGERS, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion==EnumParserVersion.SQLSERVER_2005 && (fragmentType==null || fragmentType==EnumFragmentType.INSERTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
   /**
    * Statement contains UPDATE, MERGE or DELETE and the runtime logs may reason dialogue box with errors. 
    */
	TABLE_INDEX(HintDescriptionsMessages.EnumHintType_TABLE_INDEX, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// MERGE fragments are allowed in addition to the select/delete/update group.
			if(parserVersion!=null && parserVersion.isSqlServer() 
					&& (fragmentType==null || (HintUtil.isSelectDeleteUpdate(fragmentType) || fragmentType==EnumFragmentType.MERGE))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It directs that the range lock is acquired and maintained
     *  until the transaction ends when reading data. The range lock is also acquired when data is modified. 
     */
	SERIALIZABLE(HintDescriptionsMessages.EnumHintType_SERIALIZABLE, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It instructs SQL Server to check the shared locks held throughout the transactions. 
     */
	HOLDLOCK(HintDescriptionsMessages.EnumHintType_HOLDLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	/**
     * Omits any shared locks and prevents exclusive locks
     *  and is used to increase the throughput of read-only queries by causing the database server
     *   to ignore locks acquired and released by other operations. 
     */
	NOLOCK(HintDescriptionsMessages.EnumHintType_NOLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * It instructs the bulk table level lock which is acquired for the duration of the DML statement,
     *  and the table is released until the end of the statement. 
     */
	TABLOCK(HintDescriptionsMessages.EnumHintType_TABLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * Results in an update lock being obtained on the resources
     *  such as table or record when a user reads a record for UPDATE
     *  purposes and this update lock prevents other users from reading the information.  
     */
	UPDLOCK(HintDescriptionsMessages.EnumHintType_UPDLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * Results in an update lock being obtained on the resources
     *  such as table or record when a user reads a record for UPDATE
     *  purposes and this update lock prevents other users from reading the information.
     */
	XLOCK(HintDescriptionsMessages.EnumHintType_XLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * This hint should be used only for READ operation. If it is used with select statement,
     *  the select statement won’t be blocked behind the locks. 
     */
	READUNCOMMITTED(HintDescriptionsMessages.EnumHintType_READUNCOMMITTED, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * If you use this hint, a deadlock is prevented, and resources are opened by other processes. 
     */
	NOWAIT(HintDescriptionsMessages.EnumHintType_NOWAIT, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It instructs the locks held by shared locks on the selected
     *   data to be held until transaction completion or not. 
     */
	READCOMMITTED(HintDescriptionsMessages.EnumHintType_READCOMMITED, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * It instructs SQL Server to held a shared lock on the selected row
     *  of the table and forbids page-level locks. If the lock hint is applied to table,
     *  the run logs use of row-level locks in the result sets. 
     */
	ROWLOCK(HintDescriptionsMessages.EnumHintType_ROWLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * If this log is specified with a DML statement, the SQL Server uses
     *  shared page level locks for the duration of statements. 
     */
	PAGLOCK(HintDescriptionsMessages.EnumHintType_PAGLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion!=null && parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Specifies that shared locks will be held until the end of the
	 *  transaction rather than released at the end of each statement.
	 *  However, in SQL Server 2012, the use of READCOMMITTED hint is ignored
	 *  when the READ_COMMITTED_SNAPSHOT option is on and also RCSI is the normal behavior. 
	 */
	READCOMMITTEDLOCK(HintDescriptionsMessages.EnumHintType_READCOMMITTEDLOCK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only the 2005, 2008 and 2012 SQL Server versions are accepted. Other SQL Server
			// versions return false.
			if((parserVersion==EnumParserVersion.SQLSERVER_2005 || parserVersion==EnumParserVersion.SQLSERVER_2008 || parserVersion==EnumParserVersion.SQLSERVER_2012) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * Force the optimizer to use an access plan that uses the index seek operators
     *  to find specific index rows. 
     */
	FORCESEEK(HintDescriptionsMessages.EnumHintType_FORCESEEK, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Limited to the 2008 and 2012 SQL Server versions.
			if((parserVersion==EnumParserVersion.SQLSERVER_2008 || parserVersion==EnumParserVersion.SQLSERVER_2012) && (fragmentType==null || HintUtil.isSelectDeleteUpdate(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * Force the query optimizer to use an access plan that uses the table
     *  or index scan operators to find rows. SQL Server ignores non-clustered index hints
     *   when replicas use it such as READCOMMITTEDLOCK and TABLOCK, and if the hint is used with UPDATE
     *    and DELETE statements, it might return an error. 
     */
	FORCESCAN(HintDescriptionsMessages.EnumHintType_FORCESCAN, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Unlike FORCESEEK, only SELECT fragments qualify here, plus a null fragment type.
			if((parserVersion==EnumParserVersion.SQLSERVER_2008 || parserVersion==EnumParserVersion.SQLSERVER_2012) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * The hint instructed Db engine to hold the lock of exclusive level
     *  until the completion of the statement. 
     */
	TABLOCKX(HintDescriptionsMessages.EnumHintType_TABLOCKX, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * If you read or update data, it specifies that SQL Server should not fetch the rows. 
     */
	READPAST(HintDescriptionsMessages.EnumHintType_READPAST, EnumHintCategory.SQLSERVER_TABLE) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSqlServer() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	/**
	 * Specifies the maximum number of cells which are used to decompose the query window
	 *  when executing a spatial query over a spatial index
	 */
	SPATIAL_WINDOW_MAX_CELLS(HintDescriptionsMessages.EnumHintType_SPATIAL_WINDOW_MAX_CELLS, EnumHintCategory.SQLSERVER_TABLE,true) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only SQLSERVER_2012 qualifies.
			if((parserVersion==EnumParserVersion.SQLSERVER_2012) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
		
		@Override
		public void validateParameters(List<String> params) throws InvalidParameterException {
			for (String param : params){
				try {
					long num = Long.parseLong(param);
					// The accepted range is 1 to 8192 inclusive: "8192" passes and "8193" is
					// rejected. Non-numeric text is rejected through the catch below.
					if ((num < 1) || (num > 8192)) {
						throw new InvalidParameterException(param);
					}
				} catch (NumberFormatException e) {
						throw new InvalidParameterException(param, e);
				}
			}
		}
	},
	
     /**
     * Asks the optimizer to choose parallel merge union
     *  rather than a serial union operator .*/
	M_UNION_ALL(HintDescriptionsMessages.EnumHintType_M_UNION_ALL, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only the 15 and 16 Sybase versions qualify. Earlier Sybase versions use UNION
			// instead.
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It asks the optimizer to avoid the parallel merge union
     *  operator and choose the serial operator. */
	M_UNION_DISTINCT(HintDescriptionsMessages.EnumHintType_M_UNION_DISTINCT, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It asks the optimizer to suggest to use the Exchange Union operator. */
	XCHG(HintDescriptionsMessages.EnumHintType_XCHG, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It asks the optimizer to use the serial Table Scan operator. */
	T_SCAN(HintDescriptionsMessages.EnumHintType_T_SCAN, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Any Sybase parser version qualifies, with DML fragments or a null fragment type.
			if(parserVersion.isSybase() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It asks the optimizer to choose the serial Scan Operator. */
	I_SCAN(HintDescriptionsMessages.EnumHintType_I_SCAN, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSybase() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	
    /**
     * It instructs sybase to choose the parallel Table Scan Operator. */
	M_SCAN(HintDescriptionsMessages.EnumHintType_M_SCAN, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Unlike T_SCAN and I_SCAN, this is limited to the 15 and 16 Sybase versions.
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It instructs Sybase to choose the Nested-Loop Join operator. */
	NL_JOIN(HintDescriptionsMessages.EnumHintType_NL_JOIN, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSybase() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It asks the Sybase database to choose a parallel PROP and is similar to the NL_JOIN. */
	PROP(HintDescriptionsMessages.EnumHintType_PROP, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSybase() && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It asks the optimizer to avoid using the Parallel Merge Union operator to execute query. */
	UNION_ALL(HintDescriptionsMessages.EnumHintType_UNION_ALL, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It instructs the optimizer to choose serial Hash-Merge Union. */
	H_UNION_DISTINCT(HintDescriptionsMessages.EnumHintType_H_UNION_DISTINCT, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * The union query hint instructs sybase
     *  to use the unpartitioned union operator. */
	UNION(HintDescriptionsMessages.EnumHintType_UNION, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			// Only the 12 and 12.5 Sybase parser versions qualify. This is the counterpart of the
			// 15/16-only union hints.
			if((parserVersion==EnumParserVersion.SYBASE_12 || parserVersion==EnumParserVersion.SYBASE_125) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It instructs sybase
     * to choose serial Hash Join operator. */
	H_JOIN(HintDescriptionsMessages.EnumHintType_H_JOIN, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
    /**
     * It asks sybase
     *  to choose the Sort-Merge Join operator. */
	M_JOIN(HintDescriptionsMessages.EnumHintType_M_JOIN, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if(parserVersion.isSybase() && (fragmentType==null || HintUtil.isDML(fragmentType))) {
				return true;
			} else
				return false;
		}
	},
	
	
    /**
     * It instructs sybase
     * to choose the parallel Sort Operator. */
	SORT(HintDescriptionsMessages.EnumHintType_SORT, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	
    /**
     * It instructs sybase
     * to choose the parallel Distinct Operator. */
	DISTINCT(HintDescriptionsMessages.EnumHintType_DISTINCT, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	},
	
	/**
     * It asks the sybase
     *  to use the parallel Quick Grouped Aggregate operator for grouping. */
	GROUP(HintDescriptionsMessages.EnumHintType_GROUP, EnumHintCategory.SYBASE_DEFAULT) {
		@Override
		public boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType) {
			
			if((parserVersion==EnumParserVersion.SYBASE_15 || parserVersion==EnumParserVersion.SYBASE_16) && (fragmentType==null || fragmentType==EnumFragmentType.SELECTSTATEMENT)) {
				return true;
			} else
				return false;
		}
	};

	
	private final String description;
	private final EnumHintCategory category; 
	/**
	 * This is assigned only in the constructor, so each constant's value stays fixed for the life
	 * of the enum.
	 */
	private boolean parameterized;
	/**
	 * Hints built through this constructor take no parameters.
	 */
	EnumHintType(String description, EnumHintCategory category) {
		this(description, category, false);
	}
	
	/**
	 * The parameterized flag only drives hasParameters(). Parameter checking lives in
	 * validateParameters, which each parameterized constant may or may not override.
	 */
	EnumHintType(String description, EnumHintCategory category, boolean parameterized) {
		this.description = description;
		this.category = category;
		this.parameterized = parameterized;
	}
	/**
	 * Returns the category of this optimizer hint
	 * @return the category
	 */
	public EnumHintCategory getCategory() {
		return category;
	}
	
	/**
	 * Returns human readable description for this hint
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Indicates if this optimizer hint has parameters or not
	 * @return true if hint has parameters, false if not
	 */
	public boolean hasParameters() {
		return parameterized;
	}
	
	/**
	 * Each constant decides for itself whether it may be injected for this parser version and
	 * statement fragment. A null fragment type is read as "no fragment filter" by most constants.
	 * A few constants require a concrete fragment type instead.
	 */
	public abstract boolean isApplicable(EnumParserVersion parserVersion, EnumFragmentType fragmentType);
	
	/**
	 * Determines whether or not given hint parameter values 
	 * are valid or not for this hint type
	 * @param params hint parameter values in a list to validate
	 * @throws InvalidParameterException if hint parameters are not valid
	 * for this hint type
	 */
	public void validateParameters(List<String> params) throws InvalidParameterException {
		 // default assumes parameters are valid
	}
	
	/**
	 * Collects the hints whose category is the same constant as cat, in declaration order. A
	 * category with no hints gives an empty list, never null. Each call returns a new list the
	 * caller may change.
	 */
	public static List<EnumHintType> getHintsByCategory(EnumHintCategory cat) {
		List<EnumHintType> list = new ArrayList<EnumHintType>();
		for (EnumHintType hint : values()) {
			if (hint.getCategory() == cat) {
				list.add(hint);
			}
		}
		return list;
	}

	/**
	 * Joins the per-category lists in array order. Nothing is deduplicated, so a category listed
	 * twice puts its hints in the result twice. An empty array gives an empty list.
	 */
	public static List<EnumHintType> getHintsByCategories(EnumHintCategory[] categories) {
		List<EnumHintType> list = new ArrayList<EnumHintType>();
		for(EnumHintCategory cat : categories) {
			list.addAll(getHintsByCategory(cat));
		}
		return list;
	}

}
