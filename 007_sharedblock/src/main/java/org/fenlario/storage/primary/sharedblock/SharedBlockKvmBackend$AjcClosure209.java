/*
 * Replays beforeBlockCommit_aroundBody208 with the backend, KVM host inventory,
 * CommitVolumeSnapshotOnHypervisorMsg, BlockCommitCmd, Completion and JoinPoint in slots 0 to 5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure209 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure209 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Only the state captured by the constructor is used, and the args passed to run are
        // ignored, so changes to them never reach the body.
        SharedBlockKvmBackend.beforeBlockCommit_aroundBody208((SharedBlockKvmBackend) state[0], (org.fenlario.kvm.KVMHostInventory) state[1], (org.fenlario.header.host.CommitVolumeSnapshotOnHypervisorMsg) state[2], (org.fenlario.kvm.KVMAgentCommands.BlockCommitCmd) state[3], (org.fenlario.header.core.Completion) state[4] , (JoinPoint)state[5]);
        return null;
    }
}
