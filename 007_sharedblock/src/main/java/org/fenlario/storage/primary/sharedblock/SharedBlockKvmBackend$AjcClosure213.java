/*
 * Replays afterBlockCommit_aroundBody212 from seven slots: backend, KVM host inventory, commit
 * message, BlockCommitCmd, CommitVolumeSnapshotOnHypervisorReply, Completion and JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure213 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure213 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Unlike the beforeBlockCommit closure, slot 4 carries the
        // CommitVolumeSnapshotOnHypervisorReply, which moves the Completion to slot 5 and the
        // JoinPoint to slot 6.
        SharedBlockKvmBackend.afterBlockCommit_aroundBody212((SharedBlockKvmBackend) state[0], (org.fenlario.kvm.KVMHostInventory) state[1], (org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg) state[2], (org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd) state[3], (org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorReply) state[4], (org.fenlario.header.core.Completion) state[5] , (JoinPoint)state[6]);
        return null;
    }
}
