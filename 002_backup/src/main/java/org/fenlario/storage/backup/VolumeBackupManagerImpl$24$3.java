/*
 * A workflow step that asks the image store service to pull the backup's bits at installPath
 * between the source and destination storages. Its callback records the task id and advances or
 * fails the flow. On rollback it deletes the reference row that was inserted earlier through
 * outer.refVO, then continues the rollback.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.imagestore.PullBitsBetweenImageStoreMsg;

class VolumeBackupManagerImpl$24$3 implements Flow {
    /**
     * Set in the constructor from the backup uuid; backup "b1" gives "pull-backup-b1".
     */
    String __name__;
    final VolumeBackupManagerImpl$24 outer;
    private final String dstBackupStorageUuid;
    private final String srcBackupStorageUuid;
    private final String installPath;
    
    VolumeBackupManagerImpl$24$3(VolumeBackupManagerImpl$24 outer, String backupUuid, String dstBackupStorageUuid,
            String srcBackupStorageUuid, String installPath) {
        this.outer = outer;
        this.dstBackupStorageUuid = dstBackupStorageUuid;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.installPath = installPath;
        
        __name__ = String.format("pull-backup-%s", backupUuid);
    }
    
    public void run(FlowTrigger trigger, Map data) {
        PullBitsBetweenImageStoreMsg pmsg = new PullBitsBetweenImageStoreMsg();
        pmsg.setDstImageStorageUuid(dstBackupStorageUuid);
        pmsg.setSrcImageStorageUuid(srcBackupStorageUuid);
        pmsg.setInstallPath(installPath);
        // Addresses the message to the "storage.backup.imagestore" service instance chosen by the
        // source storage uuid.
        outer.this$0.bus.makeTargetServiceIdByResourceUuid(pmsg, "storage.backup.imagestore", srcBackupStorageUuid);
        // The trigger is passed as the callback's AsyncBackup and as the trigger it advances.
        outer.this$0.bus.send(pmsg, new VolumeBackupManagerImpl$24$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
    
    @Override
    public void rollback(FlowRollback trigger, Map data) {
        // refVO is null if the row-insert step never stored a row, and then there is nothing to
        // delete.
        if (outer.refVO != null) {
            outer.this$0.dbf.remove(outer.refVO);
        }
        
        trigger.rollback();
    }
}
