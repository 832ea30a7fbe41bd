/*
 * Generates PQ_DISTRIBUTE hint texts for every table taking part in a join, pairing each table
 * with the outer and inner distribution combinations allowed by EnumDistribution. isValid requires
 * a non-empty joined-tables map, and getValues reads that map to collect tables, so a non-empty
 * map yields six texts per distinct table.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.model.oracle.util.HintUtil;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.lanronia.talon.core.sqlassist.models.ETDatabaseElement;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PQDistributeHint extends AbstractOracleHint {

	/**
	 * Each outer distribution allows fixed inner ones: HASH with HASH, BROADCAST and PARTITION
	 * with NONE, and NONE with BROADCAST, PARTITION or NONE, giving six pairs per table.
	 */
	private enum EnumDistribution {
		HASH {
			@Override
			Set<EnumDistribution> getPossibleInnerDistributions() {
				return EnumSet.of(EnumDistribution.HASH) ;
			}
		}
		, BROADCAST {
			@Override
			Set<EnumDistribution> getPossibleInnerDistributions() {
				return EnumSet.of(EnumDistribution.NONE) ;
			}
		}
		, PARTITION {
			@Override
			Set<EnumDistribution> getPossibleInnerDistributions() {
				return EnumSet.of(EnumDistribution.NONE) ;
			}
		}
		, NONE {
			@Override
			Set<EnumDistribution> getPossibleInnerDistributions() {
				return EnumSet.of(EnumDistribution.BROADCAST, EnumDistribution.PARTITION, EnumDistribution.NONE);
			}
		};

		/**
		 * @return possible inner distribution key words that is allowable in using this keyword as outer distribution
		 */
		abstract Set<EnumDistribution> getPossibleInnerDistributions();

	}

	public PQDistributeHint(ObjectProvider objectProvider) {
		super(objectProvider);
		type = EnumHintType.PQ_DISTRIBUTE;
		name = type.toString();	
	}

	public boolean isValid() {
		if (super.isValid() && !objectProvider.getJoinedTablesMap().isEmpty()) {
			return true;
		}
		return false;
	}
	
	public List<String> getValues() {
		List<String> hintValues = new ArrayList<String>();
		Map<ETDatabaseElement , Set<ETDatabaseElement>>  joinedTablesMap = objectProvider.getJoinedTablesMap();
		// Keys and values are merged into one set, so a table joined from several sides is emitted
		// once; for {A: {B}, C: {B}} the tables are A, B and C, giving 18 texts.
		Set<ETDatabaseElement> joinedTables = new HashSet<ETDatabaseElement>(joinedTablesMap.keySet());
		for (Map.Entry<ETDatabaseElement, Set<ETDatabaseElement>> entry : joinedTablesMap.entrySet()) {
			joinedTables.addAll(entry.getValue());
		}
		// Tables come out in HashSet order, which is unspecified, while EnumSet yields inner
		// distributions in declaration order.
		for (ETDatabaseElement databaseElement : joinedTables) {
			for (EnumDistribution outerDistribution : EnumDistribution.values()) {
				for (EnumDistribution innerDistribution : outerDistribution.getPossibleInnerDistributions()) {
					hintValues.add(buildHintValue(databaseElement, outerDistribution, innerDistribution));
				}
			}
		}
		return hintValues;
	}

	/**
	 * Produces name, space, lparen, space, table alias, space, outer, comma, space, inner, space,
	 * rparen, with no trailing space after rparen.
	 */
	private String buildHintValue(ETDatabaseElement tableElement, EnumDistribution outerDistribution, EnumDistribution innerDistribution) {
		StringBuilder hintText = new StringBuilder();
		hintText.append(getHintName());
		hintText.append(space).append(lparen).append(space);
		hintText.append(HintUtil.getDatabaseElementAlias(tableElement));
		hintText.append(space);
		hintText.append(outerDistribution.name());
		hintText.append(comma).append(space);
		hintText.append(innerDistribution.name());
		hintText.append(space).append(rparen);
		return hintText.toString();
	}

}
