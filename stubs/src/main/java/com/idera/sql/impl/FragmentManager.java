/* Stand-in for the maker's com.idera.sql parser plug-in (not available): IFragmentManager implementation, written from its callers in com.lanronia.sqltuner.core. */
package com.idera.sql.impl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.idera.sql.model.ifaces.IFragmentManager;
import com.idera.sql.model.ifaces.ISQLErrorCommand;
import com.idera.sql.model.ifaces.ISQLFragment;
import com.idera.sql.model.ifaces.IStatementContainer;
import com.idera.sql.model.infrastructure.EnumCharacterSet;
import com.idera.sql.model.infrastructure.EnumFragmentType;
import com.idera.sql.model.infrastructure.EnumParserVersion;
import com.idera.sql.parsingframework.ifaces.IErrorEvent;

/** Parses a script of one dialect into statements (SQLEDITOR root, one SQLCOMMAND per statement); errors are collected. */
public final class FragmentManager implements IFragmentManager {
    private final EnumParserVersion version;
    private final List<IStatementContainer> statements = new ArrayList<>();
    private final List<IErrorEvent> errors = new ArrayList<>();

    public FragmentManager(EnumParserVersion version) {
        this.version = version;
    }

    /** One statement of a parse; identity equality (the project keeps them in EMF lists). */
    static class Container implements IStatementContainer {
        final Frag statement;
        final EnumParserVersion version;

        Container(Frag statement, EnumParserVersion version) {
            this.statement = statement;
            this.version = version;
        }

        @Override public ISQLFragment getStatement() { return statement; }
        @Override public EnumParserVersion getParserVersion() { return version; }
        @Override public String toString() { return statement.getSQL(); }
    }

    /** A statement that did not parse: its text is kept in an UNKNOWN fragment. */
    static final class ErrorContainer extends Container implements ISQLErrorCommand {
        ErrorContainer(Frag statement, EnumParserVersion version) {
            super(statement, version);
        }
    }

    private static final class ErrorEvent implements IErrorEvent {
        private final String message;

        ErrorEvent(String message) { this.message = message; }

        @Override public String getMessage() { return message; }
        @Override public String toString() { return message; }
    }

    /** Parses the text into a new tree; returns the SQLEDITOR root. */
    static Frag parseText(String sql, EnumParserVersion version, List<Frag> stmts, List<Frag> errStmts, List<Parser.PE> errs) {
        Frag root = Frags.create(EnumFragmentType.SQLEDITOR, version);
        new Parser(sql, Lexer.tokenize(sql, version), version).script(root, stmts, errStmts, errs);
        return root;
    }

    @Override
    public void parse(String sql) throws IOException {
        statements.clear();
        errors.clear();
        List<Frag> stmts = new ArrayList<>(), errStmts = new ArrayList<>();
        List<Parser.PE> errs = new ArrayList<>();
        parseText(sql == null ? "" : sql, version, stmts, errStmts, errs);
        for (Frag f : stmts)
            statements.add(errStmts.contains(f) ? new ErrorContainer(f, version) : new Container(f, version));
        for (Parser.PE e : errs) {
            Tok t = e.at;
            errors.add(new ErrorEvent(t == null ? e.getMessage() : "Line " + t.line + ", column " + t.col + ": " + e.getMessage()));
        }
    }

    @Override
    public void parse(File file) throws IOException {
        parse(file, null);
    }

    @Override
    public void parse(File file, EnumCharacterSet characterSet) throws IOException {
        Charset cs = characterSet == null || characterSet.getCharsetName() == null ? Charset.defaultCharset()
                : Charset.forName(characterSet.getCharsetName());
        parse(new String(Files.readAllBytes(file.toPath()), cs));
    }

    @Override public List<IErrorEvent> getErrors() { return Collections.unmodifiableList(errors); }
    @Override public int getStatementCount() { return statements.size(); }
    @Override public IStatementContainer getStatement(int index) { return statements.get(index); }
    @Override public IStatementContainer[] getStatements() { return statements.toArray(new IStatementContainer[0]); }
    @Override public IStatementContainer getLastStatement() { return statements.isEmpty() ? null : statements.get(statements.size() - 1); }
    @Override public EnumParserVersion getParserType() { return version; }
}
