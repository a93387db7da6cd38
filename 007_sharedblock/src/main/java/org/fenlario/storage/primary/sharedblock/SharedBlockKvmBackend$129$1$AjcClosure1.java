/*
 * Around-closure whose run calls SharedBlockKvmBackend$129$1.success_aroundBody0 on the callback
 * in args[0], the body that advances the flow; returns null for a void success.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$129$1$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$129$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$129$1.success_aroundBody0((SharedBlockKvmBackend$129$1) args[0]);
        return null;
    }
}
