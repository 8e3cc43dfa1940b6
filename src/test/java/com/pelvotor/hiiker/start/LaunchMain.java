package com.pelvotor.hiiker.start;

import java.io.InputStream;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.w3c.dom.Element;

/**
 * The start: runs the app in Robolectric as its user starts it. The Application that the manifest
 * names, then the activity that the launcher intent resolves to, or, given a URL, the activity that an
 * ACTION_VIEW intent for it resolves to (the app's Router handles it), against the backend stand-in
 * (example seed) and the outside service stand-ins; with --signed-in, as the seeded user (signed up
 * on the sign-in stand-in, taking the place of demo-user-1). Saves target/screenshots/start.png.
 * usage: LaunchMain [--signed-in] [deep-link URL]
 */
public final class LaunchMain {
    public static void main(String[] args) throws Exception {
        // Runs first, before anything else in the JVM, with its output under hiiker.out or target.
        com.pelvotor.hiiker.backend.Outside.configureJvm(java.nio.file.Path.of(System.getProperty("hiiker.out","target"),"outside"));
        // Must be set before JUnit starts Robolectric, which reads it at startup.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Any argument other than --signed-in is taken as the URL; if there are several, the last
        // one wins.
        for (String arg : args) {
            if (arg.equals("--signed-in")) System.setProperty("hiiker.signedIn", "true");
            else System.setProperty("hiiker.url", arg);
        }
        Properties config = new Properties();
        // An absent resource gives load a null stream, which fails before any start.
        try (InputStream in = LaunchMain.class.getResourceAsStream("/com/android/tools/test_config.properties")) {
            config.load(in);
        }
        if (System.getProperty("hiiker.out") == null) {
            // Two levels above the resource APK, e.g. a/b/c/x.apk gives a/b.
            System.setProperty("hiiker.out", new java.io.File(config.getProperty("android_resource_apk")).getParentFile().getParent());
        }
        Element app = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(config.getProperty("android_merged_manifest")).getElementsByTagName("application").item(0);
        String appClass = app.getAttribute("android:name");
        // A leading dot names the class relative to the app's package.
        if (appClass.startsWith(".")) appClass = config.getProperty("android_custom_package") + appClass;
        try {
            // false: checks that the class exists without initializing it.
            Class.forName(appClass, false, LaunchMain.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            System.out.println("Not started: the manifest's Application " + appClass
                    + " is not built yet (its file is in left-out.txt).");
            // Exits with 2 for this case, 1 for a failed start and 0 on success.
            System.exit(2);
        }
        Result r = JUnitCore.runClasses(LaunchApp.class);
        for (Failure f : r.getFailures()) {
            // An assertion failure's message says enough on its own; any other error also prints
            // its trace.
            if (!(f.getException() instanceof AssertionError)) System.err.println(f.getTrace());
            System.out.println("Not started: " + f.getMessage());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
