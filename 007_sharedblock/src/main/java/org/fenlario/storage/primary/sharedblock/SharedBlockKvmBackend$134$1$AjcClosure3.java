/*
 * Around-closure whose run calls success_aroundBody2 of SharedBlockKvmBackend$134$1 with the
 * target from args[0] and the ShrinkSnapshotRsp from state[1]; it always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$134$1$AjcClosure3 extends AroundClosure { 
    public SharedBlockKvmBackend$134$1$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$134$1.success_aroundBody2((SharedBlockKvmBackend$134$1) args[0], (SharedBlockKvmCommands.ShrinkSnapshotRsp) state[1]); 
        return null;
    } 
}
