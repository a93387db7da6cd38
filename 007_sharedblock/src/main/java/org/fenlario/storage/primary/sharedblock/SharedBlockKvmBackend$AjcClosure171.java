/*
 * Lets around advice resume beforeSnapshotTake_aroundBody170. Slots 0 to 5 carry the backend, the
 * KVM host inventory, the snapshot message, the TakeSnapshotCmd, the Completion and the JoinPoint.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure171 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure171 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Arguments come from the state captured at construction, not from run's args parameter.
        SharedBlockKvmBackend.beforeSnapshotTake_aroundBody170((SharedBlockKvmBackend) state[0], (org.fenlario.kvm.KVMHostInventory) state[1], (org.fenlario.header.host.TakeSnapshotOnHypervisorMsg) state[2], (org.fenlario.kvm.KVMAgentCommands.TakeSnapshotCmd) state[3], (org.fenlario.header.core.Completion) state[4] , (JoinPoint)state[5]);
        return null;
    }
}
