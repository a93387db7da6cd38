/*
 * When proceeded, this around closure runs success_aroundBody0 of the $34$2$1 callback, with the
 * callback from run's arguments and the string from index 1 of the constructor array.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$2$1$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$34$2$1$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$2$1.success_aroundBody0((MiniStorageKvmBackend$34$2$1) args[0], (String) state[1]);
        return null;
    }
}
