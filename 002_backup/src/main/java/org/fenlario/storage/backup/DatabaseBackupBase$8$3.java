/*
 * Third flow step: waits for the push task started by the previous step, using the source storage
 * uuid and the task id that step stored on the shared flow. waitUntilReady receives the trigger
 * and so decides when the flow continues or fails.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupMessage;

    class DatabaseBackupBase$8$3 extends NoRollbackFlow {
        String __name__ = "wait-push-until-success";
        final DatabaseBackupBase$8 outer;
        private final SyncDatabaseBackupMessage val$msg;

        DatabaseBackupBase$8$3(DatabaseBackupBase$8 outer, SyncDatabaseBackupMessage msg) {
            this.outer = outer;
            this.val$msg = msg;
        }

        public void run(FlowTrigger trigger, Map data) {
            this.outer.base.waitUntilReady(this.val$msg.getSrcBackupStorageUuid(), this.outer.taskId, trigger);
        }
    }
