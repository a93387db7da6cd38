/*
 * Closure for an around advice: when the advice proceeds, run calls success_aroundBody0 on the
 * flow passed as args[0] and returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public  class MiniStorageKvmBackend$26$AjcClosure1 extends AroundClosure {

    public MiniStorageKvmBackend$26$AjcClosure1(Object[] args) { super(args); }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$26.success_aroundBody0((MiniStorageKvmBackend$26)args[0]);
        return null;
    }
}
