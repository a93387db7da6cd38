/*
 * Around-advice closure whose run calls SharedBlockKvmBackend$7.success_aroundBody0 on the
 * completion cast from args[0], passing success to the wrapped completion, and returns null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockKvmBackend$7$AjcClosure1 extends AroundClosure {
    public SharedBlockKvmBackend$7$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$7.success_aroundBody0((SharedBlockKvmBackend$7) args[0]);
        return null;
    }
}
