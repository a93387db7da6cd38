/*
 * Innermost success closure: the single-call around advice runs it so that success_aroundBody0
 * calls trigger.next() on the completion taken from args[0].
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$117$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$117$1$AjcClosure1(Object[] args) {
        super(args);
    }
    
    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$117$1.success_aroundBody0((SharedBlockKvmBackend$117$1)args[0]);
        return null;
    }
}
