/*
 * Stand-in for the host application (the Eclipse product that loads this plug-in): a plain
 * launcher, outside OSGi, that starts the Equinox framework with the served bundles of the
 * class path and this plug-in's bundle (target/classes), then hands the command line to the
 * host's part inside the bundle (CommandLineTunerManager), then stops the framework.
 */
package com.lanronia.host;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

public final class TunerLauncher {

    /** Symbolic name of the plug-in's own bundle. */
    private static final String PLUGIN_ID = "com.lanronia.sqltuner.core"; //$NON-NLS-1$

    private TunerLauncher() {
    }

    public static void main(String[] args) throws Exception {
        Framework framework = start();
        try {
            runHost(framework, args);
        } finally {
            framework.stop();
            framework.waitForStop(30000);
        }
    }

    /**
     * Starts the framework with the bundles of the class path (felix.scr first, fragments not
     * started, the plug-in's bundle last) and returns it, running.
     */
    public static Framework start() throws Exception {
        File base = new File(".").getAbsoluteFile(); //$NON-NLS-1$
        Map<String, String> config = new HashMap<String, String>();
        config.put("osgi.instance.area", new File(base, "target/workspace").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
        // A new configuration area each time: the bundles and the extension registry of a run
        // with other bundles (the tests') must not be taken over.
        File configuration = new File(base, "target/configuration"); //$NON-NLS-1$
        delete(configuration);
        config.put("osgi.configuration.area", configuration.toURI().toString()); //$NON-NLS-1$
        config.put("eclipse.ignoreApp", "true"); //$NON-NLS-1$ //$NON-NLS-2$

        Framework framework = ServiceLoader.load(FrameworkFactory.class).iterator().next().newFramework(config);
        framework.start();
        BundleContext context = framework.getBundleContext();
        List<Bundle> bundles = new ArrayList<Bundle>();
        Bundle plugin = null;
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) { //$NON-NLS-1$
            String name = symbolicName(new File(entry));
            if (name == null || name.equals(context.getBundle(Constants.SYSTEM_BUNDLE_ID).getSymbolicName())) {
                continue;
            }
            Bundle bundle = context.installBundle("reference:" + new File(entry).getAbsoluteFile().toURI()); //$NON-NLS-1$
            if (PLUGIN_ID.equals(name)) {
                plugin = bundle;
            } else {
                bundles.add(bundle);
            }
        }
        if (plugin == null) {
            framework.stop();
            throw new IllegalStateException("The bundle " + PLUGIN_ID + " is not on the class path"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // felix.scr first: without declarative services the workspace does not open.
        bundles.sort((a, b) -> Boolean.compare(!"org.apache.felix.scr".equals(a.getSymbolicName()), //$NON-NLS-1$
                !"org.apache.felix.scr".equals(b.getSymbolicName()))); //$NON-NLS-1$
        for (Bundle bundle : bundles) {
            if (bundle.getHeaders().get(Constants.FRAGMENT_HOST) == null) {
                bundle.start();
            }
        }
        plugin.start();
        System.out.println("Bundle " + plugin.getSymbolicName() + " " + state(plugin.getState())); //$NON-NLS-1$ //$NON-NLS-2$
        return framework;
    }

    /** The plug-in's bundle in a running framework. */
    public static Bundle plugin(Framework framework) {
        for (Bundle bundle : framework.getBundleContext().getBundles()) {
            if (PLUGIN_ID.equals(bundle.getSymbolicName())) {
                return bundle;
            }
        }
        throw new IllegalStateException("The bundle " + PLUGIN_ID + " is not installed"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /** Hands the command line to the host's part inside the plug-in's bundle. */
    public static void runHost(Framework framework, String[] args) throws Exception {
        Object host = plugin(framework).loadClass("com.lanronia.host.CommandLineTunerManager") //$NON-NLS-1$
                .getConstructor(String[].class).newInstance((Object) args);
        host.getClass().getMethod("tuneFromCommandLine").invoke(host); //$NON-NLS-1$
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** Bundle-SymbolicName of a jar or folder of the class path, or null when it is no bundle. */
    private static String symbolicName(File entry) throws Exception {
        Manifest manifest = null;
        if (entry.isDirectory()) {
            File file = new File(entry, "META-INF/MANIFEST.MF"); //$NON-NLS-1$
            if (file.isFile()) {
                try (java.io.InputStream in = new java.io.FileInputStream(file)) {
                    manifest = new Manifest(in);
                }
            }
        } else if (entry.isFile()) {
            try (JarFile jar = new JarFile(entry)) {
                manifest = jar.getManifest();
            }
        }
        String name = manifest == null ? null : manifest.getMainAttributes().getValue(Constants.BUNDLE_SYMBOLICNAME);
        return name == null ? null : name.split(";")[0].trim(); //$NON-NLS-1$
    }

    private static String state(int state) {
        return state == Bundle.ACTIVE ? "ACTIVE" : state == Bundle.STARTING ? "STARTING" : "RESOLVED or INSTALLED"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
