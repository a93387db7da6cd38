/*
 * Flow step that asks the backup storage service for the image chain behind the install path on
 * the source storage. The message is routed by the source storage UUID. The reply callback stores
 * the chain's install paths on the shared completion and moves the trigger on.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;

class VolumeBackupManagerImpl$28$5 extends NoRollbackFlow {
    String __name__ = "get-backing-chain";
    final VolumeBackupManagerImpl$28 parent;
    private final String val$srcBackupStorageUuid;
    private final String val$installPath;

    VolumeBackupManagerImpl$28$5(VolumeBackupManagerImpl$28 outer, String srcBackupStorageUuid, String installPath) {
        this.parent = outer;
        this.val$srcBackupStorageUuid = srcBackupStorageUuid;
        this.val$installPath = installPath;
    }

    public void run(FlowTrigger trigger, Map data) {
        GetImageChainInfoMsg gmsg = new GetImageChainInfoMsg();
        gmsg.setBackupStorageUuid(this.val$srcBackupStorageUuid);
        gmsg.setInstallPath(this.val$installPath);
        // Unlike the pull step, this step targets the storage.backup service rather than
        // storage.backup.imagestore.
        this.parent.impl.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", this.val$srcBackupStorageUuid);
        this.parent.impl.bus.send(gmsg, new VolumeBackupManagerImpl$28$5$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
