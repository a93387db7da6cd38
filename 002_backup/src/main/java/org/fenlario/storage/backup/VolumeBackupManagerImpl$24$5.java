/*
 * A workflow step that asks the backup storage service for the image chain behind installPath on
 * the source storage. Its callback stores the install paths in outer.chainInBs and advances the
 * flow. It defines no rollback.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;

class VolumeBackupManagerImpl$24$5 extends NoRollbackFlow {
    String __name__ = "get-backing-chain";
    final VolumeBackupManagerImpl$24 outer;
    private final String srcBackupStorageUuid;
    private final String installPath;
    
    VolumeBackupManagerImpl$24$5(VolumeBackupManagerImpl$24 outer, String srcBackupStorageUuid, String installPath) {
        this.outer = outer;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.installPath = installPath;
    }
    
    public void run(FlowTrigger trigger, Map data) {
        GetImageChainInfoMsg gmsg = new GetImageChainInfoMsg();
        gmsg.setBackupStorageUuid(srcBackupStorageUuid);
        gmsg.setInstallPath(installPath);
        // Unlike the pull step, this message goes to the "storage.backup" service, chosen by the
        // source storage uuid.
        outer.this$0.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", srcBackupStorageUuid);
        // The trigger is passed as the callback's AsyncBackup and as the trigger it advances.
        outer.this$0.bus.send(gmsg, new VolumeBackupManagerImpl$24$5$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
