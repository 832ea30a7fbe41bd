package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.IDeleteStatement;
import com.idera.sql.model.commands.ifaces.dml.IFromClause;
import com.idera.sql.model.commands.ifaces.dml.IUpdateStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

/**
 * Base for the lock hints that only apply to tables being read (NOLOCK, READUNCOMMITTED): tables
 * in the FROM clause of a SELECT, in the FROM of an UPDATE and in the second FROM of a DELETE.
 * UPDATE and DELETE targets (also when the FROM names them again), MERGE targets and anything
 * under an INSERT are rejected.
 */
public abstract class AbstractLockTableHint extends TableHint {

	public AbstractLockTableHint(ObjectProvider objectProvider) {
		super(objectProvider);
	}

	@Override
	protected boolean canApplyHint(ITableReference tableRefernece) {
		// The search starts at the parent, so the reference is never matched against itself.
		ISQLFragment parent = tableRefernece.getParent();
		// Walks upward until the clause that owns the table decides: an INSERT, a MERGE target or
		// a direct UPDATE or DELETE target denies it; a FROM clause of a SELECT allows it; the
		// FROM of an UPDATE and the second FROM of a DELETE allow it unless the reference names
		// the statement's target. The FROM clause directly under a DELETE names the deleted table.
		while (parent != null) {
			EnumFragmentType type = parent.getType();
			// Meeting a statement fragment before any FROM clause means the reference is that
			// statement's target, not a table it reads.
			if (type == EnumFragmentType.INSERTSTATEMENT || type == EnumFragmentType.MERGEINTOCLAUSE
					|| type == EnumFragmentType.UPDATESTATEMENT || type == EnumFragmentType.DELETESTATEMENT) {
				return false;
			} else if (type == EnumFragmentType.WHEREFROMCLAUSE) {
				ISQLFragment owner = parent.getParent();
				if (owner != null && owner.getType() == EnumFragmentType.DELETESTATEMENT) {
					IFromClause targetClause = ((IDeleteStatement) owner).getFromClause();
					if (targetClause != null) {
						for (ITableReference target : targetClause.getTablesReferences()) {
							if (namesTarget(tableRefernece, target)) {
								return false;
							}
						}
					}
				}
				// The first FROM clause met decides and the walk stops there. A SELECT nested in
				// an INSERT therefore still allows it.
				return true;
			} else if (type == EnumFragmentType.FROMCLAUSE) {
				ISQLFragment owner = parent.getParent();
				// A FROM clause with no owner is denied.
				if (owner == null) {
					return false;
				}
				if (owner.getType() == EnumFragmentType.UPDATESTATEMENT) {
					return !namesTarget(tableRefernece, ((IUpdateStatement) owner).getTableReference());
				}
				// The FROM directly under a DELETE lands here and is denied, since it names the
				// deleted table.
				return owner.getType() == EnumFragmentType.SELECTSTATEMENT;
			}
			parent = parent.getParent();
		}
		return false;
	}

	/**
	 * True when the reference is another mention of the target: its alias, or its name when it
	 * has no alias, equals the target's alias or name (ignoring case).
	 */
	private boolean namesTarget(ITableReference reference, ITableReference target) {
		if (target == null) {
			return false;
		}
		// The alias wins over the name. "UPDATE x ... FROM t AS x" gives x against x, so it counts
		// as the target. "UPDATE t ... FROM t AS x" gives t against x, so it does not.
		ITokenDescriptor targetToken = target.getAlias() != null ? target.getAlias() : target.getTableName();
		ITokenDescriptor referenceToken = reference.getAlias() != null ? reference.getAlias() : reference.getTableName();
		if (targetToken == null || referenceToken == null) {
			return false;
		}
		return targetToken.getValue().equalsIgnoreCase(referenceToken.getValue());
	}
}
