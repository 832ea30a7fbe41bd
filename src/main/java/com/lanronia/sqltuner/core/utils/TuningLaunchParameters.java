package com.lanronia.sqltuner.core.utils;

/**
 * Definition of parameters to be used to launch a tuning session.
 *
 */
public final class TuningLaunchParameters {
    /** First parameter to be declared in order to start a tuning session. */
    public static final String TUNE_PARAMETER = "tune"; //$NON-NLS-1$

    /**
     * Prefix of the data source parameter.<br>
     * <br>
     * Syntax: <code>ds:&lt;datasource&gt;</code>.
     */
    public static final String DATASOURCE_PARAMETER_PREFIX = "ds:"; //$NON-NLS-1$

    /**
     * Prefix of the SQL file parameter.<br>
     * <br>
     * Syntax: <code>sqlfile:&lt;path&gt;</code>.
     */
    public static final String SQLFILE_PARAMETER_PREFIX = "sqlfile:"; //$NON-NLS-1$

    /**
     * Either the sign or the word requests help.
     */
    public static final String HELP_PARAMETER_SIGN = "?"; //$NON-NLS-1$
    public static final String HELP_PARAMETER_WORD = "help"; //$NON-NLS-1$

    /** Example of usage. */
    public static final String HELP_DESCRIPTION = "dboptimizer.exe tune " + DATASOURCE_PARAMETER_PREFIX + //$NON-NLS-1$
            "<data source> " + SQLFILE_PARAMETER_PREFIX + "<path to sql file>"; //$NON-NLS-1$ //$NON-NLS-2$

    /**
     * Holds constants only and is not meant to be instantiated.
     */
    private TuningLaunchParameters() {
        // hidden constructor
    }
}
