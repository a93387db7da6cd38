/*
 * Around-closure that fail() hands to AsyncBackupAspect: run passes args[0] and the ErrorCode held
 * in state[1] to fail_aroundBody6, which adds the single-call guard, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$131$2$AjcClosure7 extends AroundClosure { 
    public SharedBlockKvmBackend$131$2$AjcClosure7(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$131$2.fail_aroundBody6((SharedBlockKvmBackend$131$2) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); 
        return null;
    } 
}
