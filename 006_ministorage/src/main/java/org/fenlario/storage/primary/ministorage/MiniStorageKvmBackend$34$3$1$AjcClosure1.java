/*
 * Closure that runs success_aroundBody0 for the completion taken from run's arguments; that body
 * reports stage progress and advances the flow.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$3$1$AjcClosure1 extends AroundClosure {

    public MiniStorageKvmBackend$34$3$1$AjcClosure1(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$3$1.success_aroundBody0(((MiniStorageKvmBackend$34$3$1) args[0]) );
        return null;
    }
}
