package com.lanronia.sqltuner.core.utils;

import java.util.List;

/**
 * Class to describe SQL specific exceptions when executing SQL statements.
 * Objects of this class contains a list of integers, which represent the indexes of the successfully executed SQL statements
 */
public class SQLExecutionException extends RuntimeException {
    private static final long serialVersionUID = 8357780334965780868L;

    /**
     * Stays null when the message-only constructor is used, so callers must handle a null list.
     */
    private List<Integer> successStatements;

    /**
     * Creates a new instance of the exception with given message.
     * 
     * @param message
     */
    public SQLExecutionException(String message) {
        super(message);
    }

    /**
     * Creates a new instance of the exception with given message and the list successfully executed SQL statements.
     * 
     * @param message
     * @param successStatements
     */
    public SQLExecutionException(String message, List<Integer> successStatements) {
        this(message);
        // The list is stored as given, so later changes by the caller show through the getter.
        this.successStatements = successStatements;
    }

    /**
     * @return the indexes of the successfully executed SQL statements.
     */
    public List<Integer> getSuccessStatements() {
        return successStatements;
    }
}
