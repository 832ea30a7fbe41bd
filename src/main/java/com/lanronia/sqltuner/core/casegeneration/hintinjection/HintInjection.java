/*
 * Builds variants of a SQL statement that each carry injected optimizer hints, and works out which
 * hint types apply to a statement. The map-based generateHintCases clones the caller's statement
 * and strips existing hints from every mapped fragment's counterpart in the clone. It picks a
 * database-specific injector from the first hint's category, then hands over to that injector's
 * generateCases, which clones again for each case and finds each fragment's counterpart there. The
 * four injectors have no fields, so one shared instance per database family serves every call.
 * getCombinedHintsValues forms the cross product of hint values, which the Oracle injector uses to
 * put several hints into one hint comment.
 */
package com.lanronia.sqltuner.core.casegeneration.hintinjection;

import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.casegeneration.CaseGenerationOptions;
import com.idera.sql.facilities.clone.CloneUtil;
import com.idera.sql.facilities.editor.FragmentCreator;
import com.idera.sql.facilities.editor.FragmentCreatorFactory;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.model.commands.ifaces.ITableReference;
import com.idera.sql.model.commands.ifaces.dml.ISelectStatement;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;

import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Queue;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.eclipse.core.runtime.Assert;

/**
 * A utility class dedicated to hint injection into SQL queries.
 */
public final class HintInjection {

    private static final HintInjector ORACLE_HINT_INJECTOR = new OracleHintInjector();
    private static final HintInjector SQLSERVER_HINT_INJECTOR = new SQLServerHintInjector();
    private static final HintInjector DB2_HINT_INJECTOR = new DB2HintInjector();
    private static final HintInjector SYBASE_HINT_INJECTOR = new SybaseHintInjector();

    private static final char SPACE_CHAR = ' ';

    private HintInjection() {
        // does nothing
    }

    /**
     * Returns every hint type whose isApplicable accepts the parser version and the statement's
     * fragment type, with no regard to user preferences.
     */
    public static Set<EnumHintType> getAllApplicableHints(EnumParserVersion parserVersion, ISQLFragment originalStatement) {
        return getApplicableHints(parserVersion, originalStatement, false);
    }

    /**
     * When optionsFilter is true, a hint must also be switched on in the case-generation
     * preferences. A missing or null entry counts as off, because Boolean.TRUE.equals(null) is
     * false. A null statement yields an empty set instead of an exception, and each call returns a
     * new mutable EnumSet.
     */
    public static Set<EnumHintType> getApplicableHints(EnumParserVersion parserVersion,
            ISQLFragment originalStatement, boolean optionsFilter) {
        Set<EnumHintType> hintSet = EnumSet.noneOf(EnumHintType.class);
        if (originalStatement == null) {
            return hintSet;
        }
        if (!optionsFilter) {
            for (EnumHintType hint : EnumHintType.values()) {
                if (hint.isApplicable(parserVersion, originalStatement.getType())) {
                    hintSet.add(hint);
                }
            }
            return hintSet;
        }
        // Preferences are looked up by the enum constant's name, so preference keys must match
        // EnumHintType names exactly.
        Map<String, Boolean> options = CaseGenerationOptions.getInstance().getPreferences();
        for (EnumHintType hint : EnumHintType.values()) {
            if (Boolean.TRUE.equals(options.get(hint.name()))) {
                if (hint.isApplicable(parserVersion, originalStatement.getType())) {
                    hintSet.add(hint);
                }
            }
        }
        return hintSet;
    }

    /**
     * Returns a list of DML statements where the specified hint has been injected into each of its applicable places.
     * 
     * @param originalStatement
     *            DML statement
     * @param hint
     *            the hint to be injected
     * @return a list of DML queries with injected hints
     */
    public static List<ISQLFragment> generateHintCases(ISQLFragment originalStatement, Hint hint) {
        // Every applicable place maps to a one-element list holding this same hint. Equal places
        // collapse into one HashMap key, and a hint with no applicable places gives an empty map
        // and therefore an empty result.
        Map<ISQLFragment, List<Hint>> hints = new HashMap<ISQLFragment, List<Hint>>();
        for (ISQLFragment fragment : hint.getApplicablePlaces()) {
            hints.put(fragment, Collections.singletonList(hint));
        }
        return generateHintCases(originalStatement, hints);

    }

