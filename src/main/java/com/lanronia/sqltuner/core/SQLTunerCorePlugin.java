/*
 * An Eclipse plug-in activator that keeps a static reference to the live instance, which is set in
 * the constructor and cleared in stop. It also caches, for each database platform, whether the
 * tuning feature is licensed.
 */
package com.lanronia.sqltuner.core;

import com.lanronia.dbconnection.EnumServerType;
import com.lanronia.dboptimizer.core.util.OptimizerUtils;
import com.lanronia.talon.core.license.ETLicenseManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class SQLTunerCorePlugin extends Plugin {

    // The plug-in ID
    public static final String PLUGIN_ID = "com.lanronia.sqltuner.core"; //$NON-NLS-1$
    public static final String TUNING_ATTRIBUTE = "tuning";

    // The shared instance
    private static SQLTunerCorePlugin plugin;
    /**
     * Holds each platform's licence answer after the first lookup. Entries are only ever added, so
     * a licence change is not seen by this instance.
     */
    private Map<EnumServerType, Boolean> tunerLicensed = new HashMap<EnumServerType, Boolean>();

    /**
     * The constructor
     */
    public SQLTunerCorePlugin() {
        plugin = this;
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        plugin = null;
        super.stop(context);
    }

    /**
     * Returns the shared instance
     * 
     * @return the shared instance
     */
    public static SQLTunerCorePlugin getDefault() {
        return plugin;
    }

    /**
     * Synchronized so that concurrent callers do not race on the unsynchronized HashMap. A null
     * entry means the platform has not been asked yet. The licence manager is queried once per
     * platform, and the stored Boolean is then unboxed on return.
     */
    public synchronized boolean isTunerLicensed(EnumServerType platform) {
        if (tunerLicensed.get(platform) == null) {
            tunerLicensed.put(platform, ETLicenseManager.isFeatureLicensed(TUNING_ATTRIBUTE, platform));
        }
        return tunerLicensed.get(platform);
    }

    public static Set<EnumServerType> getSupportedServerTypes() {
        return OptimizerUtils.getSupportedPlatforms();
    }

}
