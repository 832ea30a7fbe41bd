package com.lanronia.sqltuner.core.casegeneration.hintinjection;

/**
 * The object is thrown when a parameter is invalid.
 */
public class InvalidParameterException extends java.lang.Exception {

    /**
     * Fixed serial version so serialized instances remain compatible.
     */
    private static final long serialVersionUID = 7229397927081289558L;

    /**
     * Creates a new instance of a <code>InvalidParameterException</code>
     *
     * @param value parameter description
     */
    public InvalidParameterException(String value) {
        super(value);
    }

    /**
     * Creates a new instance of a <code>InvalidParameterException</code>
     *
     * @param value parameter description
     * @param ex    the cause exception
     */

    public InvalidParameterException(String value, Throwable ex) {
        // Keeps the underlying cause for the exception's stack trace.
        super(value, ex);
    }

}
