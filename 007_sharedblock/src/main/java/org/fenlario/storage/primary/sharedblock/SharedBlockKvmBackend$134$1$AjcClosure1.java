/*
 * Around-closure whose run calls SharedBlockKvmBackend$134$1.success_aroundBody0 with the target
 * from args[0] and the ShrinkSnapshotRsp stored in state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$134$1$AjcClosure1 extends AroundClosure { 
    public SharedBlockKvmBackend$134$1$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$134$1.success_aroundBody0((SharedBlockKvmBackend$134$1) args[0], (SharedBlockKvmCommands.ShrinkSnapshotRsp) state[1]); 
        return null;
    } 
}
