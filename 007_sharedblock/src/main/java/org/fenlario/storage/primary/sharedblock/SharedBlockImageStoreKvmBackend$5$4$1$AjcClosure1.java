/*
 * Around-closure whose run casts args[0] to SharedBlockImageStoreKvmBackend$5$4$1 and passes it,
 * with the String held in state[1], to that class's success_aroundBody0, returning null.
 */
package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

public class SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure1 extends AroundClosure {
    public SharedBlockImageStoreKvmBackend$5$4$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockImageStoreKvmBackend$5$4$1.success_aroundBody0((SharedBlockImageStoreKvmBackend$5$4$1) args[0], (java.lang.String) state[1]);
        return null;
    }
}
