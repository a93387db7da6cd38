/*
 * Runs a flow step that asks the source backup storage for the backing chain of the image at
 * installPath. run only sends the message; the flow moves on when the $26$3$1 reply callback calls
 * next or fail.
 */
package org.fenlario.storage.backup;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.storage.backup.imagestore.GetImageChainInfoMsg;

class VolumeBackupManagerImpl$26$3 extends NoRollbackFlow {
    String __name__ = "get-backing-chain";

    final VolumeBackupManagerImpl$26 outer;
    private final String srcBackupStorageUuid;
    private final String installPath;

    VolumeBackupManagerImpl$26$3(VolumeBackupManagerImpl$26 outer, String srcBackupStorageUuid, String installPath) {
        super();
        this.outer = outer;
        this.srcBackupStorageUuid = srcBackupStorageUuid;
        this.installPath = installPath;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        GetImageChainInfoMsg gmsg = new GetImageChainInfoMsg();
        gmsg.setBackupStorageUuid(srcBackupStorageUuid);
        gmsg.setInstallPath(installPath);
        // The message is routed to the "storage.backup" service instance chosen by the source
        // storage UUID.
        outer.manager.bus.makeTargetServiceIdByResourceUuid(gmsg, "storage.backup", srcBackupStorageUuid);
        // The trigger is passed both as the callback's AsyncBackup and as the trigger it advances,
        // with an empty AsyncBackup array.
        outer.manager.bus.send(gmsg, new VolumeBackupManagerImpl$26$3$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
