/*
 * Around-closure whose run calls SharedBlockKvmBackend$131$2.success_aroundBody0, the innermost
 * success step that calls rollback, on the completion cast from args[0]; it returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$131$2$AjcClosure1 extends AroundClosure { 
    public SharedBlockKvmBackend$131$2$AjcClosure1(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$131$2.success_aroundBody0((SharedBlockKvmBackend$131$2) args[0]); 
        return null;
    } 
}
