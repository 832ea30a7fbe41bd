/*
 * Chooses and runs the rewrite that makes a SQL text with bind variables executable on Oracle, SQL
 * Server, Sybase or DB2. The two public methods map a parser version to an enum constant for
 * explain plan or for execution, and each constant delegates to a ProcessingStrategy. Parse-based
 * strategies replace variable references in the parse tree with ':a' or '?', then scan the
 * regenerated text to map each marker to a JDBC index. The declare strategies instead prepend
 * DECLARE and SET lines. The resulting ProcessedStatement is bound later by its own
 * prepareStatement.
 */
package com.lanronia.sqltuner.core.variableanalysis;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dbconnection.ServerIdentifier;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.sqltuner.core.model.ETBindVariable;
import com.lanronia.talon.core.utils.ETParserVersionSupport;
import com.idera.sql.facilities.editor.FragmentCreator;
import com.idera.sql.facilities.editor.FragmentCreatorFactory;
import com.idera.sql.facilities.editor.FragmentModifier;
import com.idera.sql.facilities.editor.TokenCreator;
import com.idera.sql.model.commands.ifaces.dml.IColumnName;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.model.infrastructure.EnumSQLTypes;
import com.idera.sql.parsingframework.ifaces.ITokenDescriptor;

import java.sql.Time;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Builds StatementProcessor objects based on server versions.
 */
public final class StatementProcessorFactory {

    private static final String NL = "\n";
    private static final String COL = ":";
    private static final String LB = "(";
    private static final String RB = ")";
    private static final String SP = " ";
    private static final String SQ = "'";
    private static final String ALIAS_WITH_COLON = ":a";
    private static final String PARAMETER = "?";

    /**
     * Each constant implements process; the two parse-based ones share prefixColumnName and
     * setVariablesPositions, and the two declare ones hand off to DeclareAndSetProcessor.
     */
    private enum ProcessingStrategy {
        ADD_COLON_PREFIX {
            @Override
            ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {
                EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersion(serverIdentifier);
                ISQLFragment statement = OptimizerUtils.parseStatement(executableSQL, parserVersion);
                // Text that cannot be parsed is returned unchanged with no locations recorded, so
                // prepareStatement binds nothing.
                if (statement == null) {
                    return new ProcessedStatement(executableSQL, executableSQL, bindVariables, serverIdentifier);
                }

                // Only names without a leading ':' are rewritten; a name such as ':x' is already a
                // marker in the text and is matched later by setVariablesPositions. A matching
                // column reference becomes ':a' whatever the variable is.
                for (ETBindVariable bindVariable : bindVariables) {
                    if (!bindVariable.getName().startsWith(COL)) {
                        for (ISQLFragment fragment : statement.getFragments(EnumFragmentType.COLUMNNAME)) {
                            prefixColumnName(fragment, bindVariable, parserVersion, ALIAS_WITH_COLON);
                        }
                    }
                }

                // The index scan runs on the text regenerated from the modified tree, so it has to
                // follow the construction of the ProcessedStatement.
                ProcessedStatement stmt = new ProcessedStatement(executableSQL, statement.getSQL(), bindVariables, serverIdentifier);

                setVariablesPositions(stmt);

                return stmt;
            }
        },

        // used for DB2 statement execution
        USE_DESIGNATED_PARAMETER {
            @Override
            ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {
                EnumParserVersion parserVersion = ETParserVersionSupport.getParserVersion(serverIdentifier);
                ISQLFragment statement = OptimizerUtils.parseStatement(executableSQL, parserVersion);
                if (statement == null) {
                    return new ProcessedStatement(executableSQL, executableSQL, bindVariables, serverIdentifier);
                }

                for (ETBindVariable bindVariable : bindVariables) {
                    for (ITokenDescriptor token : statement.getTokens()) {
                        // A token equal to the variable name, ignoring case, becomes '?': inside a
                        // column name it goes through prefixColumnName, so schema and table
                        // qualifiers are checked and dropped; any other token is swapped for a '?'
                        // token of the same token type.
                        if (!StringUtils.isEmpty(token.getValue()) && token.getValue().toLowerCase().equals(bindVariable.getName().toLowerCase())) {
                            // separate case for a column name
                            if (token.getParentFragment().getType() == EnumFragmentType.COLUMNNAME) {
                                prefixColumnName(token.getParentFragment(), bindVariable, parserVersion, PARAMETER);
                            } else {
                                ITokenDescriptor descriptor = TokenCreator.createToken(PARAMETER, token.getTokenType());
                                FragmentModifier.replaceFirst(token.getParentFragment(), token, descriptor);
                            }
                        }
                    }
                }

                ProcessedStatement stmt = new ProcessedStatement(executableSQL, statement.getSQL(), bindVariables, serverIdentifier);

                setVariablesPositions(stmt);

                return stmt;
            }
        },

