/*
 * Holds the localized message strings for the outline manager package; the static block fills each
 * public field from the resource bundle when the class first loads.
 */
package com.lanronia.sqltuner.core.outlines.manager;

import org.eclipse.osgi.util.NLS;

/**
 * NLS items for the outline manager package.
 * 
 * 
 */
public class ETMessages extends NLS {
    /**
     * The bundle base name is the fully qualified class name, so the properties file must share
     * this class's package and simple name.
     */
    private static final String BUNDLE_NAME = ETMessages.class.getName();
    public static String        ETOutlineDatabaseManager_1;
    public static String        ETOutlineDatabaseManager_2;
    public static String        ETOutlineDatabaseManager_3;
    public static String        ETOutlineDatabaseManager_4;
    public static String        ETOutlineDatabaseManager_5;
    public static String        ETOutlineDatabaseManager_6;
    static {
        NLS.initializeMessages(BUNDLE_NAME, ETMessages.class);
    }

    // private
    private ETMessages() {
    }
}
