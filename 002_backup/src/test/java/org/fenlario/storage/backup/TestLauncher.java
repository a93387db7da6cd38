/*
 * Keeps one Launcher for every test class of the module and gives them two setup shortcuts:
 * storing a backup storage record, and creating a scheduler job and then triggering it. Every
 * helper goes through get, so the program is started by whichever test class calls first.
 */
package org.fenlario.storage.backup;

import java.util.Collections;

import com.google.gson.JsonObject;

import org.fenlario.core.Platform;
import org.fenlario.header.message.APIEvent;
import org.fenlario.scheduler.APICreateSchedulerJobEvent;
import org.fenlario.scheduler.APICreateSchedulerJobMsg;
import org.fenlario.scheduler.APIRunSchedulerTriggerMsg;
import org.fenlario.standin.Launcher;
import org.fenlario.utils.gson.JSONObjectUtil;

/** One program per test run, shared by the module's test classes. */
final class TestLauncher {
    /**
     * Null until the first call to get, which creates it.
     */
    private static Launcher launcher;

    private TestLauncher() {
    }

    /**
     * synchronized because the null check and the assignment must happen together; two classes
     * racing here would otherwise each start a Launcher.
     */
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

    /** Creates a job of the type straight at the scheduler service and has the scheduler run it. */
    static void runSchedulerJob(String type, String name, String targetUuid, Object params) throws Exception {
        APICreateSchedulerJobMsg create = new APICreateSchedulerJobMsg();
        create.setType(type);
        create.setName(name);
        create.setTargetResourceUuid(targetUuid);
        // params is serialized to a JSON string before being set on the message.
        create.setParameters(JSONObjectUtil.toJsonString(params));
        APIRunSchedulerTriggerMsg run = new APIRunSchedulerTriggerMsg();
        // The trigger runs exactly one job: the uuid taken from the create reply.
        run.setJobUuids(Collections.singletonList(((APICreateSchedulerJobEvent) get().send(create, true)).getInventory().getUuid()));
        APIEvent evt = (APIEvent) get().send(run, true);
        // A failed trigger throws, so the test fails here instead of waiting on a job that never
        // ran.
        if (!evt.isSuccess()) {
            throw new IllegalStateException(evt.getError().toString());
        }
    }
}
