/*
 * Flow step that extends the destination logical volume before a block commit. It builds an
 * ExtendLogicalVolumeCmd from the BlockCommitStruct and posts it to the struct's host, and the
 * response completion then advances or fails the flow.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeProvisioningStrategy;

class SharedBlockKvmBackend$163$2 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$163 this$1;
    private final SharedBlockKvmBackend.BlockCommitStruct struct;

    SharedBlockKvmBackend$163$2(SharedBlockKvmBackend$163 outer, String dstPath, SharedBlockKvmBackend.BlockCommitStruct struct) {
        super();
        this.this$1 = outer;
        this.struct = struct;
        __name__ = String.format("extend-dstPath-%s", dstPath);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.ExtendLogicalVolumeCmd cmd = new SharedBlockKvmCommands.ExtendLogicalVolumeCmd();
        // The destination is the destination snapshot's install path in absolute form, and the
        // volume group is identified by the volume's primary storage UUID.
        cmd.destPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(struct.dstSnapshot.getPrimaryStorageInstallPath());
        cmd.volumeUuid = struct.volume.getUuid();
        cmd.vgUuid = struct.volume.getPrimaryStorageUuid();

        String provision = SharedBlockKvmBackend.getVolumeProvision(struct.volume.getUuid(),
                struct.volume.getInstallPath());
        // Thin-provisioned volumes request only the combined snapshot sizes, capped at the volume
        // size. For example, 3 GiB plus 2 GiB under a 10 GiB volume asks for 5 GiB, while 8 plus 4
        // asks for 10. A null or any other strategy requests the full volume size.
        if (provision != null && provision.equals(VolumeProvisioningStrategy.ThinProvisioning.toString())) {
            cmd.requiredSize = Math.min(struct.srcSnapshot.getSize() + struct.dstSnapshot.getSize(),
                    struct.volume.getSize());
        } else {
            cmd.requiredSize = struct.volume.getSize();
        }

        // The trigger is passed twice, once as the completion's backup and once as the trigger it
        // drives.
        this$1.this$0.httpCall("/sharedblock/logicalvolume/extend", struct.hostUuid, cmd,
                SharedBlockKvmCommands.ExtendLogicalVolumeRsp.class,
                new SharedBlockKvmBackend$163$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
