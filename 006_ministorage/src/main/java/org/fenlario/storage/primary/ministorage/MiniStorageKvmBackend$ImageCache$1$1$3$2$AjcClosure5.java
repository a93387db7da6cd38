/*
 * An around closure that calls fail_aroundBody4. It takes the instance from run's args[0] and the
 * ErrorCode from the saved state at index 1, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$ImageCache$1$1$3$2$AjcClosure5 extends AroundClosure {
    public MiniStorageKvmBackend$ImageCache$1$1$3$2$AjcClosure5(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$ImageCache$1$1$3$2.fail_aroundBody4((MiniStorageKvmBackend$ImageCache$1$1$3$2)args[0], (ErrorCode)state[1]);
        return null;
    }
}
