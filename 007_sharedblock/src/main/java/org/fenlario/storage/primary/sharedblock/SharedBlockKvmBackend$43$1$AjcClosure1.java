/*
 * Innermost success closure of SharedBlockKvmBackend$43$1: it calls success_aroundBody0, which
 * advances the surrounding loop. It needs only the callback, taken from the run arguments.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$43$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$43$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public java.lang.Object run(Object[] args) {
        java.lang.Object[] state = this.state;
        SharedBlockKvmBackend$43$1.success_aroundBody0((SharedBlockKvmBackend$43$1) args[0]);
        return null;
    }
}