        /*
         * Create a "set parameter" statement for every bind variables. Use bind variables in the statement.
         */
        DECLARE_USE_PARAMETER {
            // Delegates to DECLARE_SET_PARAMETER, so values are bound later through the '?' in
            // each SET line.
            @Override
            ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {
                // perform same operation than DECLARE_SET_PARAMETER
                return DeclareAndSetProcessor.DECLARE_SET_PARAMETER.process(executableSQL, bindVariables, serverIdentifier);
            }
        },

        /*
         * Declare bind variables and set them with their actual values. Used for SQLSERVER and SYBASE.
         */
        DECLARE_USE_VALUE {
            // Delegates to DECLARE_SET_VALUE, so values are written into the text and no index is
            // recorded.
            @Override
            ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {
                // perform same operation than DECLARE_SET_VALUE
                return DeclareAndSetProcessor.DECLARE_SET_VALUE.process(executableSQL, bindVariables, serverIdentifier);
            }
        };

        /**
         * Replaces a column-name fragment with an unqualified column named newName when its column
         * token equals the variable name, ignoring case because isVariableCaseSensitive returns
         * false. A schema token, if present, must equal the variable's schema exactly, and a table
         * token must equal its object ignoring case; otherwise the fragment is left as is.
         * Example: s.T.v with variable v, schema s and object t becomes ':a'.
         */
        private static void prefixColumnName(ISQLFragment parentFragment, ETBindVariable bindVariable, EnumParserVersion version, String newName) {
            String name = parentFragment.getTokenByTypeValue(EnumSQLTypes.COLUMN);
            boolean caseSensitive = isVariableCaseSensitive(version);

            // check variable name equality
            if (!StringUtils.isEmpty(name) && (caseSensitive ? name.equals(bindVariable.getName()) : name.equalsIgnoreCase(bindVariable.getName()))) {
                // check schema if defined
                String schema = parentFragment.getTokenByTypeValue(EnumSQLTypes.SCHEMA);
                if (!StringUtils.isEmpty(schema) && !schema.equals(bindVariable.getSchema())) {
                    return;
                }

                // check object if defined
                String object = parentFragment.getTokenByTypeValue(EnumSQLTypes.TABLE);
                if (!StringUtils.isEmpty(object)
                        && (caseSensitive ? !object.equals(bindVariable.getObject()) : !object.equalsIgnoreCase(bindVariable.getObject()))) {
                    return;
                }

                // For an ordinary name the result is newName; the new column carries no schema or
                // table and takes the old fragment's place in its parent.
                name = name.replaceAll(name, newName);
                FragmentCreator fragmentCreator = FragmentCreatorFactory.getFragmentCreator(version);
                IColumnName column = fragmentCreator.createColumnName(null, null, null, name);
                FragmentModifier.replaceFirst(parentFragment.getParent(), parentFragment, column);
            }
        }

        /*
         * Determine positions in the statement where the variable's value is inserted.
         */
        private static void setVariablesPositions(ProcessedStatement pstmt) {
            // Matches optional whitespace followed by ':' or '?'. Each match outside a quoted
            // literal takes the next 1-based index, and the index advances even when no variable
            // is found, keeping it aligned with marker order.
            Pattern patternParam = Pattern.compile("(\\s)*[" + COL + "\\" + PARAMETER + "]");
            Matcher matcherParam = patternParam.matcher(pstmt.getProcessedStatement());
            int index = 1;
            int shift = 0;
            int lastPos = 0;
            int foundLen = 0;

            // iterate to check every parameters ('?' or ':')
            while (lastPos + foundLen < pstmt.getProcessedStatement().length() && matcherParam.find(lastPos + foundLen)) {
                lastPos = matcherParam.start();
                foundLen = matcherParam.end() - matcherParam.start() + 1;

                // a marker inside a quoted string literal is not a parameter
                if (isInsideLiteral(pstmt.getProcessedStatement(), matcherParam.end() - 1)) {
                    continue;
                }

                // search for the nearest variable's position
                int firstPos = pstmt.getInitialStatement().length() + 1;
                ETBindVariable variableAtPosition = null;
                for (ETBindVariable var : pstmt.getBindVariables()) {
                    int pos = pstmt.getInitialStatement().toLowerCase().indexOf(var.getName().toLowerCase(), lastPos + shift);
                    if (pos != -1 && (pos < firstPos || (pos == firstPos && var.getName().indexOf(variableAtPosition.getName()) != -1))) {
                        firstPos = pos;
                        variableAtPosition = var;
                    }
                }
                if (variableAtPosition != null) {
                    pstmt.addLocation(variableAtPosition, index);

                    // update the shift value using difference between the two variables lengths
                    shift = firstPos + variableAtPosition.getName().length() - lastPos - foundLen;

                    // When the variable's own name begins with ':', shift shrinks by its length
                    // minus one instead of the single step taken for a match ending in ':'.
                    if (variableAtPosition.getName().startsWith(COL)) {
                        shift -= (variableAtPosition.getName().length() - 1);
                    } else if (matcherParam.group().endsWith(COL)) {
                        shift--;
                    }
                }
                index++;
            }
        }

