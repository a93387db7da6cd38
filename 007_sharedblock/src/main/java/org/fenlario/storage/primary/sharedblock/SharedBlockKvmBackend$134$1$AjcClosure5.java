/*
 * Around-closure whose run calls SharedBlockKvmBackend$134$1.fail_aroundBody4 with the target from
 * args[0] and the ErrorCode stored in state[1], then returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$134$1$AjcClosure5 extends AroundClosure { 
    public SharedBlockKvmBackend$134$1$AjcClosure5(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$134$1.fail_aroundBody4((SharedBlockKvmBackend$134$1) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); 
        return null;
    } 
}
