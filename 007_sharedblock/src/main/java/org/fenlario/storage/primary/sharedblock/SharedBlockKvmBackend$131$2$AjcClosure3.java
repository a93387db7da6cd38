/*
 * Around-closure used by the AsyncBackupAspect layer of success(): run calls success_aroundBody2
 * on args[0], which then applies the single-call guard, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$131$2$AjcClosure3 extends AroundClosure { 
    public SharedBlockKvmBackend$131$2$AjcClosure3(Object[] args) { 
        super(args); 
    } 

    public Object run(Object[] args) { 
        Object[] state = super.state; 
        SharedBlockKvmBackend$131$2.success_aroundBody2((SharedBlockKvmBackend$131$2) args[0]); 
        return null;
    } 
}
