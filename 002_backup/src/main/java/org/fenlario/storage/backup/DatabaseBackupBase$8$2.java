/*
 * Second flow step: asks the image store service that owns the source backup storage to push the
 * backup's bits to the destination at the install path. It continues or fails the flow from the
 * reply callback, and its rollback removes the ref record created by the first step when one was
 * saved.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;
import org.fenlario.header.storage.database.backup.SyncDatabaseBackupMessage;

    class DatabaseBackupBase$8$2 implements Flow {
        /**
         * Step name built from the backup uuid, so each backup's push step is named after it.
         */
        String __name__;
        final DatabaseBackupBase$8 outer;
        private final SyncDatabaseBackupMessage val$msg;
        private final String val$installPath;

        DatabaseBackupBase$8$2(DatabaseBackupBase$8 outer, SyncDatabaseBackupMessage msg, String installPath) {
            this.outer = outer;
            this.val$msg = msg;
            this.val$installPath = installPath;
            this.__name__ = "push-backup-" + msg.getDatabaseBackupUuid();
        }

        public void run(FlowTrigger trigger, Map data) {
            PushBitsBetweenImageStoreMsg pmsg = new PushBitsBetweenImageStoreMsg();
            pmsg.setDstImageStorageUuid(this.val$msg.getDstBackupStorageUuid());
            pmsg.setSrcImageStorageUuid(this.val$msg.getSrcBackupStorageUuid());
            pmsg.setInstallPath(this.val$installPath);
            // Routes the message to the storage.backup.imagestore service instance chosen by the
            // source storage uuid, so the source side carries out the push.
            this.outer.base.bus.makeTargetServiceIdByResourceUuid(pmsg, "storage.backup.imagestore", this.val$msg.getSrcBackupStorageUuid());
            // trigger fills both the AsyncBackup slot and the trigger the callback advances or
            // fails.
            this.outer.base.bus.send(pmsg, new DatabaseBackupBase$8$2$1(this, trigger, new AsyncBackup[0], trigger));
        }

        public void rollback(FlowRollback trigger, Map data) {
            // refVO stays null until the first step persists it, so the check skips removal in
            // that case.
            if (this.outer.refVO != null) {
                this.outer.base.dbf.remove(this.outer.refVO);
            }
            trigger.rollback();
        }
    }
