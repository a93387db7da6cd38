/*
 * Around-closure that handle gives to AsyncBackupAspect: run calls handle_aroundBody0 with the
 * handler from args[0] and the flow data map from state[1], and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$132$AjcClosure1 extends AroundClosure { 
    public SharedBlockKvmBackend$132$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$132.handle_aroundBody0((SharedBlockKvmBackend$132) args[0], (java.util.Map) state[1]); 
        return null;
    } 
}
