/*
 * An around closure that calls failCompletion. It takes the completion from run's args[0] and the
 * ErrorCode from the saved state at index 1, then returns null.
 */
package org.fenlario.storage.primary.ministorage;

import org.aspectj.runtime.internal.AroundClosure;
import org.fenlario.header.errorcode.ErrorCode;

public class MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure7 extends AroundClosure {
    public MiniStorageKvmBackend$ImageCache$1$1$3$1$AjcClosure7(Object[] args) {
        super(args);
    }

    public Object run(Object[] args) {
        Object[] state = super.state;
        MiniStorageKvmBackend$ImageCache$1$1$3$1.failCompletion((MiniStorageKvmBackend$ImageCache$1$1$3$1)args[0], (ErrorCode)state[1]);
        return null;
    }
}
