package org.fenlario.storage.backup;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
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

    /** Stores an image-store backup storage record and returns its uuid. */
    static String backupStorage(String url) throws Exception {
        JsonObject f = new JsonObject();
        String uuid = Platform.getUuid();
        f.addProperty("uuid", uuid);
        f.addProperty("name", url);
        f.addProperty("url", url);
        f.addProperty("type", "ImageStoreBackupStorage");
        get().store("org.fenlario.header.storage.backup.BackupStorageVO", f);
        return uuid;
    }
}
