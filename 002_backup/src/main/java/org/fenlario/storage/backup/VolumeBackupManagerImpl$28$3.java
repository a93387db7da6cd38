/*
 * Flow step that asks for the bits at the install path to be pulled between the source and
 * destination backup storages. The request is routed by the source storage UUID, and the reply
 * callback advances or fails the trigger. On rollback, the step deletes the ref record held on the
 * shared completion, if one was set, and then passes the rollback on.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreMsg;

class VolumeBackupManagerImpl$28$3 implements Flow {
    String __name__;
    final VolumeBackupManagerImpl$28 parent;
    private final String val$dstBackupStorageUuid;
    private final String val$srcBackupStorageUuid;
    private final String val$installPath;

    VolumeBackupManagerImpl$28$3(VolumeBackupManagerImpl$28 outer, String name, String dstBackupStorageUuid, String srcBackupStorageUuid, String installPath) {
        this.parent = outer;
        this.val$dstBackupStorageUuid = dstBackupStorageUuid;
        this.val$srcBackupStorageUuid = srcBackupStorageUuid;
        this.val$installPath = installPath;
        this.__name__ = "pull-backup-" + name;
    }

    public void run(FlowTrigger trigger, Map data) {
        PullBitsBetweenImageStoreMsg pmsg = new PullBitsBetweenImageStoreMsg();
        pmsg.setDstImageStorageUuid(this.val$dstBackupStorageUuid);
        pmsg.setSrcImageStorageUuid(this.val$srcBackupStorageUuid);
        pmsg.setInstallPath(this.val$installPath);
        // Routing by the source storage UUID sends the request to the storage.backup.imagestore
        // service instance that owns that storage.
        this.parent.impl.bus.makeTargetServiceIdByResourceUuid(pmsg, "storage.backup.imagestore", this.val$srcBackupStorageUuid);
        this.parent.impl.bus.send(pmsg, new VolumeBackupManagerImpl$28$3$1(this, trigger, new AsyncBackup[0], trigger));
    }

    public void rollback(FlowRollback trigger, Map data) {
        if (this.parent.refVO != null) {
            this.parent.impl.dbf.remove(this.parent.refVO);
        }
        trigger.rollback();
    }
}