        /**
         * A position counts as inside a literal when an odd number of single quotes precede it; an
         * escaped quote '' adds two and keeps the parity.
         */
        private static boolean isInsideLiteral(String sql, int pos) {
            return StringUtils.countMatches(sql.substring(0, pos), SQ) % 2 != 0;
        }

        /*
         * Bind variables are treated as case insensitive for every server type.
         * 
         * @return true if bind variables are case sensitive
         */
        private static boolean isVariableCaseSensitive(EnumParserVersion version) {
            return false;
        }

        abstract ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier);

        // enum to process declare set statement.
        private enum DeclareAndSetProcessor {
            // Declares bind variables using variable types and set their values with a designated parameter
            DECLARE_SET_PARAMETER {
                @Override
                public String getParameterValue(ETBindVariable variable) {
                    // use designated '?' parameter. Actual value will be set during prepareStatement execution
                    return PARAMETER;
                }

                // Every SET line holds '?', so variables get indexes 1, 2, ... in collection
                // order, matching the order of the SET lines.
                @Override
                public boolean shouldAddLocation() {
                    return true;
                }
            },

            // Declares bind variables using variable types and set their values using actual values
            DECLARE_SET_VALUE {
                @Override
                public String getParameterValue(ETBindVariable variable) {
                    // Returns a SQL literal: NULL when useNull; a Time quoted as HH:mm:ss.SSS;
                    // other dates quoted in their toString text; strings as N'...' with quotes
                    // doubled, so O'Brien gives N'O''Brien'; numbers via toString; byte arrays
                    // decoded with the platform charset. A null value without useNull returns
                    // null, so no SET line is written; any other type throws.
                    String val = null;

                    if (variable.isUseNull()) {
                        val = "NULL";
                    } else if (variable.getValue() instanceof Date) { // Date, Time & Timestamp case
                        val = SQ + (variable.getValue() instanceof Time ? TIME_FORMAT.format((Time) variable.getValue()) : variable.getValue()) + SQ;
                    } else if (variable.getValue() instanceof String) { // String case
                        val = "N" + SQ + variable.getValue().toString().replaceAll(SQ, SQ + SQ) + SQ;
                    } else if (variable.getValue() instanceof Number) { // Number case
                        val = variable.getValue().toString();
                    } else if (variable.getValue() instanceof byte[]) { // byte case
                        val = new String((byte[]) variable.getValue());
                    } else if (variable.getValue() != null) {
                        throw new RuntimeException(variable.getName() + SP + variable.getValue());
                    }

                    return val;
                }

                @Override
                public boolean shouldAddLocation() {
                    // Values are inlined, so no index is recorded and prepareStatement binds
                    // nothing for these variables.
                    return false;
                }
            };

            /**
             * Builds one line 'DECLARE a type, b type(n)', then one 'SET name = value' line per
             * variable, a ';' line for SQL Server only, and finally the original SQL unchanged.
             * Both passes follow the collection's iteration order, which the '?' indexes depend
             * on.
             */
            public ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {

                ProcessedStatement stmt = new ProcessedStatement(executableSQL, bindVariables, serverIdentifier);
                StringBuilder sql = new StringBuilder();

                // declare all variables to build the statement
                if (!bindVariables.isEmpty()) {
                    sql.append("DECLARE ");

                    // append the first variable
                    Iterator<ETBindVariable> iterator = bindVariables.iterator();
                    ETBindVariable variable = iterator.next();
                    sql.append(variable.getName() + SP + variable.getType());

                    if (variable.getValue() instanceof String) {
                        // A String value gets a length equal to its current length, for example
                        // "abc" becomes "(3)". An empty string gives "(1)".
                        sql.append(LB + Math.max(1, variable.getValue().toString().length()) + RB);
                    }

                    // append other variables
                    while (iterator.hasNext()) {
                        variable = iterator.next();
                        sql.append(", " + variable.getName() + SP + variable.getType());

                        if (variable.getValue() instanceof String) {
                            sql.append(LB + Math.max(1, variable.getValue().toString().length()) + RB);
                        }
                    }
                    sql.append(NL);
                }

                // set bind variables with their values
                int location = 1;
                for (ETBindVariable variable : bindVariables) {
                    String val = getParameterValue(variable);

                    if (val != null) {
                        sql.append("SET " + variable.getName() + " = " + val + NL);
                    }

                    if (shouldAddLocation()) {
                        stmt.addLocation(variable, location++);
                    }
                }

                // Only SQL Server gets the separating ';' line; for Sybase the SET lines run
                // straight into the statement.
                if (serverIdentifier.getServerType().equals(EnumServerType.SQLSERVER)) {
                    sql.append(";" + NL);
                }

                sql.append(executableSQL);

                stmt.setProcessedStatement(sql.toString());

                return stmt;
            }

