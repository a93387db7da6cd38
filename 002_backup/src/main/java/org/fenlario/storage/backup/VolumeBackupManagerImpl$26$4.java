/*
 * Runs a flow step that asks the source image store to push the bits at installPath to the
 * destination image store. The $26$4$1 callback advances or fails the flow. This step has a
 * rollback, which deletes the ref record saved by the persist-db step if one exists and then
 * continues the rollback.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PushBitsBetweenImageStoreMsg;

class VolumeBackupManagerImpl$26$4 implements Flow {
    /**
     * The name is not fixed as in the other steps; it is set per backup in the constructor.
     */
    String __name__;

    final VolumeBackupManagerImpl$26 outer;
    private final String dstBackupStorageUuid;
    private final String srcBackupStorageUuid;
    private final String installPath;

    VolumeBackupManagerImpl$26$4(VolumeBackupManagerImpl$26 outer, String backupUuid, String dstBackupStorageUuid, String srcBackupStorageUuid, String installPath) {
        super();
        this.outer = outer;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.installPath = installPath;
        // A backup UUID "b1" gives the step name "push-backup-b1". The backup UUID is used only
        // here and is not kept as a field.
        this.__name__ = "push-backup-" + backupUuid;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        PushBitsBetweenImageStoreMsg pmsg = new PushBitsBetweenImageStoreMsg();
        pmsg.setDstImageStorageUuid(dstBackupStorageUuid);
        pmsg.setSrcImageStorageUuid(srcBackupStorageUuid);
        pmsg.setInstallPath(installPath);
        // The message goes to the "storage.backup.imagestore" service chosen by the source storage
        // UUID, not the destination.
        outer.manager.bus.makeTargetServiceIdByResourceUuid(pmsg, "storage.backup.imagestore", srcBackupStorageUuid);
        outer.manager.bus.send(pmsg, new VolumeBackupManagerImpl$26$4$1(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // refVO is null when the persist-db step never set it, so there is nothing to remove.
        if (outer.refVO != null) {
            outer.manager.dbf.remove(outer.refVO);
        }
        // rollback is called whether or not a record was removed, so the rollback always goes on
        // to the remaining steps.
        trigger.rollback();
    }
}
