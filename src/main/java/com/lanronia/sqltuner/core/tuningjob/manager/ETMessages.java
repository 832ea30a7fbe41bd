/*
 * Holds localized strings for the tuning-job manager. The static block has Eclipse NLS fill each
 * public String field from the message bundle named after this class's fully qualified name; the
 * private constructor prevents instances.
 */
package com.lanronia.sqltuner.core.tuningjob.manager;

import org.eclipse.osgi.util.NLS;

public class ETMessages {
    private static final String BUNDLE_NAME = ETMessages.class.getName();
    
    public static String ETTuningJobManager_2;
    public static String ETTuningJobManager_3;
    public static String ETTuningJobManager_4;
    public static String ETTuningJobManager_5;
    public static String ETTuningJobManager_6;
    public static String ETTuningJobManager_7;
    public static String ETTuningJobManager_8;
    public static String ETTuningJobManager_9;

    static {
        NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
    }

    private ETMessages() {
    }
}
