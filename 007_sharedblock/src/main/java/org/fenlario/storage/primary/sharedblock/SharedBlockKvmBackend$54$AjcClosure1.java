/*
 * Lets CompletionSingleCallAspect proceed into done_aroundBody0, which checks the collected
 * errors.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$54$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$54$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        // done takes no argument, so only the handler is read, from args[0].
        SharedBlockKvmBackend$54.done_aroundBody0((SharedBlockKvmBackend$54)args[0]);
        return null;
    }
}
