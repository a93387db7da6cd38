/*
 * This around closure's run calls success_aroundBody2 of the $34$2$1 callback. It casts run's
 * first argument to the callback and the constructor array's second entry to String.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$2$1$AjcClosure3 extends AroundClosure {
    public MiniStorageKvmBackend$34$2$1$AjcClosure3(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$2$1.success_aroundBody2((MiniStorageKvmBackend$34$2$1) args[0], (String) state[1]);
        return null;
    }
}
