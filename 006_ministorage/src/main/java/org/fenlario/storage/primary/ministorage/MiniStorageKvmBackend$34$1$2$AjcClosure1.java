/*
 * When proceeded, this around closure runs success_aroundBody0, the body that continues the
 * rollback after the temporary template is deleted. It reads only the callback from run's
 * arguments.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;

public class MiniStorageKvmBackend$34$1$2$AjcClosure1 extends AroundClosure {
    public MiniStorageKvmBackend$34$1$2$AjcClosure1(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        MiniStorageKvmBackend$34$1$2.success_aroundBody0((MiniStorageKvmBackend$34$1$2) args[0]);
        return null;
    }
}