    /**
     * Returns a list of DML statements where the specified hints have been injected. Before generating the hinted
     * cases, the existing hints are removed from a copy of the input statement. The injector used is chosen by the
     * category of the first hint in the map.
     * 
     * @param fullStatement
     *            the DML statement containing the specified fragments
     * @param hintsMap
     *            the map which associates a fragment of the DML statement with the list of hints to be injected into it
     * @return a list of DML statements with injected hints
     */
    public static List<ISQLFragment> generateHintCases(ISQLFragment fullStatement,
            Map<ISQLFragment, List<Hint>> hintsMap) {
        if (hintsMap.isEmpty()) {
            return Collections.emptyList();
        }
        // The injector is chosen from only the first hint in HashMap iteration order, so all hints
        // in one map need to belong to the same database family. An empty list as the first value
        // makes next() throw NoSuchElementException.
        Hint firstHint = (hintsMap.values().iterator().next()).iterator().next();
        EnumHintCategory category = firstHint.getType().getCategory();
        // A category outside the switch gives a null injector, and the calls below then throw
        // NullPointerException.
        HintInjector hintInjector = getHintInjector(category);
        // The caller's statement is never changed. The map keys belong to the original tree, so
        // each one is resolved to its counterpart in the clone before its hints are stripped.
        ISQLFragment hintlessFullStatement = CloneUtil.cloneFragment(fullStatement);
        for (ISQLFragment dmlFragment : hintsMap.keySet()) {
            ISQLFragment clonedDMLFragment = HintInjectionUtil.getEquivalentFrag(dmlFragment, hintlessFullStatement);
            Assert.isNotNull(clonedDMLFragment);
            hintInjector.removeHintFromStatement(clonedDMLFragment);
        }
        // The map keys still point into the original tree, and each injector resolves them again
        // inside the clones it makes.
        return hintInjector.generateCases(hintlessFullStatement, hintsMap);
    }

    /**
     * Maps every hint category to the injector for its database family. Unlisted categories return
     * null.
     */
    private static HintInjector getHintInjector(EnumHintCategory category) {
        switch (category) {
        case ORACLE_ACCESS_PATHS:
        case ORACLE_JOIN_OPERATIONS:
        case ORACLE_JOIN_ORDERS:
        case ORACLE_OPTIMIZATION_APPROACHES:
        case ORACLE_PARALLEL_EXECUTION:
        case ORACLE_QUERY_TRANSFORMATIONS:
        case ORACLE_REAL_TIME:
        case ORACLE_OTHER:
            return ORACLE_HINT_INJECTOR;
        case SQLSERVER_JOIN:
        case SQLSERVER_QUERY:
        case SQLSERVER_TABLE:
            return SQLSERVER_HINT_INJECTOR;
        case DB2_DEFAULT:
            return DB2_HINT_INJECTOR;
        case SYBASE_DEFAULT:
            return SYBASE_HINT_INJECTOR;
        default:
            return null;
        }
    }

    /**
     * Recursively builds the cross product of all hints' values, each combination joined by single
     * spaces. Example: A has values a1 and a2, B has b1. The call for B combines b1 with the seed
     * "" to give "b1", and A then gives "a1 b1" and "a2 b1". The queue is drained by poll, so
     * callers pass a copy. A hint with no values empties the whole result.
     */
    public static List<String> getCombinedHintsValues(Queue<Hint> hints) {
        List<String> combinedValues = new LinkedList<String>();
        Hint hint = hints.poll();
        if (hint != null) {
            List<String> followingCombinedValues = getCombinedHintsValues(hints);
            for (String currentValue : hint.getValues()) {
                for (String followingCombinedValue : followingCombinedValues) {
                    // Values are trimmed. The space is skipped when the rest is empty, so the last
                    // hint's value never gets a trailing space.
                    StringBuilder builder = new StringBuilder(currentValue.trim());
                    if (!StringUtils.isEmpty(followingCombinedValue)) {
                        builder.append(SPACE_CHAR).append(followingCombinedValue.trim());
                    }
                    combinedValues.add(builder.toString());
                }
            }
            return combinedValues;
        } else {
            // An empty queue yields one empty string, which is the seed the outer levels combine
            // with. It also means zero hints give one empty combined value rather than none.
            combinedValues.add("");
            return combinedValues;
        }
    }

