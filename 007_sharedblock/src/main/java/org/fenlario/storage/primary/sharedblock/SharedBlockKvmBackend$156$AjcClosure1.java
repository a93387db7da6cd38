/*
 * Innermost success closure for SharedBlockKvmBackend$156. It calls success_aroundBody0 with the
 * completion from args[0], reads no extra state, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$156$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$156$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object ret = null;
        Object[] state = super.state;
        SharedBlockKvmBackend$156.success_aroundBody0((SharedBlockKvmBackend$156) args[0]);
        return ret;
    }
}
