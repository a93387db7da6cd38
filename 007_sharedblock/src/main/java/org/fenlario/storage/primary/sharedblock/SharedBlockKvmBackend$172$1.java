/*
 * Workflow step that passes the destination snapshot's install path to
 * SharedBlockKvmBackend._access$4 with LvmlockdLockingType.EXCLUSIVE, on the message's host and
 * the volume's primary storage. It resumes the flow through SharedBlockKvmBackend$172$1$1.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$172$1 extends NoRollbackFlow {
    String __name__ = "activate-new-volume-path";
    private final CommitVolumeSnapshotOnHypervisorMsg msg;
    private final KVMAgentCommands.BlockCommitCmd cmd;
    final SharedBlockKvmBackend$172 outer;

    SharedBlockKvmBackend$172$1(SharedBlockKvmBackend$172 outer, KVMAgentCommands.BlockCommitCmd cmd, CommitVolumeSnapshotOnHypervisorMsg msg) {
        this.outer = outer;
        this.cmd = cmd;
        this.msg = msg;
    }

    // only needed when the commit top is the volume itself
    @Override
    public boolean skip(Map data) {
        // Example: a top of /a with a volume install path of /a gives false, so the step runs; a
        // top of /b gives true, so the step is skipped.
        return !cmd.getTop().equals(cmd.getVolume().getInstallPath());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        SharedBlockKvmBackend._access$4(outer.backend, msg.getDstSnapshot().getPrimaryStorageInstallPath(),
                msg.getVolume().getPrimaryStorageUuid(), msg.getHostUuid(), LvmlockdLockingType.EXCLUSIVE, false,
                new SharedBlockKvmBackend$172$1$1(this, trigger, new AsyncBackup[0], trigger, msg));
    }
}
