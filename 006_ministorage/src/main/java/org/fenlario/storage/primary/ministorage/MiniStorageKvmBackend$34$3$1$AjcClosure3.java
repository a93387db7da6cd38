/*
 * Closure that runs success_aroundBody2, which wraps the real success body in
 * CompletionSingleCallAspect and calls it through AjcClosure1.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$3$1$AjcClosure3 extends AroundClosure {

    public MiniStorageKvmBackend$34$3$1$AjcClosure3(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$3$1.success_aroundBody2(((MiniStorageKvmBackend$34$3$1) args[0]) );
        return null;
    }
}
