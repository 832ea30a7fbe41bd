/*
 * A join hint offering REMOTE for joins in DML statements. getApplicablePlaces collects join-type
 * fragments that pass canApplyHint into the inherited joinTypes field. canApplyHint adds a
 * rejection of FULL, LEFT and RIGHT tokens to the JoinHint base check. Because the list is kept,
 * later calls return it without rescanning the statement.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection.model.sqlserver;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.EnumHintType;
import com.lanronia.sqltuner.core.casegeneration.hintinjection.objectprovider.ObjectProvider;
import com.idera.sql.facilities.editor.FragmentEditorUtil;
import com.idera.sql.model.commands.ifaces.IJoinClause;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.util.LinkedList;
import java.util.List;

public class RemoteJoinHint extends JoinHint {

    /**
     * Shared static list holding the single REMOTE value returned by getValues.
     */
    private static final List<String> VALUES = new LinkedList<String>();
    static {
        VALUES.add("REMOTE");
    }

    public RemoteJoinHint(ObjectProvider objectProvider) {
        super(objectProvider);
        type = EnumHintType.REMOTE_JOIN;
        name = type.toString();
    }

    @Override
    public List<ISQLFragment> getApplicablePlaces() {
        // joinTypes doubles as a cache: null means not yet computed, while an empty list is a
        // finished result, so a statement with no usable joins is not scanned again.
        if (joinTypes == null) {
            joinTypes = new LinkedList<ISQLFragment>();
            ISQLFragment statement = objectProvider.getOriginalStatement();
            // Statements that OptimizerUtils does not treat as DML leave the list empty.
            if (OptimizerUtils.isDMLStatement(statement)) {
                List<IJoinClause> joins = FragmentEditorUtil.getJoinClauses(statement);
                for (IJoinClause joinClause : joins) {
                    boolean collate = false;
                    // Every token of the whole join clause, not just its join type, is checked for
                    // COLLATE.
                    for (ITokenDescriptor token : joinClause.getTokens()) {
                        if ("COLLATE".equalsIgnoreCase(token.getValue())) {
                            collate = true;
                            break;
                        }
                    }
                    if (collate) {
                        break;
                    }
                    for (ISQLFragment typeClause : joinClause.getJoinTypes()) {
                        if (canApplyHint(typeClause)) {
                            joinTypes.add(typeClause);
                        }
                    }
                }
            }
        }
        return joinTypes;
    }

    @Override
    protected boolean canApplyHint(ISQLFragment joinType) {
        boolean apply = super.canApplyHint(joinType);
        if (apply) {
            // Any FULL, LEFT or RIGHT token rejects the join type, so LEFT OUTER JOIN and FULL
            // JOIN are dropped, while INNER JOIN stays if the base check passed.
            for (ITokenDescriptor token : joinType.getTokens()) {
                if ("FULL".equalsIgnoreCase(token.getValue())) {
                    apply = false;
                    break;
                } else if ("LEFT".equalsIgnoreCase(token.getValue())) {
                    apply = false;
                    break;
                } else if ("RIGHT".equalsIgnoreCase(token.getValue())) {
                    apply = false;
                    break;
                }
            }
        }
        return apply;
    }

    @Override
    public List<String> getValues() {
        return VALUES;
    }
}
