/*
 * Workflow step that activates the destination snapshot's install path with an exclusive lock. It
 * runs only when the block-commit command's top equals the volume's current install path. The
 * result goes to SharedBlockKvmBackend$164$1$1, which advances the trigger whether activation
 * succeeds or fails.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$164$1 extends NoRollbackFlow {
    String __name__ = "activate-new-volume-path";

    SharedBlockKvmBackend$164$1(SharedBlockKvmBackend$164 outer, KVMAgentCommands.BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorMsg msg) {
        this.outer = outer;
        this.cmd = cmd;
        this.msg = msg;
    }

    final SharedBlockKvmBackend$164 outer;
    private final KVMAgentCommands.BlockCommitCmd cmd;
    private final CommitVolumeSnapshotOnHypervisorMsg msg;
    
    public boolean skip(Map data) {
        // With top /a and volume path /a the step runs; with top /b it is skipped. getTop() must
        // be non-null here.
        return !cmd.getTop().equals(cmd.getVolume().getInstallPath());
    }

    public void run(FlowTrigger trigger, Map data) {
        outer.backend.activateVolume(msg.getDstSnapshot().getPrimaryStorageInstallPath(),
                msg.getVolume().getPrimaryStorageUuid(), msg.getHostUuid(), LvmlockdLockingType.EXCLUSIVE, false,
                new SharedBlockKvmBackend$164$1$1(this, trigger, new AsyncBackup[0], trigger, msg));
    }
}
