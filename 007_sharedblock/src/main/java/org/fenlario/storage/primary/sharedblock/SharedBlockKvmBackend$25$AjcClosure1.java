package org.fenlario.storage.primary.sharedblock;

import org.aspectj.runtime.internal.AroundClosure;

/**
 * Closure whose run casts args[0] to SharedBlockKvmBackend$25 and calls success_aroundBody0, which
 * sends the DeleteBitsOnPrimaryStorageReply; it returns null.
 */
public class SharedBlockKvmBackend$25$AjcClosure1
extends AroundClosure {
    public SharedBlockKvmBackend$25$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        SharedBlockKvmBackend$25.success_aroundBody0((SharedBlockKvmBackend$25)args[0]);
        return null;
    }
}
