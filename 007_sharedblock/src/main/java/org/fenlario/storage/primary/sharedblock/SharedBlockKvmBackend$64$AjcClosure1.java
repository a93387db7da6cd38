/*
 * Closure run by the CompletionSingleCallAspect around-advice to reach done_aroundBody0, the body
 * that reports the collected outcome of SharedBlockKvmBackend$64.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$64$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$64$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        SharedBlockKvmBackend$64.done_aroundBody0((SharedBlockKvmBackend$64) args[0]);
        return null;
    }
}
