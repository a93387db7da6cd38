/*
 * Replays protect_aroundBody206 for a VolumeSnapshotInventory when around advice proceeds. Slots 0
 * to 3 hold the backend, inventory, Completion and JoinPoint, and the advice receives null from
 * run.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$AjcClosure207 extends AroundClosure {
    public SharedBlockKvmBackend$AjcClosure207 (Object[] args) { super(args);}
    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend.protect_aroundBody206((SharedBlockKvmBackend) state[0], (org.fenlario.header.storage.snapshot.VolumeSnapshotInventory) state[1], (org.fenlario.header.core.Completion) state[2] , (JoinPoint)state[3]);
        return null;
    }
}
