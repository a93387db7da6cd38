/*
 * Replays beforeBlockPull_aroundBody214 when around advice proceeds, passing the backend, KVM host
 * inventory, PullVolumeSnapshotOnHypervisorMsg, BlockPullCmd, Completion and JoinPoint from slots
 * 0 to 5.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure215 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure215 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.beforeBlockPull_aroundBody214((SharedBlockKvmBackend) state[0], (org.fenlario.kvm.KVMHostInventory) state[1], (org.fenlario.header.host.PullVolumeSnapshotOnHypervisorMsg) state[2], (org.fenlario.kvm.KVMAgentCommands.BlockPullCmd) state[3], (org.fenlario.header.core.Completion) state[4] , (JoinPoint)state[5]);
        // The advice always gets null back from run.
        return null;
    }
}
