package com.lanronia.host;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import org.osgi.framework.launch.Framework;

/**
 * Test helper: one Equinox framework per test run, started as the launcher starts it. The test
 * classes are a fragment of the plug-in's bundle (src/test/resources/META-INF/MANIFEST.MF), so
 * code that needs the Eclipse runtime runs inside the bundle through {@link #call(Class)}.
 */
public final class OsgiHost {
    /**
     * Kept for the whole JVM, so every test shares one started framework.
     */
    private static Framework framework;

    private OsgiHost() {
    }

    static synchronized Framework framework() throws Exception {
        // Guarded by the class lock, so concurrent first calls start only one framework.
        if (framework == null) {
            framework = TunerLauncher.start();
            // Stops the framework at JVM exit, waiting at most 30000 ms (30 s) for it to stop.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    framework.stop();
                    framework.waitForStop(30000);
                } catch (Exception e) {
                    // the JVM ends anyway
                }
            }));
        }
        return framework;
    }

    /** Runs the command line as the start does; returns what it printed. */
    public static String runHost(String... args) throws Exception {
        Framework running = framework();
        return capture(() -> {
            TunerLauncher.runHost(running, args);
            return null;
        });
    }

    /** Runs a {@code Callable<String>} of the tests inside the plug-in's bundle; returns its answer. */
    @SuppressWarnings("unchecked")
    public static String call(Class<? extends Callable<String>> type) throws Exception {
        // The class is loaded again through the plug-in's bundle, so the Callable runs against the
        // bundle's classes. The test-side Class only supplies the name.
        Class<?> inBundle = TunerLauncher.plugin(framework()).loadClass(type.getName());
        // The type needs a no-argument constructor.
        return ((Callable<String>) inBundle.getDeclaredConstructor().newInstance()).call();
    }

    private static String capture(Callable<Void> work) throws Exception {
        PrintStream previous = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded in UTF-8 here and decoded with the same charset below.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            work.call();
        } finally {
            // Restored in finally, so a failing run does not leave System.out captured.
            System.setOut(previous);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
