/*
 * Outer success closure: the async-backup around advice runs it to reach success_aroundBody2,
 * which then applies the single-call advice.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$117$1$AjcClosure3 extends AroundClosure {
    public SharedBlockKvmBackend$117$1$AjcClosure3(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$117$1.success_aroundBody2((SharedBlockKvmBackend$117$1)args[0]);
        return null;
    }
}