    /**
     * Nested interface used to hide the implementation of hint injection methods
     */
    private interface HintInjector {
        /**
         * Takes a fragment inside the statement and strips the hints this database family uses
         * from the enclosing statement, changing it in place.
         */
        void removeHintFromStatement(ISQLFragment statement);

        /**
         * Returns hinted variants of fullStatement. The map keys may come from another tree and
         * are resolved inside each variant.
         */
        List<ISQLFragment> generateCases(ISQLFragment fullStatement, Map<ISQLFragment, List<Hint>> hintsMap);
    }

    /**
     * Nested class used to hide the implementation of Oracle hint injection methods
     */
    private static class OracleHintInjector implements HintInjector {

        @Override
        public void removeHintFromStatement(ISQLFragment statement) {
            FragmentModifier.removeHintFromStatement(statement);
        }

        /**
         * Starts from the single hintless statement, and each map entry multiplies the case list
         * by that fragment's number of combined values. Example: fragments with 2 and 3
         * combinations give 2×3 = 6 cases. All hints for one fragment go together into a single
         * multi-line hint.
         */
        @Override
        public List<ISQLFragment> generateCases(ISQLFragment fullStatement, Map<ISQLFragment, List<Hint>> hintsMap) {
            LinkedList<ISQLFragment> generatedCases = new LinkedList<ISQLFragment>();
            generatedCases.add(fullStatement);
            for (Entry<ISQLFragment, List<Hint>> hintsMapEntry : hintsMap.entrySet()) {
                Collection<ISQLFragment> newCases = new LinkedList<ISQLFragment>();
                ISQLFragment dmlFragment = hintsMapEntry.getKey();
                List<Hint> hints = hintsMapEntry.getValue();
                while (!generatedCases.isEmpty()) {
                    ISQLFragment queueStatement = generatedCases.poll();
                    // This is recomputed for each queued statement from a fresh LinkedList,
                    // because getCombinedHintsValues drains the queue it is given.
                    List<String> hintValues = getCombinedHintsValues(new LinkedList<Hint>(hints));
                    for (String hintValue : hintValues) {
                        ISQLFragment newCaseStatement;
                        // With only one value, the queued statement is changed in place, since it
                        // leaves the queue and no other case shares it. With several values, each
                        // one gets its own clone so injections do not leak between cases.
                        if (hintValues.size() > 1) {
                            newCaseStatement = CloneUtil.cloneFragment(queueStatement);
                        } else {
                            newCaseStatement = queueStatement;
                        }
                        // The key belongs to the original tree, so its counterpart is looked up in
                        // this particular case.
                        ISQLFragment newHintStatement = HintInjectionUtil.getEquivalentFrag(dmlFragment,
                                newCaseStatement);
                        Assert.isNotNull(newHintStatement);
                        FragmentModifier.injectMultiLineHintIntoStatement(newHintStatement, hintValue);
                        newCases.add(newCaseStatement);
                    }
                }
                // New cases are added only after the queue is drained, so this round's while loop
                // never reprocesses cases it just made.
                generatedCases.addAll(newCases);
            }
            return generatedCases;
        }

    }

    /**
     * Nested class used to hide the implementation of Sql Server hint injection methods
     */
    private static class SQLServerHintInjector implements HintInjector {

        /**
         * Walks up to the enclosing DML statement. Join hints are left alone on INSERT and MERGE
         * statements, while query and table hints are removed from every kind of statement.
         */
        @Override
        public void removeHintFromStatement(ISQLFragment statement) {
            while (!OptimizerUtils.isDMLStatement(statement)) {
                statement = statement.getParent();
            }
            if (statement.getType() != EnumFragmentType.INSERTSTATEMENT && statement.getType() != EnumFragmentType.MERGE) {
                FragmentModifier.removeJoinHintsFromStatement(statement);
            }
            FragmentModifier.removeQueryHintsFromStatement(statement);
            FragmentModifier.removeTableHintsFromStatement(statement);
        }

