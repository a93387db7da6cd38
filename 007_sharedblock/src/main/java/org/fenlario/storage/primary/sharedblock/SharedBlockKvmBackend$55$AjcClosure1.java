/*
 * Lets CompletionSingleCallAspect proceed into success_aroundBody0 of SharedBlockKvmBackend$55.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$55$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$55$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // success takes no value, so only the handler from args[0] is used.
        SharedBlockKvmBackend$55.success_aroundBody0((SharedBlockKvmBackend$55)args[0]);
        return null;
    }
}
