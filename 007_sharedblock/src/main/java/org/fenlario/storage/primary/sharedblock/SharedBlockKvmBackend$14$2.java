/*
 * A flow step with no rollback that asks the agent on struct.hostUuid to grow the logical volume
 * at the destination snapshot's absolute install path. It sends the volume uuid, and the primary
 * storage uuid as the volume group uuid. The requested size depends on the volume's provisioning,
 * and the reply goes to SharedBlockKvmBackend$14$2$1, which advances or fails the trigger.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.VolumeProvisioningStrategy;

class SharedBlockKvmBackend$14$2 extends NoRollbackFlow {
    String __name__;
    final SharedBlockKvmBackend$14 outer;
    private final SharedBlockKvmBackend.BlockCommitStruct struct;

    SharedBlockKvmBackend$14$2(SharedBlockKvmBackend$14 outer, String installPathStr, SharedBlockKvmBackend.BlockCommitStruct blockCommitStruct) {
        super();
        this.outer = outer;
        this.struct = blockCommitStruct;
                __name__ = String.format("extend-dstPath-%s", installPathStr);
    }

    
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmCommands.ExtendLogicalVolumeCmd cmd = new SharedBlockKvmCommands.ExtendLogicalVolumeCmd();
        cmd.destPath = SharedBlockKvmBackend.convertInstallPathToAbsolute(struct.dstSnapshot.getPrimaryStorageInstallPath());
        cmd.volumeUuid = struct.volume.getUuid();
        cmd.vgUuid = struct.volume.getPrimaryStorageUuid();
        String provision = SharedBlockKvmBackend.getVolumeProvision(struct.volume.getUuid(),struct.volume.getInstallPath());
        // thin volumes only need room for both snapshots, capped at the volume size
        if(provision!=null && provision.equals(VolumeProvisioningStrategy.ThinProvisioning.toString())){
            // For example, snapshots of 2 GiB and 3 GiB on a 10 GiB volume ask for 5 GiB; on a 4
            // GiB volume they ask for 4 GiB.
            cmd.requiredSize = Math.min(struct.srcSnapshot.getSize() + struct.dstSnapshot.getSize(), struct.volume.getSize());
        }else{
            // A null or non-thin provision asks for the full volume size.
            cmd.requiredSize = struct.volume.getSize();
        }
        SharedBlockKvmBackend$14._access$0(outer).httpCall("/sharedblock/logicalvolume/extend", struct.hostUuid, cmd, SharedBlockKvmCommands.ExtendLogicalVolumeRsp.class,
                new SharedBlockKvmBackend$14$2$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