        /**
         * Each case carries exactly one hint value at one fragment, made on a fresh clone of the
         * hintless statement. The case count is the sum of value counts over all hints of all
         * entries, with no cross product.
         */
        @Override
        public List<ISQLFragment> generateCases(ISQLFragment fullStatement, Map<ISQLFragment, List<Hint>> hintsMap) {
            LinkedList<ISQLFragment> generatedCases = new LinkedList<ISQLFragment>();
            for (Entry<ISQLFragment, List<Hint>> hintsMapEntry : hintsMap.entrySet()) {
                ISQLFragment dmlFragment = hintsMapEntry.getKey();
                List<Hint> hints = hintsMapEntry.getValue();
                for (Hint hint : hints) {
                    List<String> values;
                    // TABLE_INDEX and FORCESEEK take values that depend on the fragment, passed in
                    // as getValues(dmlFragment).
                    if (hint.getType() == EnumHintType.TABLE_INDEX || hint.getType() == EnumHintType.FORCESEEK) {
                        values = hint.getValues(dmlFragment);
                    } else {
                        values = hint.getValues();
                    }
                    for (String hintValue : values) {
                        ISQLFragment newCaseStatement = CloneUtil.cloneFragment(fullStatement);
                        ISQLFragment fragment = HintInjectionUtil.getEquivalentFrag(dmlFragment, newCaseStatement);
                        Assert.isNotNull(fragment);
                        FragmentCreator creator = FragmentCreatorFactory.getFragmentCreator(hint.getParserVersion());
                        // The hint's category decides how the value is injected. SQLSERVER_TABLE
                        // casts the fragment to ITableReference, so its key must be a table
                        // reference. Any other category injects nothing, yet the unchanged clone
                        // is still added as a case.
                        switch (hint.getType().getCategory()) {
                        case SQLSERVER_JOIN:
                            creator.injectJoinHint(fragment, hintValue);
                            break;
                        case SQLSERVER_QUERY:
                            creator.injectQueryHint(fragment, hintValue);
                            break;
                        case SQLSERVER_TABLE:
                            creator.injectTableHint((ITableReference) fragment, hintValue);
                            break;
                        default:
                            break;
                        }
                        generatedCases.add(newCaseStatement);
                    }
                }
            }
            return generatedCases;
        }

    }

    /**
     * Nested class used to hide the implementation of DB2 hint injection methods
     */
    private static class DB2HintInjector implements HintInjector {