            abstract String getParameterValue(ETBindVariable variable);

            abstract boolean shouldAddLocation();
        }
    }

    // Used for Explain Plan
    private enum ExplainPlanStatementProcessor implements StatementProcessor {
        /**
         * For explain plan DB2 uses ':a' markers like Oracle; only execution uses '?' for DB2.
         */
        ORACLE(ProcessingStrategy.ADD_COLON_PREFIX), SQLSERVER(ProcessingStrategy.DECLARE_USE_VALUE), DB2(ProcessingStrategy.ADD_COLON_PREFIX), SYBASE(
                ProcessingStrategy.DECLARE_USE_VALUE);

        private final ProcessingStrategy processingStrategy;

        ExplainPlanStatementProcessor(ProcessingStrategy processingStrategy) {
            this.processingStrategy = processingStrategy;
        }

        @Override
        public ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {
            return processingStrategy.process(executableSQL, bindVariables, serverIdentifier);
        }
    }

    // Used for statement execution.
    private enum ExecutionStatementProcessor implements StatementProcessor {
        /**
         * Same mapping as for explain plan, except that DB2 uses USE_DESIGNATED_PARAMETER.
         */
        ORACLE(ProcessingStrategy.ADD_COLON_PREFIX), SQLSERVER(ProcessingStrategy.DECLARE_USE_VALUE), DB2(
                ProcessingStrategy.USE_DESIGNATED_PARAMETER), SYBASE(ProcessingStrategy.DECLARE_USE_VALUE);

        private final ProcessingStrategy processingStrategy;

        ExecutionStatementProcessor(ProcessingStrategy processingStrategy) {
            this.processingStrategy = processingStrategy;
        }

        @Override
        public ProcessedStatement process(String executableSQL, Collection<ETBindVariable> bindVariables, ServerIdentifier serverIdentifier) {
            return processingStrategy.process(executableSQL, bindVariables, serverIdentifier);
        }
    }

    /**
     * Used only to format java.sql.Time values in DECLARE_SET_VALUE, to millisecond precision.
     */
    private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS");

    private StatementProcessorFactory() {
        super();
    }

    /**
     * Delivers the StatementProcessor used for explain plan on the target DB.
     *
     * @param version the version identifying target DB
     * @return the processor, or null if the target DB is not supported
     */
    public static StatementProcessor createExplainPlanProcessor(EnumParserVersion version) {
        // Checks run in the order DB2, SQL Server, Sybase, Oracle; the first match wins, and any
        // other version gives null.
        StatementProcessor processor = null;

        if (version.isDB2()) {
            processor = ExplainPlanStatementProcessor.DB2;
        } else if (version.isSqlServer()) {
            processor = ExplainPlanStatementProcessor.SQLSERVER;
        } else if (version.isSybase()) {
            processor = ExplainPlanStatementProcessor.SYBASE;
        } else if (version.isOracle()) {
            processor = ExplainPlanStatementProcessor.ORACLE;
        }

        return processor;
    }

    /**
     * Same selection as createExplainPlanProcessor but returns the execution processors, which
     * differ for DB2; unsupported versions give null.
     */
    public static StatementProcessor createExecutionProcessor(EnumParserVersion version) {
        StatementProcessor processor = null;

        if (version.isDB2()) {
            processor = ExecutionStatementProcessor.DB2;
        } else if (version.isSqlServer()) {
            processor = ExecutionStatementProcessor.SQLSERVER;
        } else if (version.isSybase()) {
            processor = ExecutionStatementProcessor.SYBASE;
        } else if (version.isOracle()) {
            processor = ExecutionStatementProcessor.ORACLE;
        }

        return processor;
    }

}
