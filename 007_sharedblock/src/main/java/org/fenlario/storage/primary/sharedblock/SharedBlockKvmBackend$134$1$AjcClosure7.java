/*
 * Around-closure whose run calls fail_aroundBody6 of SharedBlockKvmBackend$134$1 with the target
 * from args[0] and the ErrorCode from state[1]; it always returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$134$1$AjcClosure7 extends AroundClosure { 
    public SharedBlockKvmBackend$134$1$AjcClosure7(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$134$1.fail_aroundBody6((SharedBlockKvmBackend$134$1) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1]); 
        return null;
    } 
}