        /**
         * Only OPTIMIZE_FOR and FETCH_FIRST hints produce cases, one fresh clone per value. Hints
         * of any other type are skipped silently.
         */
        @SuppressWarnings("unused")
        @Override
        public List<ISQLFragment> generateCases(ISQLFragment fullStatement, Map<ISQLFragment, List<Hint>> hintsMap) {
            LinkedList<ISQLFragment> generatedCases = new LinkedList<ISQLFragment>();
            for (Entry<ISQLFragment, List<Hint>> hintsMapEntry : hintsMap.entrySet()) {
                ISQLFragment dmlFragment = hintsMapEntry.getKey();
                List<Hint> hints = hintsMapEntry.getValue();
                for (Hint hint : hints) {
                    if (hint.getType() == EnumHintType.OPTIMIZE_FOR) {
                        // && binds tighter than ||, so this reads as (same length and the full
                        // statement is a SELECTCLAUSE) or the full statement is not a
                        // SELECTCLAUSE. When the full statement is a select clause, only a
                        // fragment spanning its whole length gets the hint.
                        if (dmlFragment.getLength() == fullStatement.getLength()
                                && fullStatement.getType() == EnumFragmentType.SELECTCLAUSE
                                || fullStatement.getType() != EnumFragmentType.SELECTCLAUSE) {
                            for (String value : hint.getValues()) {
                                ISQLFragment newCaseStatement = CloneUtil.cloneFragment(fullStatement);
                                // The cast requires the counterpart fragment to be an
                                // ISelectStatement, or a ClassCastException follows.
                                ISelectStatement fragment = (ISelectStatement) HintInjectionUtil.getEquivalentFrag(
                                        dmlFragment, newCaseStatement);
                                Assert.isNotNull(fragment);
                                FragmentCreator creator = FragmentCreatorFactory.getFragmentCreator(hint
                                        .getParserVersion());
                                // Each hint value is parsed as a row count, and a non-numeric
                                // value throws NumberFormatException.
                                creator.addOptimizeClause(fragment, Integer.parseInt(value));
                                generatedCases.add(newCaseStatement);
                            }
                        }

                    } else if (hint.getType() == EnumHintType.FETCH_FIRST) {
                        if (dmlFragment.getLength() == fullStatement.getLength()
                                && fullStatement.getType() == EnumFragmentType.SELECTCLAUSE
                                || fullStatement.getType() != EnumFragmentType.SELECTCLAUSE) {
                            for (String value : hint.getValues()) {
                                ISQLFragment newCaseStatement = CloneUtil.cloneFragment(fullStatement);
                                ISelectStatement fragment = (ISelectStatement) HintInjectionUtil.getEquivalentFrag(
                                        dmlFragment, newCaseStatement);
                                Assert.isNotNull(fragment);
                                FragmentCreator creator = FragmentCreatorFactory.getFragmentCreator(hint
                                        .getParserVersion());
                                // Same flow as OPTIMIZE_FOR, but it adds a FETCH FIRST clause with
                                // the parsed count.
                                creator.addFetchFirstClause(fragment, Integer.parseInt(value));
                                generatedCases.add(newCaseStatement);
                            }
                        }
                    }
                }
            }
            return generatedCases;
        }

        /**
         * Climbs to the nearest enclosing SELECTSTATEMENT, so the fragment must sit inside one.
         * Both the OPTIMIZE FOR and the FETCH FIRST clauses are then removed, whichever hint will
         * be injected.
         */
        @Override
        public void removeHintFromStatement(ISQLFragment statement) {
            // retrieve the parent select statement
            while (statement.getType() != EnumFragmentType.SELECTSTATEMENT) {
                statement = statement.getParent();
            }
            FragmentModifier.removeOptimizeClauseFromStatement((ISelectStatement) statement);
            FragmentModifier.removeFetchFirstClauseFromStatement((ISelectStatement) statement);
        }

    }

    /**
     * Nested class used to hide the implementation of Sybase hint injection methods
     */
    private static class SybaseHintInjector implements HintInjector {

        /**
         * Climbs to the enclosing DML statement and removes its abstract plan, which is the only
         * hint form this injector handles.
         */
        @Override
        public void removeHintFromStatement(ISQLFragment statement) {
            while (!OptimizerUtils.isDMLStatement(statement)) {
                statement = statement.getParent();
            }
            FragmentModifier.removeAbstractPlan(statement);
        }

        /**
         * Makes one case per hint value. Each is a fresh clone of the hintless statement, with the
         * value added as a plan clause to the counterpart fragment.
         */
        @Override
        public List<ISQLFragment> generateCases(ISQLFragment fullStatement, Map<ISQLFragment, List<Hint>> hintsMap) {
            LinkedList<ISQLFragment> generatedCases = new LinkedList<ISQLFragment>();
            for (Entry<ISQLFragment, List<Hint>> hintsMapEntry : hintsMap.entrySet()) {
                ISQLFragment dmlFragment = hintsMapEntry.getKey();
                List<Hint> hints = hintsMapEntry.getValue();
                for (Hint hint : hints) {
                    for (String hintValue : hint.getValues()) {
                        ISQLFragment newCaseStatement = CloneUtil.cloneFragment(fullStatement);
                        ISQLFragment fragment = HintInjectionUtil.getEquivalentFrag(dmlFragment, newCaseStatement);
                        Assert.isNotNull(fragment);
                        FragmentCreator creator = FragmentCreatorFactory.getFragmentCreator(hint.getParserVersion());
                        creator.addPlanClause(fragment, hintValue);
                        generatedCases.add(newCaseStatement);
                    }
                }
            }
            return generatedCases;
        }

    }

}
