/*
 * Around-closure that SharedBlockKvmBackend$133.handle gives to AsyncBackupAspect: run passes the
 * handler from args[0], the ErrorCode from state[1] and the data map from state[2] to
 * handle_aroundBody0.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$133$AjcClosure1 extends AroundClosure { 
    public SharedBlockKvmBackend$133$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$133.handle_aroundBody0((SharedBlockKvmBackend$133) args[0], (org.fenlario.header.errorcode.ErrorCode) state[1], (java.util.Map) state[2]); 
        return null;
    } 
}
