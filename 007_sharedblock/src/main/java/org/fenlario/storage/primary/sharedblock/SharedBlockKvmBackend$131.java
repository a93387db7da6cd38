/*
 * Flow step in a snapshot chain. For a full snapshot, run calls access$32 on the backend for the
 * command's new volume with EXCLUSIVE locking. On rollback it calls access$33 for the same volume
 * with NULL locking and false. For any other snapshot, both directions pass straight through.
 */
package org.fenlario.storage.primary.sharedblock;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.host.TakeSnapshotOnHypervisorMsg;
import org.fenlario.kvm.KVMAgentCommands;

class SharedBlockKvmBackend$131 implements Flow {
    String __name__ = "active new volume if full";

    SharedBlockKvmBackend$131(SharedBlockKvmBackend backend,TakeSnapshotOnHypervisorMsg msg,KVMAgentCommands.TakeSnapshotCmd cmd,Completion completion) {
        
        
        this.backend = backend;
        this.msg = msg;
        this.cmd = cmd;this.completion = completion;}

    public void run(final FlowTrigger trigger, Map data) {
        // Non-full snapshots skip the step: next is called at once and no completion object is
        // built.
        if (!msg.isFullSnapshot()) {
            trigger.next();
            return;
        }

        // The arguments are the new volume uuid from cmd, the primary storage uuid of msg's volume
        // and msg's host uuid. SharedBlockKvmBackend$131$1 maps the outcome to next or fail.
        SharedBlockKvmBackend.access$32(backend, cmd.getNewVolumeUuid(), msg.getVolume().getPrimaryStorageUuid(), msg.getHostUuid(), LvmlockdLockingType.EXCLUSIVE, new SharedBlockKvmBackend$131$1(this, completion, new AsyncBackup[0], trigger));
    }

    public void rollback(final FlowRollback trigger, Map data) {
        // The same full-snapshot test as run, so rollback only undoes what run did.
        if (!msg.isFullSnapshot()) {
            trigger.rollback();
            return;
        }

        SharedBlockKvmBackend.access$33(backend, cmd.getNewVolumeUuid(), msg.getVolume().getPrimaryStorageUuid(), msg.getHostUuid(), LvmlockdLockingType.NULL, false, new SharedBlockKvmBackend$131$2(this, completion, new AsyncBackup[0], trigger));
    }

    final SharedBlockKvmBackend backend;
    private final org.fenlario.header.host.TakeSnapshotOnHypervisorMsg msg;
    private final org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd cmd;
    private final org.fenlario.header.core.Completion completion;
}
