package com.dramero.period;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The README's start command: runs the app from its launcher activity under Robolectric (AppLaunch). */
public final class StartApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = JUnitCore.runClasses(AppLaunch.class);
        for (Failure f : r.getFailures()) System.out.println("FAILED: " + f + "\n" + f.getTrace());
        System.out.println(r.wasSuccessful() ? "App started: MainActivity is on screen" : "App failed to start");
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
