/*
 * Around-advice closure that holds the arguments of one children-path activation step; when
 * AsyncSafeAspect proceeds, its run unpacks them from the state array and runs that step's body in
 * SharedBlockKvmBackend$163$3.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.volume.VolumeInventory;

public class SharedBlockKvmBackend$163$3$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$163$3$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = (this.state);
        // The state order must match the array built in activateChildrenPath (flow, volume,
        // hostUuid, completion, childrenPath, whileCompletion, join point), or a cast here throws
        // ClassCastException.
        SharedBlockKvmBackend$163$3.lambda$0_aroundBody0((SharedBlockKvmBackend$163$3)state[0], (VolumeInventory)state[1], (String)state[2], (Completion)state[3], (String)state[4], (WhileCompletion)state[5],  (JoinPoint)state[6]);
        return null;
    }
}
