package com.zalnerix.booking2.terminal;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/**
 * The app's start here: runs the launcher activity under Robolectric (TerminalSession) and lets a
 * person use it from this terminal. Type "help" for the commands.
 */
public class Terminal {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(TerminalSession.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
