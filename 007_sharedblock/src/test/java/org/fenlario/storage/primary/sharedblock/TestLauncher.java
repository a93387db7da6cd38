package org.fenlario.storage.primary.sharedblock;

import org.fenlario.standin.Launcher;

/** One program per test run, shared by the module's test classes. */
final class TestLauncher {
    private static Launcher launcher;

    private TestLauncher() {
    }

    static synchronized Launcher get() {
        if (launcher == null) {
            launcher = new Launcher();
        }
        return launcher;
    }
}
